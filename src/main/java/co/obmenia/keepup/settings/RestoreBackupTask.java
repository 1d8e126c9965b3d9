package co.obmenia.keepup.settings;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.a.af;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.storage.backup.BackupRestore;
import co.obmenia.keepup.storage.backup.BackupStorage;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.data.TodoDatabase;
import co.obmenia.keepup.todo.data.TodoTask;

/**
 * Restores a backup from a URI in the background behind a progress dialog the user cannot cancel,
 * then shows the result text in a dialog.
 */
class RestoreBackupTask extends AsyncTask<Uri, Void, String> {
    private ProgressDialog progressDialog;
    final SettingsFragment fragment;

    RestoreBackupTask(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected String doInBackground(Uri... uris) {
        return restoreBackup(uris);
    }

    @Override
    protected void onPostExecute(String result) {
        showRestoreResult(result);
    }

    /**
     * Uses only the first URI. BackupStorage is prepared before the restore runs, and both run on
     * the background thread.
     */
    protected String restoreBackup(Uri... uris) {
        BackupStorage.prepare();
        return BackupRestore.restore(uris[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void showRestoreResult(String result) {
        super.onPostExecute(result);
        // Alarms are rescheduled only when the result equals this exact text, so any change to
        // that message in BackupRestore must be made here too.
        if (result.equals("Successfully restored data from backup file, previous data has been backed up to KeepUp folder")) {
            for (TaskSchedule taskSchedule : TaskDatabase.getAllTasks()) {
                AlarmScheduler.scheduleAlarm(taskSchedule);
            }
            for (TodoTask todoTask : TodoDatabase.getAllTodos()) {
                AlarmScheduler.scheduleTodoAlarm(todoTask);
            }
        }
        // Dismissed on every outcome, before the result dialog is built.
        progressDialog.dismiss();
        af builder = new af(fragment.getActivity());
        builder.b(result);
        builder.b("OK", new RestoreOkListener(this));
        builder.b().show();
    }
}
