/*
 * Dialog button listener that only sends a purchase_no_thanks event through App.sendEvent when its
 * button is clicked, changing no state.
 */
package co.obmenia.keepup.tasks;

import android.content.DialogInterface;

import co.obmenia.keepup.App;

class NoThanksClickListener implements DialogInterface.OnClickListener {

    final TasksActivity activity;

    NoThanksClickListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.sendEvent("purchase_no_thanks", "purchase_no_thanks", "purchase_no_thanks");
    }
}
