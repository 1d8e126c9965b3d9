/*
 * Handles a tap on a day cell by looking up that day's history entry and opening the note dialog
 * for it. The date string joins the month view's year, its two-digit month number and the
 * two-digit day key with hyphens.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.view.View;
import android.widget.AdapterView;

import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;

class MonthItemClickListener implements AdapterView.OnItemClickListener {
    final MonthView monthView;

    MonthItemClickListener(MonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // A null key means a blank cell or a day with no history, so the tap does nothing.
        // monthView.adapter is read at tap time, so it always belongs to the month bound most
        // recently.
        if (monthView.adapter.getDayKey(position) != null) {
            String dateString = monthView.year + "-" + monthView.monthNumber + "-" + monthView.adapter.getDayKey(position);
            Task task = TaskDatabase.getHistoryOnDate(monthView.taskId, dateString);
            monthView.showNoteDialog(task);
        }
    }
}
