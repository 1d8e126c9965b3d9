/*
 * Empty package-private interface that declares no methods.
 */
package co.obmenia.keepup.tasks;

interface TaskAdapterMarker {
}
