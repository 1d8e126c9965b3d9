package co.obmenia.keepup;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.a.ae;
import android.support.v7.a.af;
import android.support.v7.a.ag;
import android.widget.EditText;

import co.obmenia.keepup.tasks.TasksActivity;

public class PinActivity extends ag {

    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // With no PIN enabled, skips the prompt and opens the task list directly, flagged with
        // fromPin.
        if (preferences.getBoolean("pinEnabled", false)) {
            af builder = new af(this, R.style.AppThemeDialog);
            EditText pinInput = (EditText) getLayoutInflater().inflate(R.layout.preference_pin_disable, null);
            builder.b(pinInput);
            builder.a("OK", new PinOkListener(this))
                    .a(new PinCancelListener(this));
            final ae dialog = builder.b();
            dialog.show();
            // The submit listener is attached after show(), to the view fetched for
            // BUTTON_POSITIVE. PinSubmitListener dismisses the dialog only on a matching PIN, so a
            // wrong entry leaves the prompt open.
            dialog.a(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(new PinSubmitListener(this, pinInput, dialog));
        } else {
            Intent intent = new Intent(this, TasksActivity.class);
            intent.putExtra("fromPin", true);
            startActivity(intent);
        }
    }



}
