package cn

/** How a view answers a touch: its alpha while pressed. */
open class TouchFeedbackConfig(val pressedAlpha: Float = 0.5f)
