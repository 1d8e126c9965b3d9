/*
 * Renders each OtherApp as an item_other_app row, reusing recycled row views through a ViewHolder
 * kept in the view's tag.
 */
package co.obmenia.keepup.other_apps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.obmenia.keepup.R;

import java.util.ArrayList;

class OtherAppsAdapter extends ArrayAdapter {
    /**
     * Used here only for its layout inflater.
     */
    final OtherAppsActivity activity;

    public OtherAppsAdapter(OtherAppsActivity activity, Context context, ArrayList otherApps) {
        super(context, R.layout.item_other_app, otherApps);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OtherApp otherApp = (OtherApp) getItem(position);
        ViewHolder viewHolder;

        // A new row is inflated and gets its ViewHolder once; a recycled row takes the holder from
        // its tag instead of searching for its child views again.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_other_app, parent,
                    false);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Starts a new download each time a row is bound, including when a recycled row is bound
        // to another item.
        viewHolder.icon.loadImage(otherApp.getThumbnail());
        viewHolder.title.setText(otherApp.getTitle());
        viewHolder.caption.setText(otherApp.getCaption());

        return convertView;
    }
}
