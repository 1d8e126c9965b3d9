/*
 * Pairs the task list, which holds null header entries, with the positions of those headers as
 * built by getGroupedTasks.
 */
package co.obmenia.keepup.tasks.data;

import java.util.ArrayList;

public class GroupedTasks {
    
    public final int[] headerIndexes;
    public final ArrayList items;
    
    public GroupedTasks(int[] headerIndexes, ArrayList items) {
        this.headerIndexes = headerIndexes;
        this.items = items;
    }
}
