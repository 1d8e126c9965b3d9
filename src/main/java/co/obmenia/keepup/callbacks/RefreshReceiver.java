/*
 * Forwards every broadcast it receives to a RefreshListener, ignoring the context and intent
 * contents; a null listener makes each delivery a no-op.
 */
package co.obmenia.keepup.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshReceiver extends BroadcastReceiver {
    private final RefreshListener listener;

    public RefreshReceiver(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.refresh();
        }
    }
}
