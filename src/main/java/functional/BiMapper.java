/*
 * Function that maps two inputs to one result of type R.
 */
package functional;

public interface BiMapper<T1, T2, R> {

    R apply(T1 t1, T2 t2);
}
