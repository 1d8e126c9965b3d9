/*
 * Shows the chart's year strings in a spinner. The closed spinner uses the platform simple spinner
 * layout and the drop-down rows use the simple list item layout.
 */
package co.obmenia.keepup.tasks.task_detail.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class YearAdapter extends ArrayAdapter {

    final ChartFragment fragment;

    public YearAdapter(ChartFragment parent, Context context, String[] objects) {
        super(context, android.R.layout.simple_spinner_item, objects);
        fragment = parent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        // Reuses convertView when one is offered and inflates only when none is. The TextView cast
        // holds because both platform layouts have a TextView as their root.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(android.R.layout.simple_spinner_item, parent, false);
        }

        ((TextView) v).setText((CharSequence) getItem(position));

        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        ((TextView) v).setText((CharSequence) getItem(position));

        return v;
    }
}
