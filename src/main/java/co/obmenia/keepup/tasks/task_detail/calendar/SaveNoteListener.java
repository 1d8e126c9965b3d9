/*
 * Handles the note dialog's Save button. It trims the edited text, stores it under the history
 * entry's id through MonthView.saveNote, and then has the hosting activity reload its data.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.DialogInterface;
import android.widget.EditText;

import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.task_detail.TaskDetailActivity;

class SaveNoteListener implements DialogInterface.OnClickListener {
    final MonthView monthView;
    final EditText noteInput;
    final Task task;

    SaveNoteListener(MonthView monthView, EditText noteInput, Task task) {
        this.monthView = monthView;
        this.noteInput = noteInput;
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // After trimming, a note of only whitespace is saved as an empty string.
        String noteText = noteInput.getText().toString().trim();
        // The reload that follows casts the view's context to TaskDetailActivity, so this calendar
        // must be hosted directly in that activity or the cast throws ClassCastException.
        monthView.saveNote(task.getId(), noteText);
        ((TaskDetailActivity) monthView.getContext()).reloadData();
    }
}
