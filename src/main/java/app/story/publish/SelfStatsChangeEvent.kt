package app.story.publish

/**
 * Posted on the bus when the signed-in user's own counts changed (e.g. after publishing).
 */
class SelfStatsChangeEvent
