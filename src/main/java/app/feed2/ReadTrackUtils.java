/*
 * Static read-track recording entry point taking a ReadTrackInfoProvider and an object.
 */
package app.feed2;

public final class ReadTrackUtils {
    public static void recordReadTrack(ReadTrackInfoProvider readTrackInfoProvider, Object object) {
    }
}
