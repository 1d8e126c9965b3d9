package co.obmenia.keepup.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import co.obmenia.keepup.R;
import co.obmenia.keepup.todo.storage.TodoItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An adapter to handle individual to do items.
 */
class TodoAdapter extends ArrayAdapter {
    final TodoPresenter presenter;

    public TodoAdapter(Context context, ArrayList objects, TodoPresenter presenter) {
        super(context, R.layout.item_todo, objects);
        this.presenter = presenter;
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the stored to do id rather than from the position.
        TodoItem todo = (TodoItem) getItem(position);

        return todo.getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TodoItem todo = (TodoItem) getItem(position);
        TodoViewHolder viewHolder;

        if (convertView == null) {
            // New view
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_todo, parent, false);
            viewHolder = new TodoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled view
            viewHolder = (TodoViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(todo.getTitle());

        // Due date
        String date = todo.getDate();
        // The date is read as year, month and day at fixed positions 0-4, 5-7 and 8-10; month
        // digits 03 give index 2, March.
        String month = TodoActivity.MONTHS[Integer.parseInt(date.substring(5, 7)) - 1];
        String time = todo.getTime();
        // The time is read as a two-digit hour and minute separated by one character.
        int hour = Integer.parseInt(time.substring(0, 2));
        int min = Integer.parseInt(time.substring(3, 5));

        // Convert time to 12 hour format
        String timeText;
        // Hours 12 to 23 are pm: 14:05 becomes 02:05 pm, while 12 stays 12. Hour 0 becomes 12 am,
        // and 1 to 11 keep the original text, so 09:15 gives 09:15 am.
        if (hour > 11) {
            if (hour != 12) {
                hour -= 12;
            }
            timeText = String.format(Locale.ENGLISH, "%02d", hour) + ":"
                    + String.format(Locale.ENGLISH, "%02d", min) + " pm";
        } else if (hour == 0) {
            timeText = String.format(Locale.ENGLISH, "%02d", 12) + ":"
                    + String.format(Locale.ENGLISH, "%02d", min) + " am";
        } else {
            timeText = time + " am";
        }

        String viewDate = "Due : " + date.substring(8, 10) + " " + month + ", "
                + date.substring(0, 4) + "\t" + timeText;
        viewHolder.dueDate.setText(viewDate);

        // A reused row may still show the previous tick
        viewHolder.doneBox.setChecked(false);

        // Mark todo done listener
        viewHolder.doneBox.setOnClickListener(new TodoDoneListener(this, todo));

        return convertView;
    }
}
