/*
 * When the positive button is pressed, saves the text typed into the dialog's field as the notes
 * of one history entry, then asks the presenter to reload the detail data.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.content.DialogInterface;
import android.widget.EditText;

import co.obmenia.keepup.tasks.data.Task;

class NotesDialogListener implements DialogInterface.OnClickListener {

    final TaskHistoryFragment fragment;

    final EditText input;
    final Task entry;

    NotesDialogListener(TaskHistoryFragment parent, EditText editText, Task task) {
        fragment = parent;
        input = editText;
        entry = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // Surrounding whitespace is trimmed, so a field holding only spaces saves an empty note.
        String note = input.getText().toString().trim();

        fragment.presenter.saveNote(entry.getId(), note);
        fragment.presenter.reloadHistory();
    }
}
