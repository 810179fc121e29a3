/*
 * Contract for objects that update themselves from a data object, returning a boolean.
 */
package app.feed2;

public interface SelfUpdatable {
    boolean updateSelf(Object data);
}
