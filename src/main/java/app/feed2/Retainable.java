/*
 * Contract for objects that accept another Retainable through retain.
 */
package app.feed2;

public interface Retainable {
    void retain(Retainable retainable);
}
