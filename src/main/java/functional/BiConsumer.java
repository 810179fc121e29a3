/*
 * Callback that takes two values and returns nothing, used for side effects.
 */
package functional;

public interface BiConsumer<T1, T2> {

    void accept(T1 t1, T2 t2);
}
