/*
 * Callback interface whose refresh method RefreshReceiver calls on each broadcast.
 */
package co.obmenia.keepup.callbacks;

public interface RefreshListener {
    void refresh();
}
