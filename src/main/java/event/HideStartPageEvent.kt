package event

/**
 * Posted when the search start page goes from shown to hidden.
 */
class HideStartPageEvent
