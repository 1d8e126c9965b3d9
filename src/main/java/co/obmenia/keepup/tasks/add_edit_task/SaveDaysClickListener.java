/*
 * Handles OK in WeeklyRepeatDialog. It builds the weekday string from the checked days and refuses
 * an empty choice. Otherwise it reports the string to the dialog's listener and closes the dialog.
 */
package co.obmenia.keepup.tasks.add_edit_task;

import android.view.View;
import android.widget.Toast;

import co.obmenia.keepup.R;
import co.obmenia.keepup.constants.Constants;

class SaveDaysClickListener implements View.OnClickListener{
    final WeeklyRepeatDialog dialog;

    SaveDaysClickListener(WeeklyRepeatDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        // for each selected day, append its label to the daysSelected string
        String daysSelected = "";
        // Letters are appended in index order, so checking positions 2 and 0 gives weekdayLetters
        // 0 followed by 2, whatever order they were checked in.
        for (int i = 0; i < dialog.selectedDays.length; i++) {
            if (dialog.selectedDays[i])
                daysSelected += Constants.weekdayLetters.get(i);
        }

        // The dialog stays open on an empty choice because this listener is set on the button
        // itself in onStart, not given to the builder, whose button listeners close the dialog.
        if (daysSelected.isEmpty()) {
            Toast.makeText(dialog.getActivity(), dialog.getString(R.string.pick_at_least_one_day), Toast.LENGTH_SHORT).show();
            return;
        }

        dialog.listener.onWeeklyDaysPicked(daysSelected);

        dialog.dismiss();
    }
}
