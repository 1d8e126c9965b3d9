package co.obmenia.keepup.todo.add_edit_todo;

/**
 * Empty package-private interface; nothing shown implements or references it.
 */
interface AddTodoMarker {
}
