package com.weltatix.jike.business.customtopic.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltatix.jike.R

/**
 * The custom topic's bot dialogs: a frame (dialog_bot_config) with a close button and an OK button around the
 * content that [onCreateContentView] makes. Close cancels the dialog; OK runs [onConfirm].
 */
abstract class ShortcutsAdapter(context: Context, cancelable: Boolean) : Dialog(context) {

    init {
        setCancelable(cancelable)
    }

    abstract fun onCreateContentView(viewGroup: ViewGroup): View

    /** OK was tapped: by default the dialog closes. */
    open fun onConfirm() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_bot_config, null)
        val content = root.findViewById<ViewGroup>(R.id.lay_content)
        content.addView(onCreateContentView(content))
        root.findViewById<View>(R.id.iv_close).setOnClickListener { cancel() }
        root.findViewById<View>(R.id.tv_ok).setOnClickListener { onConfirm() }
        setContentView(root)
    }
}
