/*
 * Dialog fragment that shows the snooze choices as a list. Taps go to a SnoozeClickListener, which
 * reads this fragment's listener field to report the choice to the host activity.
 */
package co.obmenia.keepup.todo.add_edit_todo;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import co.obmenia.keepup.R;

public class SnoozeDialogFragment extends DialogFragment {

    /**
     * Set in onAttach by casting the host activity; a host that does not implement SnoozeListener
     * makes that cast throw ClassCastException.
     */
    SnoozeListener listener;

    /**
     * The order must match the index cases in SnoozeClickListener, which supplies the millisecond
     * value for each row.
     */
    private static final String[] SNOOZE_LABELS = new String[]{"1 hour", "3 Hours", "6 Hours",
            "12 Hours", "1 Day"};

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (SnoozeListener) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity(),
                        R.style.AppThemeDialog);
        alertDialogBuilder.setItems(SNOOZE_LABELS, new SnoozeClickListener(this));
        return alertDialogBuilder.create();
    }


}


/**
 *
 *index 0 -> 1 hour
 *index 1 -> 3 hours
 *index 2 -> 6 hours
 *index 3 -> 12 hours
 *index 4 -> 1 day
 *
 *Set the correct snooze value in milliseconds after selection
 */
