/*
 * Forwards a tap on a task row's status circle to the holder's TaskActionListener as
 * onStatusClick, using the task id at the holder's current adapter position.
 */
package co.obmenia.keepup.tasks;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

    final TaskViewHolder holder;

    StatusClickListener(TaskViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        long taskId = holder.adapter.getTask(holder.getAdapterPosition()).getTaskId();
        holder.listener.onStatusClick(taskId);
    }
}
