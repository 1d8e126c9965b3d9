/*
 * Holds one row's title, due date and done box, looked up once when the row is inflated so
 * recycled rows skip findViewById.
 */
package co.obmenia.keepup.todo;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import co.obmenia.keepup.R;

/**
 * Pattern to store each individual views.
 */
class TodoViewHolder {
    public final TextView title, dueDate;
    public final CheckBox doneBox;

    public TodoViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.item_todo_title);
        dueDate = (TextView) view.findViewById(R.id.item_todo_due_date);
        doneBox = (CheckBox) view.findViewById(R.id.item_todo_done);
    }
}
