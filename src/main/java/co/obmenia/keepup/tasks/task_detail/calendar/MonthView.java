/*
 * A month block: a title plus a grid of day cells, inflated into this LinearLayout itself.
 * onFinishInflate finds the title and grid and attaches the click listener. showMonth turns a list
 * position into a month offset from today, sets the title, loads that month's history for the
 * task, and builds a Monday-first grid with blank lead-in cells. It then installs a new
 * DayAdapter. The year, monthNumber, taskId and adapter it stores are what MonthItemClickListener
 * reads to build a lookup date.
 */
package co.obmenia.keepup.tasks.task_detail.calendar;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.tasks.data.Task;
import co.obmenia.keepup.tasks.data.TaskDatabase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MonthView extends LinearLayout {

    private TextView titleView;
    private NonScrollableGridView grid;

    DayAdapter adapter;
    String monthNumber;
    int year;
    long taskId;

    public MonthView(Context context) {
        super(context);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates view_month with this view as the parent, so its children are added directly to this
     * LinearLayout.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_month, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.month_text_view);
        grid = (NonScrollableGridView) findViewById(R.id.month_grid_view);
        grid.setOnItemClickListener(new MonthItemClickListener(this));
    }

    /**
     * The editor is pre-filled with the entry's current notes, so task must not be null. Save
     * hands the editor and task to SaveNoteListener, which reads the text only when the button is
     * pressed.
     */
    void showNoteDialog(final Task task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final EditText noteInput = new EditText(getContext());
        noteInput.setText(task.getNotes());

        builder.setView(noteInput);
        builder.setTitle(getContext().getString(R.string.notes));
        builder.setPositiveButton("Save", new SaveNoteListener(this, noteInput, task));
        builder.create().show();
    }

    void saveNote(long historyId, String newNote) {
        TaskDatabase.updateHistoryNotes(historyId, newNote);
    }

    public void showMonth(int index, long taskId, int color) {
        this.taskId = taskId;

        Calendar calendar = Calendar.getInstance();
        // Position 227 gives offset 0, the current month; 226 gives the previous month.
        // Calendar.add carries over into the year, so an offset of -13 lands one year and one
        // month back.
        calendar.add(Calendar.MONTH, index - 227);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        titleView.setText(dateFormat.format(new Date(calendar.getTimeInMillis())));

        // Build calendar grid
        year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 and padding to two digits turns March (2) into
        // "03".
        monthNumber = String.format(Locale.ENGLISH, "%02d", (calendar.get(Calendar.MONTH) + 1));
        ArrayList<Task> tasks = TaskDatabase.getHistoryForMonth(taskId, monthNumber, year);
        // buildDayItems moves calendar to the 1st of the month, so year and monthNumber have to be
        // read before this call.
        ArrayList<DayItem> days = buildDayItems(indexTasksByDay(tasks), calendar);
        adapter = new DayAdapter(getContext(), days, color);
        grid.setAdapter(adapter);
    }

    private ArrayList<DayItem> buildDayItems(HashMap<Integer, Boolean> taskIndex, Calendar calendar) {
        ArrayList<DayItem> days = new ArrayList<>();

        // Use Monday as first day of week
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 to Saturday 7. This maps Monday 2 to 1, Saturday 7 to 6 and
        // Sunday 1 to 7.
        firstDayOfWeek = firstDayOfWeek == Calendar.SUNDAY ? 7 : firstDayOfWeek - 1; // Set to 1 for monday and 7 for sunday
        // firstDay = 2 - firstDayOfWeek. A month starting on Wednesday (3) gives -1, so days -1
        // and 0 become blank cells before the 1st. A Monday start gives 1 and no blanks; a Sunday
        // start gives -5 and six blanks.
        int firstDay = 1 - firstDayOfWeek + 1; // Get first monday for the month

        // The loop stops at the month's last day, so the final week has no trailing blank cells.
        for (int i = firstDay; i <= lastDay; i++) {

            if (i < 1) {
                // Add an invisible item
                days.add(new DayItem());
            } else {
                // The index only ever stores true, so the day counts as having tasks when its key
                // is present.
                if (taskIndex.get(i) == null) {
                    days.add(new DayItem(String.valueOf(i), false));
                } else {
                    days.add(new DayItem(String.valueOf(i), true));
                }
            }
        }

        return days;
    }

    private HashMap<Integer, Boolean> indexTasksByDay(ArrayList<Task> tasks) {
        HashMap<Integer, Boolean> taskIndex = new HashMap<>();

        for (Task task: tasks) {
            // Characters 8–10 of the due date are parsed as the day, which assumes a yyyy-MM-dd
            // style prefix. A shorter string throws StringIndexOutOfBoundsException and non-digits
            // throw NumberFormatException. Several entries on the same day collapse into one key.
            int dayNumber = Integer.parseInt(task.getDueDate().substring(8, 10));
            taskIndex.put(dayNumber, true);
        }

        return taskIndex;
    }
}
