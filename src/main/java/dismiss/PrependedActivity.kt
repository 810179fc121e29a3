package dismiss

/**
 * Marks an activity that AppLifecycle puts at the bottom of its activity stack instead of on top.
 */
interface PrependedActivity
