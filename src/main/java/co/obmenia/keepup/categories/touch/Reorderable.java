/*
 * Declares an empty marker interface with no methods to implement.
 */
package co.obmenia.keepup.categories.touch;

public interface Reorderable {}
