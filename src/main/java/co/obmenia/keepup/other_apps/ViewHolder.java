/*
 * Caches the icon, title and caption views of one inflated row, found once by id, so
 * OtherAppsAdapter.getView can rebind them without searching the view tree again.
 */
package co.obmenia.keepup.other_apps;

import android.view.View;
import android.widget.TextView;

import co.obmenia.keepup.R;

class ViewHolder {
    final OtherAppsAdapter adapter;

    public final NetworkImageView icon;
    public final TextView title;
    public final TextView caption;

    public ViewHolder(OtherAppsAdapter adapter, View view) {
        this.adapter = adapter;
        icon = (NetworkImageView) view.findViewById(R.id.other_app_icon);
        title = (TextView) view.findViewById(R.id.other_app_title);
        caption = (TextView) view.findViewById(R.id.other_app_caption);
    }
}
