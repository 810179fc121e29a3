package com.weltatix.jike.business.read;

/** What reads an item while it is shown (one per view holder). */
public interface ReadTask {
}
