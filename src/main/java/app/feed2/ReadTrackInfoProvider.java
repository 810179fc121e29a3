/*
 * Supplies an arbitrary object carrying read-tracking information for an item.
 */
package app.feed2;

public interface ReadTrackInfoProvider {
    Object getReadTrackInfo();
}
