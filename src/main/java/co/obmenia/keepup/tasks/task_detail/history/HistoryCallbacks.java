/*
 * Declares an empty package-private interface with no methods to implement.
 */
package co.obmenia.keepup.tasks.task_detail.history;

interface HistoryCallbacks {
}
