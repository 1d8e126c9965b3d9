/*
 * Feeds a RecyclerView with one flat list that mixes task rows and section headers. A null entry
 * marks a header (view type 0) and a TaskItem marks a task row (type 1). onCreateViewHolder
 * inflates the matching layout and onBindViewHolder fills it. setData swaps in both the items and
 * the header indexes from a GroupedTasks and redraws everything. Header titles are chosen by
 * matching a position against those indexes.
 */
package co.obmenia.keepup.tasks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.GroupedTasks;
import co.obmenia.keepup.tasks.data.TaskItem;

import java.util.List;

class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List tasks;
    /**
     * Entries 0, 1 and 2 hold the list positions of the overdue, today and upcoming headers. Since
     * -1 matches no position, no header gets a title before setData.
     */
    private int[] headerPositions = new int[]{-1, -1, -1, -1};
    private final Context context;
    private final TaskActionListener listener;

    public TaskListAdapter(Context context, List tasks, TaskActionListener listener) {
        this.context = context;
        this.tasks = tasks;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // getTask casts the entry, and a null entry casts to null, so a null result means a header
        // row.
        return getTask(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        if (type == 1) {
            view = inflater.inflate(R.layout.item_task_list, parent, false);
            holder = new TaskViewHolder(this, view, listener);
        } else if (type == 0) {
            view = inflater.inflate(R.layout.item_text, parent, false);
            holder = new HeaderViewHolder(this, view);
        } else {
            // getItemViewType only produces 0 and 1, so any other value is rejected here.
            throw new RuntimeException("there is no type that matches the type "
                    + type + " + make sure your using types correctly");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            final TaskItem item = (TaskItem) tasks.get(position);
            final TaskViewHolder taskHolder = (TaskViewHolder) holder;
            taskHolder.statusView.setStatus(item.getColor(), item.getIcon());
            taskHolder.nameView.setText(item.getTitle());
            taskHolder.dueDateView.setText(item.getDueLabel());
            taskHolder.daysAgoView.setText(item.getLastLabel());
            taskHolder.postponeView.setVisibility(item.getPostponeVisibility());
        } else if (holder instanceof HeaderViewHolder) {
            // Example: with header indexes {0, 3, 5}, position 0 gets the overdue title, 3 today
            // and 5 upcoming.
            if (position == headerPositions[0])
                ((HeaderViewHolder) holder).headerText.setText(context.getString(R.string.overdue));
            else if (position == headerPositions[1])
                ((HeaderViewHolder) holder).headerText.setText(context.getString(R.string.today));
            else if (position == headerPositions[2]) {
                ((HeaderViewHolder) holder).headerText.setText(context.getString(R.string.upcoming));
            }
        }
    }

    /**
     * The list and index array are stored by reference as given, so the header indexes must point
     * at the null entries of this same list.
     */
    public void setData(GroupedTasks groups) {
        this.tasks = groups.items;
        this.headerPositions = groups.headerIndexes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * Returns null at a header position, so callers that read a task id must only ask for task-row
     * positions.
     */
    public TaskItem getTask(int position) {
        return (TaskItem) tasks.get(position);
    }

}
