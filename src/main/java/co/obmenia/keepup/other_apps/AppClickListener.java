/*
 * Turns a tap on a row of the apps list into a selection, looking up the tapped item in the
 * activity's adapter by position and handing it to the activity's listener.
 */
package co.obmenia.keepup.other_apps;

import android.view.View;
import android.widget.AdapterView;

class AppClickListener implements AdapterView.OnItemClickListener {
    final OtherAppsActivity activity;

    AppClickListener(OtherAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        OtherApp otherApp = (OtherApp) activity.adapter.getItem(position);
        activity.listener.onAppSelected(otherApp);
    }
}
