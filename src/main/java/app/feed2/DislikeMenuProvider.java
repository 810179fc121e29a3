/*
 * Supplies a DislikeMenu for an item, or null when it has none.
 */
package app.feed2;

import com.weltatix.jike.library.data.server.meta.DislikeMenu;

public interface DislikeMenuProvider {
    DislikeMenu dislikeMenu();
}
