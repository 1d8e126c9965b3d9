/*
 * Implements TaskDetailStore by delegating each call to the detail activity. getHistory returns
 * the activity's history list itself, which is null until the first history result arrives.
 */
package co.obmenia.keepup.tasks.task_detail;

import java.util.ArrayList;

public class TaskDetailStoreImpl implements TaskDetailStore {
    private final TaskDetailActivity activity;

    public TaskDetailStoreImpl(TaskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ArrayList getHistory() {
        return activity.history;
    }

    @Override
    public void reloadData() {
        activity.reloadData();
    }

    @Override
    public void hideTabs() {
        activity.hideTabsAndLockPaging();
    }

    @Override
    public void showTabs() {
        activity.showTabsAndUnlockPaging();
    }
}
