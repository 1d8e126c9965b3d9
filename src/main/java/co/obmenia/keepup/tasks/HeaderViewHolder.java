/*
 * Holds a task-list section header row whose inflated root view is itself the TextView that
 * TaskListAdapter fills with a section title.
 */
package co.obmenia.keepup.tasks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    final TaskListAdapter adapter;
    public final TextView headerText;

    public HeaderViewHolder(TaskListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.headerText = (TextView) view;
    }
}
