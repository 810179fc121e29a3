/*
 * Identifiable item that also exposes a separate stableId string.
 */
package app.feed2;

public interface StableItem extends Identifiable {
    String stableId();
}
