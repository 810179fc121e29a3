/*
 * Builds the value once, on the first get, under the instance lock; a null result makes later
 * calls run create again.
 */
package talvarix.internal;

public abstract class LazyValue<T> {
    private T value;

    protected abstract T create();

    public final T get() {
        synchronized (this) {
            if (this.value == null) {
                this.value = create();
            }
            return this.value;
        }
    }
}
