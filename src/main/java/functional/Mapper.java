/*
 * Function that maps one input value to a result of type R.
 */
package functional;

public interface Mapper<T, R> {

    R apply(T value);
}
