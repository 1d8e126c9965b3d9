package co.obmenia.keepup.other_apps;

/* Empty placeholder type. */
class PlaceholderStub {
}
