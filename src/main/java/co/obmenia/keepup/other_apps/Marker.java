package co.obmenia.keepup.other_apps;

/* Empty marker interface. */
interface Marker {
}
