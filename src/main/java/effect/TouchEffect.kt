package effect

/** A pressed view's look: its alpha while pressed. */
class TouchEffect(val pressedAlpha: Float = 0.5f)
