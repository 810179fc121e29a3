package com.weltatix.jike.data.base;

import com.weltatix.jike.model.bean.base.Retainable;

/**
 * A list bean that the user can collect; a reloaded copy keeps its shown state through retain().
 */
public interface Collectable extends Retainable {
}
