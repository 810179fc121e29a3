package care

/**
 * Posted on the event bus once the care filter has been saved; the care feed reloads with fresh
 * data when it receives it.
 */
class CareEvent
