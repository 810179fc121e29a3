package dismiss

/**
 * Marks an activity that AppLifecycle leaves out of its activity stack.
 */
interface ExcludedActivity
