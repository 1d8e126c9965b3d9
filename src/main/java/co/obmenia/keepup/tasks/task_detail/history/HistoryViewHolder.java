/*
 * Caches the date text and notes icon of one history row, found once by id, so HistoryAdapter can
 * refill a recycled row without looking them up again.
 */
package co.obmenia.keepup.tasks.task_detail.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.obmenia.keepup.R;

class HistoryViewHolder {

    public final TextView dateText;

    public final ImageView notesIcon;

    final HistoryAdapter adapter;

    public HistoryViewHolder(HistoryAdapter parent, View view) {

        adapter = parent;

        dateText = (TextView) view.findViewById(R.id.item_history_date);
        notesIcon = (ImageView) view.findViewById(R.id.item_history_notes);
    }
}
