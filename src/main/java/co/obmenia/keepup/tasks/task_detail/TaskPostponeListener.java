/*
 * Receiver of the day count chosen in the postpone dialog.
 */
package co.obmenia.keepup.tasks.task_detail;

public interface TaskPostponeListener {
    void postpone(int nDays);
}
