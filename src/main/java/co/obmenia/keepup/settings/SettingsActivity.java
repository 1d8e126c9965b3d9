/*
 * Hosts SettingsFragment as its whole content, closes when the home (up) button is pressed, and
 * shows the open-source licenses dialog.
 */
package co.obmenia.keepup.settings;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import co.obmenia.keepup.App;
import co.obmenia.keepup.R;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // android.R.id.content is the activity's root content view, so the fragment fills the
        // screen without a layout of its own.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up button only finishes this activity and returns to the screen below it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Public with a single View parameter, the form a layout onClick attribute needs; the event is
     * sent after the dialog is shown.
     */
    public void onOpenSourceClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("OpenSource Licenses");
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_about_licences, null, false));
        builder.setNegativeButton("CLOSE", new LicenseCloseListener(this));

        builder.create().show();

        App.sendEvent("settings", "about_dialog", "dialog_viewed");
    }
}
