/*
 * Feeds the month list with 240 rows, each a MonthHolder. Binding a row passes its position,
 * together with the fragment's taskId and color, to MonthView.showMonth, which turns the position
 * into a month relative to now.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.obmenia.keepup.R;

public class MonthAdapter extends RecyclerView.Adapter {

    final CalendarFragment fragment;

    public MonthAdapter(CalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the fragment's activity as the inflater context, so the fragment must be attached
        // when rows are created.
        LayoutInflater layoutInflater = LayoutInflater.from(fragment.getActivity());
        View holderView = layoutInflater.inflate(R.layout.item_month, parent, false);
        return new MonthHolder(fragment, holderView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMonthHolder((MonthHolder) holder, position);
    }

    public void bindMonthHolder(MonthHolder monthHolder, int position) {
        monthHolder.monthView.showMonth(position, fragment.taskId, fragment.color);
    }

    @Override
    public int getItemCount() {
        // Position 227 is the current month, so positions 0–226 cover the 227 earlier months and
        // 228–239 the 12 months ahead.
        return 240;
    }
}
