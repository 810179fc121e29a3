package dialog

/**
 * Posted on the app's bus around a dialog; RgGenericActivity hides the soft keyboard on it.
 */
class DialogEvent
