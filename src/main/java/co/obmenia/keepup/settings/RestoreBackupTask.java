package co.obmenia.keepup.settings;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import co.obmenia.keepup.notifications.AlarmScheduler;
import co.obmenia.keepup.database.backup.BackupRestorer;
import co.obmenia.keepup.database.backup.BackupWriter;
import co.obmenia.keepup.tasks.data.TaskDatabase;
import co.obmenia.keepup.tasks.data.TaskSchedule;
import co.obmenia.keepup.todo.storage.TodoRepository;
import co.obmenia.keepup.todo.storage.TodoItem;

class RestoreBackupTask extends AsyncTask<Uri, Void, String> {
    /**
     * Created in onPreExecute and dismissed in showRestoreResult, so it exists only between those
     * two calls.
     */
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
     * Uses only the first URI. The current data is backed up first, and both run on
     * the background thread.
     */
    protected String restoreBackup(Uri... uris) {
        BackupWriter.createBackup();
        return BackupRestorer.restoreBackup(uris[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Please wait...");
        // Not cancelable, so the user cannot dismiss it while the restore runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    protected void showRestoreResult(String result) {
        super.onPostExecute(result);
        // Alarms are rescheduled only when the result equals this exact text, so any change to
        // that message in BackupRestorer must be made here too.
        if (result.equals("Successfully restored data from backup file, previous data has been backed up to KeepUp folder")) {
            // Alarms are rebuilt from the restored data so that they follow the new schedules
            // rather than the old ones.
            for (TaskSchedule taskSchedule : TaskDatabase.getAllTasks()) {
                AlarmScheduler.scheduleAlarm(taskSchedule);
            }
            for (TodoItem todoTask : TodoRepository.getAll()) {
                AlarmScheduler.scheduleTodoAlarm(todoTask);
            }
        }
        // Dismissed before the result dialog is shown, on success and failure alike.
        progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setMessage(result);
        builder.setNegativeButton("OK", new RestoreOkListener(this));
        builder.create().show();
    }
}
