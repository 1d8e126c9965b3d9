/*
 * Orders TaskItem objects by ascending due time in milliseconds, with equal times comparing as 0,
 * so getGroupedTasks can sort its list with it.
 */
package co.obmenia.keepup.tasks.data;

import java.util.Comparator;

final class DueDateComparator implements Comparator {
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareDueDates((TaskItem) o1, (TaskItem) o2);
    }
    
    public int compareDueDates(TaskItem task1, TaskItem task2) {
        if (task1.getDueMillis() == task2.getDueMillis()) {
            return 0;
        } else {
            return task1.getDueMillis() < task2.getDueMillis() ? -1 : 1;
        }
    }
}
