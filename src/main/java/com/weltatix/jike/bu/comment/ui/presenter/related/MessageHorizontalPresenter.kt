package com.weltatix.jike.bu.comment.ui.presenter.related

import android.view.ViewGroup

/**
 * Holds the row under a message's comment header where related messages are shown.
 */
class MessageHorizontalPresenter(val container: ViewGroup)
