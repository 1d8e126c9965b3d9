package co.obmenia.keepup.tasks.add_edit_task;

import android.content.DialogInterface;

/**
 * Mirrors each checkbox into selectedDays; which is the index into dayNames, so both arrays must
 * keep the same order.
 */
class DayCheckListener implements DialogInterface.OnMultiChoiceClickListener{
    final WeeklyRepeatDialog dialog;

    DayCheckListener(WeeklyRepeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        // If the user checked the item, mark it as selected
        if (isChecked) {
            dialog.selectedDays[which] = true;
        } else if (dialog.selectedDays[which]) {
            // Else, if the item is already selected, unmark it
            dialog.selectedDays[which] = false;
        }
    }
}
