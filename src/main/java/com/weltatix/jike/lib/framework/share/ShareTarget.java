package com.weltatix.jike.lib.framework.share;

/**
 * Marks a screen that takes what another app shares (SEND); its callers use no members.
 */
public interface ShareTarget {
}
