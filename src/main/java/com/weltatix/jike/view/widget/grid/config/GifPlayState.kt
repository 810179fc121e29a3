/*
 * Gates GIF playback on three nullable conditions: being visible to the user, having focus within
 * the parent, and being shown. Each one starts as unknown (null), and reset returns all three to
 * null, so no decision is made until each has been set again.
 */
package com.weltatix.jike.view.widget.grid.config

import androidx.annotation.Keep

@Keep
class GifPlayState {

    private var visibleToUser: Boolean? = null
    private var focusInParent: Boolean? = null
    private var shown: Boolean? = null

    fun getVisibleToUser(): Boolean? {
        return visibleToUser
    }

    fun getFocusInParent(): Boolean? {
        return focusInParent
    }

    fun getShown(): Boolean? {
        return shown
    }

    fun setVisibleToUser(visibleToUser: Boolean?) {
        this.visibleToUser = visibleToUser
    }

    fun setFocusInParent(focusInParent: Boolean?) {
        this.focusInParent = focusInParent
    }

    fun setShown(shown: Boolean?) {
        this.shown = shown
    }

    /**
     * Calls the listener only once all three flags are non-null, passing true only when all three
     * are true; if any flag is still null, nothing is called.
     */
    fun playGifOrNot(onGifUpdateListener: (Boolean) -> Unit) {
        visibleToUser?.let { visible ->
            focusInParent?.let { focus ->
                shown?.let {
                    onGifUpdateListener(visible && focus && shown!!)
                }
            }
        }
    }

    fun reset() {
        visibleToUser = null
        focusInParent = null
        shown = null
    }
}
