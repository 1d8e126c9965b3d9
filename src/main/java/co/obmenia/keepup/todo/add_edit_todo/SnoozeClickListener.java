/*
 * Maps the tapped row of the snooze list to an interval in milliseconds and a label, then
 * dismisses the dialog and reports both to the fragment's listener.
 */
package co.obmenia.keepup.todo.add_edit_todo;

import android.content.DialogInterface;

class SnoozeClickListener implements DialogInterface.OnClickListener {

    final SnoozeDialogFragment dialog;

    SnoozeClickListener(SnoozeDialogFragment snoozeDialogFragment) {
        this.dialog = snoozeDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        // The case indexes must follow the order of SNOOZE_LABELS; any other index does nothing.
        switch (index) {
            case 0: {
                dialog.dismiss();
                // 3_600_000 is 60 × 60 × 1000 ms; the other cases are multiples of it, for example
                // 12 hours is 43_200_000.
                dialog.listener.onSnoozeSelected(3_600_000, "1 Hour");
                break;
            }
            case 1: {
                dialog.dismiss();
                dialog.listener.onSnoozeSelected(10_800_000, "3 Hours");
                break;
            }
            case 2: {
                dialog.dismiss();
                dialog.listener.onSnoozeSelected(21_600_000, "6 Hours");
                break;
            }
            case 3: {
                dialog.dismiss();
                dialog.listener.onSnoozeSelected(43_200_000, "12 Hours");
                break;
            }
            case 4: {
                dialog.dismiss();
                dialog.listener.onSnoozeSelected(86_400_000, "1 Day");
                break;
            }
        }
    }
}
