/*
 * Derives the stable id of a StableItem from its Identifiable id.
 */
package app.feed2;

public final class StableIdUtils {

    public static String extractStableId(StableItem stableItem) {
        return stableItem.id();
    }
}
