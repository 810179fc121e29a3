package lifecycle

/**
 * Marks an entry screen that only hands its intent on and finishes.
 */
interface LifecycleAware
