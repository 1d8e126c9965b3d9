/*
 * Dialog with a number field prefilled with the current postpone length, which reports the entered
 * day count to its hosting activity. newInstance stores the length in the arguments, and onAttach
 * captures the activity as the listener. Later, PostponeOkListener reads postponeEdit and calls
 * that listener.
 */
package co.obmenia.keepup.tasks.task_detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import co.obmenia.keepup.R;

public class PostponeDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and read by PostponeOkListener, so it exists only once the dialog has
     * been built.
     */
    EditText postponeEdit;
    TaskPostponeListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The hosting activity must implement TaskPostponeListener, or this cast throws.
        listener = (TaskPostponeListener) activity;
    }

    /**
     * The length goes into the arguments Bundle rather than a field, because the platform keeps a
     * fragment's arguments when it recreates the fragment. onCreateDialog reads the same
     * "postpone" key.
     */
    public static PostponeDialogFragment newInstance(int postponeLength) {
        PostponeDialogFragment fragment = new PostponeDialogFragment();
        Bundle args = new Bundle();
        args.putInt("postpone", postponeLength);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int postponeDays = getArguments().getInt("postpone");
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_postpone, null);
        postponeEdit = (EditText) dialogView.findViewById(R.id.postpone_edit);
        // The field starts with the passed length as text, so accepting without editing submits
        // the same number.
        postponeEdit.setText(String.valueOf(postponeDays));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppThemeDialog);
        builder.setTitle("Postpone next scheduled date by").setView(dialogView);
        builder.setNegativeButton(getString(R.string.cancel), new PostponeCancelListener(this))
                .setPositiveButton(getString(R.string.ok), new PostponeOkListener(this));
        return builder.create();
    }
}
