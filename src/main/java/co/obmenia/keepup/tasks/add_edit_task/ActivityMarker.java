package co.obmenia.keepup.tasks.add_edit_task;

// Marker interface without members.
interface ActivityMarker {
}
