/*
 * Lazily created, process-wide single instance of a class that holds no state of its own.
 */
package talvarix.internal;

public class InstanceHolder {

    /**
     * volatile lets the unlocked first check in getInstance see only a fully built instance; the
     * second check inside the lock stops two threads from each creating one.
     */
    private static volatile InstanceHolder sInstance = null;

    private InstanceHolder() {
    }

    public static InstanceHolder getInstance() {
        if (sInstance == null) {
            synchronized (InstanceHolder.class) {
                if (sInstance == null) {
                    sInstance = new InstanceHolder();
                }
            }
        }
        return sInstance;
    }
}
