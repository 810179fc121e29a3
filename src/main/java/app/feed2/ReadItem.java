/*
 * Presenting item that exposes a read id, a read type and a map of extra parameters.
 */
package app.feed2;

import java.util.Map;

public interface ReadItem extends PresentingItem {
    String getReadId();

    String getReadType();

    Map<String, Object> getReadExtraParams();

}
