/*
 * Holds one task row's views for TaskListAdapter and turns taps into TaskActionListener calls
 * carrying the task id. A tap on the whole row goes through onClick to onItemClick. A tap on the
 * status circle goes through a StatusClickListener to onStatusClick. Both look up the task by the
 * holder's current adapter position, so the id follows the row's present place in the list.
 */
package co.obmenia.keepup.tasks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.utilities.custom_views.StatusCircleView;

public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final TaskListAdapter adapter;
    final TaskActionListener listener;
    public final StatusCircleView statusView;
    public final TextView nameView;
    public final TextView dueDateView;
    public final TextView daysAgoView;
    public final ImageView postponeView;

    public TaskViewHolder(TaskListAdapter adapter, View view, TaskActionListener listener) {
        super(view);
        this.adapter = adapter;
        this.listener = listener;
        statusView = (StatusCircleView) view.findViewById(R.id.item_task_status);
        nameView = (TextView) view.findViewById(R.id.item_task_name);
        dueDateView = (TextView) view.findViewById(R.id.item_task_due_date);
        daysAgoView = (TextView) view.findViewById(R.id.item_task_days_ago);
        // statusClickListener is declared below, but as an instance field initializer it is
        // already assigned before this constructor body runs.
        statusView.setOnClickListener(statusClickListener);
        postponeView = (ImageView) view.findViewById(R.id.item_task_postpone);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        long taskId = adapter.getTask(getAdapterPosition()).getTaskId();
        listener.onItemClick(taskId);
    }

    private final View.OnClickListener statusClickListener = new StatusClickListener(this);
}
