/*
 * Holder callbacks that SwipeDragCallback invokes when a drag selects an item and later clears it.
 */
package co.obmenia.keepup.categories.touch;

interface TouchStateListener {

     void onItemSelected();
     void onItemCleared();
}
