/*
 * Dialog button listener that starts the purchase flow through TasksActivity's presenter, which
 * asks the view to show it, then logs a purchase_start_upgrade event.
 */
package co.obmenia.keepup.tasks;

import android.content.DialogInterface;

import co.obmenia.keepup.App;

class UpgradeClickListener implements DialogInterface.OnClickListener {

    final TasksActivity activity;

    UpgradeClickListener(TasksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.startPurchase();
        App.sendEvent("purchase", "purchase_start_upgrade", "purchase_start_upgrade");
    }
}
