/*
 * Narrow handle on the detail screen, offering its history, a data reload, and control over tab
 * visibility.
 */
package co.obmenia.keepup.tasks.task_detail;

import java.util.ArrayList;

public interface TaskDetailStore {

    public ArrayList getHistory();

    void reloadData();

    void hideTabs();
    void showTabs();
}
