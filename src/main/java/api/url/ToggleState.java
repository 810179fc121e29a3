/*
 * Mutable holder for a single boolean, read and written through its public field.
 */
package api.url;

public class ToggleState {

    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
