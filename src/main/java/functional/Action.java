package functional;

/**
 * A zero-parameter function.
 */

public interface Action {
    /**
     * Perform some action.
     */
    void call();
}
