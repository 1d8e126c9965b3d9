/*
 * Screen listing to dos, acting as the view side of a presenter that loads them from SQLite
 * storage. onCreate creates the presenter before the adapter, because the adapter holds it. It
 * then asks for a load, and the result comes back through showTodos. The add menu item goes to the
 * presenter, which calls openAddTodo; a successful result from that screen triggers another load.
 */
package co.obmenia.keepup.todo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import co.obmenia.keepup.R;
import co.obmenia.keepup.todo.add_edit_todo.AddTodoActivity;
import co.obmenia.keepup.todo.storage.SqliteTodoDataSource;
import co.obmenia.keepup.todo.storage.TodoItem;

import java.util.ArrayList;

public class TodoActivity extends AppCompatActivity implements TodoView {
    static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July", "August",
            "September", "October", "November", "December" };

    private TodoAdapter adapter;
    private TodoPresenter presenter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_todo, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;

        if (item.getItemId() == R.id.menu_add_todo) {
            presenter.onAddTodo();
            response = true;
        } else {
            response = super.onOptionsItemSelected(item);
        }

        return response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo);
        presenter = new TodoPresenterImpl(this, new SqliteTodoDataSource());

        ListView todoList = (ListView) findViewById(R.id.todo_list);
        // The ListView shows this view whenever the adapter has no items.
        todoList.setEmptyView(findViewById(R.id.todo_empty_view));

        // Starts empty; showTodos fills it once the load completes.
        adapter = new TodoAdapter(this, new ArrayList<TodoItem>(), presenter);
        todoList.setAdapter(adapter);

        // Fetch todos
        presenter.loadTodos();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reload to do list after the add to do activity (request code 5634) succeeded
        if (requestCode == 5634 && resultCode == Activity.RESULT_OK) {
            // A cancelled add leaves the list as it is.
            presenter.loadTodos();
        }
    }

    @Override
    public void showTodos(ArrayList todos) {
        // Replaces the whole list rather than merging, so each load shows exactly what storage
        // returned.
        adapter.clear();
        adapter.addAll(todos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openAddTodo() {
        Intent intent = new Intent(this, AddTodoActivity.class);

        startActivityForResult(intent, 5634);
    }
}
