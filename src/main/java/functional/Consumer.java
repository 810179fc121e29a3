package functional;

/**
 * Consumes a value.
 */

public interface Consumer<T> {
    /**
     * Consume the given value.
     */
    void accept(T t);
}
