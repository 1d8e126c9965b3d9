/*
 * Compares the typed PIN with the stored one when the dialog's OK button is pressed. On a match it
 * opens the task list and dismisses the dialog; otherwise it shows a short toast and leaves the
 * dialog open for another try.
 */
package co.obmenia.keepup;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.obmenia.keepup.tasks.TasksActivity;

class PinSubmitListener implements View.OnClickListener {

    final PinActivity activity;
    final EditText pinInput;
    final AlertDialog dialog;

    PinSubmitListener(PinActivity activity, EditText pinInput, AlertDialog dialog) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // When no PIN is stored, the input is compared with the "aaaa" default instead.
        String pin = activity.preferences.getString("pinNumber", "aaaa");
        // Surrounding spaces are trimmed, so " 1234 " matches a stored "1234".
        String input = pinInput.getText().toString().trim();
        if (input.equals(pin)) {
            Intent intent = new Intent(activity, TasksActivity.class);
            intent.putExtra("fromPin", true);
            activity.startActivity(intent);
            dialog.dismiss();
        } else {
            Toast.makeText(activity, "Incorrect PIN", Toast.LENGTH_SHORT).show();
        }
    }
}
