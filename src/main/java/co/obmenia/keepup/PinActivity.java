/*
 * Guards entry to the task list with an optional PIN. When the "pinEnabled" preference is set, a
 * dialog asks for the PIN; otherwise TasksActivity starts at once. After the dialog is shown, its
 * OK button is rewired so PinSubmitListener checks the input, and cancelling the dialog finishes
 * this activity.
 */
package co.obmenia.keepup;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import co.obmenia.keepup.tasks.TasksActivity;

public class PinActivity extends AppCompatActivity {

    /**
     * PinSubmitListener reads the stored PIN through this field, so it must be set before the
     * dialog appears.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (preferences.getBoolean("pinEnabled", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppThemeDialog);
            EditText pinInput = (EditText) getLayoutInflater().inflate(R.layout.preference_pin_disable, null);
            builder.setView(pinInput);
            builder.setPositiveButton("OK", new PinOkListener(this))
                    .setOnCancelListener(new PinCancelListener(this));
            final AlertDialog dialog = builder.create();
            dialog.show();
            // The button exists only after show(); replacing its click listener keeps the dialog
            // open on a wrong PIN, so the PinOkListener given to the builder is not called.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(new PinSubmitListener(this, pinInput, dialog));
        } else {
            Intent intent = new Intent(this, TasksActivity.class);
            // Both paths into TasksActivity set the same "fromPin" extra.
            intent.putExtra("fromPin", true);
            startActivity(intent);
        }
    }



}
