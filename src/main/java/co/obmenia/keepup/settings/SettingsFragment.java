package co.obmenia.keepup.settings;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.database.backup.BackupWriter;
import co.obmenia.keepup.other_apps.OtherAppsActivity;

/**
 * The settings list. vibrate and stickyNotifications store themselves; the PIN switch only opens
 * the PIN dialogs, which store pinEnabled and report back through onActivityResult.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
    static final int REQ_ENABLE_PIN = 1;
    static final int REQ_DISABLE_PIN = 2;
    static final int REQ_RESTORE = 3;

    private SwitchPreference pinSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        pinSwitch = (SwitchPreference) findPreference("pinEnabled");
        showPinState();
        pinSwitch.setOnPreferenceChangeListener(this);
    }

    /**
     * The switch never flips by itself: it asks for the PIN first.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        DialogFragment dialog;
        int requestCode;
        if ((Boolean) newValue) {
            dialog = new PinEnableDialog();
            requestCode = REQ_ENABLE_PIN;
        } else {
            dialog = new PinDisableDialog();
            requestCode = REQ_DISABLE_PIN;
        }
        dialog.setTargetFragment(this, requestCode);
        dialog.show(getFragmentManager(), "pin");
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String key = preference.getKey();
        if ("changePin".equals(key)) {
            new ChangePinDialog().show(getFragmentManager(), "changePin");
        } else if ("backup".equals(key)) {
            Toast.makeText(getActivity(), BackupWriter.createBackup(), Toast.LENGTH_LONG).show();
        } else if ("restore".equals(key)) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            startActivityForResult(intent, REQ_RESTORE);
        } else if ("otherApps".equals(key)) {
            startActivity(new Intent(getActivity(), OtherAppsActivity.class));
        } else {
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return true;
    }

    /**
     * Results of the PIN dialogs and of the backup file pick. A cancelled dialog sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == REQ_RESTORE) {
            new RestoreBackupTask(this).execute(data.getData());
        } else if (requestCode == REQ_ENABLE_PIN || requestCode == REQ_DISABLE_PIN) {
            showPinState();
        }
    }

    private void showPinState() {
        pinSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getBoolean("pinEnabled", false));
    }
}
