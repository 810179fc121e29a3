package com.weltatix.jike.core.scaffold.recyclerview;

/** An item that is shown in a list but whose reading is not tracked. */
public interface UntrackedItem {
}
