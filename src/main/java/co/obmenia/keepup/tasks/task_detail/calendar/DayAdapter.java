/*
 * Supplies the cells of one month grid from a list of DayItem, drawing every cell with the same
 * task color. It also turns a tapped position into the two-digit day string used for the history
 * lookup.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.obmenia.keepup.R;

import java.util.ArrayList;

class DayAdapter extends BaseAdapter {

    final int color;
    private final Context context;
    private final ArrayList<DayItem> days;

    public DayAdapter(Context context, ArrayList<DayItem> days, int color) {
        this.context = context;
        this.days = days;
        this.color = color;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return getDay(position);
    }

    public DayItem getDay(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Returns null both for blank lead-in cells and for days without history, and
     * MonthItemClickListener ignores taps on those. Otherwise a single digit is zero-padded, so
     * "7" becomes "07" and "12" stays as it is.
     */
    public String getDayKey(int position) {
        // Returns the day as a dd string
        if (!days.get(position).hasTasks)
            return null;

        String day = days.get(position).text;

        if (day.length() == 1)
            day = "0" + day;

        return day;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        // A recycled convertView is reused as is. The cast below requires the root of
        // item_date_view to be a DateView.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_date_view, parent, false);
        } else
            view = convertView;

        DateView dateView = (DateView) view;
        DayItem item = days.get(position);
        dateView.setDate(item.text, item.hasTasks, color);

        return view;
    }
}
