/*
 * Tells whether a DislikeMenuProvider has any dislike reasons to offer.
 */
package app.feed2;

import com.weltatix.jike.library.data.server.meta.DislikeMenu;

public final class DislikeUtils {
    public static boolean hasDislikeReasons(DislikeMenuProvider providerWithDislikeMenu) {
        DislikeMenu dislikeMenu = providerWithDislikeMenu.dislikeMenu();
        // True only when the menu exists and lists at least one reason; a null menu gives false.
        return dislikeMenu != null && !dislikeMenu.reasons.isEmpty();
}}
