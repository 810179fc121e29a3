/*
 * Displays one text entry passed under "data". When the text contains a key and a value in the Key
 * [ … ] / Value [ … ] shape that the pattern expects, it offers two buttons that write a new value
 * for that key into AppCore's key-value store. trueMode records whether the value is stored as an
 * Int or a Boolean. After each write the screen updates its text, shows a toast and sends a
 * refresh_spf intent through ViewFinder. onNewIntent re-runs the whole binding.
 */
package com.weltatix.jike.watcher.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.toast.ToastUtils
import com.weltatix.jike.core.util.ViewFinder
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.helper.ValueHelper

import io.reactivex.functions.Consumer

import java.util.regex.Pattern

class SimpleDetailContentActivity : AppCompatActivity() {
    private lateinit var contentView: TextView
    private lateinit var btnContainer: ViewGroup
    private lateinit var btnSetTrue: Button
    private lateinit var btnSetFalse: Button

    private var trueMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.activity_simple_detail)
        bindIntent(intent)
    }

    @SuppressLint("SetTextI18n")
    private fun bindIntent(intent: Intent) {
        // A missing extra becomes empty text, which cannot match the pattern, so the buttons are
        // hidden.
        val content = intent.getStringExtra("data") ?: ""
        contentView = findViewById(R.id.tv_content)
        contentView = findViewById(R.id.tv_content)
        btnContainer = findViewById(R.id.lay_btn_container)
        btnSetTrue = findViewById(R.id.btn_set_true)
        btnSetFalse = findViewById(R.id.btn_set_false)
        contentView.text = content

        // For example, "Key: [ debug ]\nValue: [ 1 ]" gives group 1 = "debug" and group 2 = "1";
        // the spaces inside the brackets are required.
        val matcher = pattern.matcher(content)
        // groupCount() counts the pattern's capture groups rather than matches, so it is 2 for
        // this pattern, and find() alone decides the result.
        val canChange = matcher.find() && (matcher.groupCount() == 2)

        btnContainer.visibility = if (canChange) View.VISIBLE else View.GONE
        if (!canChange) {
            return
        }

        val key = matcher.group(1)
        val value = matcher.group(2)

        // Which check passes picks the button labels, and those labels are the exact strings later
        // converted and written.
        if (ValueHelper.isZeroOrOne(value)) {
            btnSetTrue.text = "0"
            btnSetFalse.text = "1"
            trueMode = false
        } else if (ValueHelper.isTrueOrFalse(value)) {
            btnSetTrue.text = "True"
            btnSetFalse.text = "False"
            trueMode = true
        } else {
            // The buttons are still subscribed below but stay hidden, so no write can happen.
            btnContainer.visibility = View.GONE
        }

        // Writes the clicked button's value back to the store and refreshes the list
        val btnAction = Consumer<String> {
            // Label "True" becomes true through toBoolean, which ignores case; label "0" becomes
            // the Int 0 through toInt.
            if (trueMode) {
                AppCore.keyValueStore().put(key, it.toBoolean())
            } else {
                AppCore.keyValueStore().put(key, it.toInt())
            }
            val msg = "修改 %s 为 %s 成功".format(key, it)
            ToastUtils.show(msg)
            contentView.text = ValueHelper.formatValue(key, it)
            ViewFinder.send(Intent("refresh_spf"))
        }
        // Each button maps a click to its own current label, so both buttons share one consumer
        // and the label text is the value written.
        RxView.clicks(btnSetTrue)
            .map { btnSetTrue.text.toString() }
            .subscribe(btnAction)
        RxView.clicks(btnSetFalse)
            .map { btnSetFalse.text.toString() }
            .subscribe(btnAction)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bindIntent(intent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    companion object {

        // Captures the key and the value of a preference entry
        private val pattern = Pattern.compile("Key.*?\\[ (.*?) ]\nValue.*?\\[ (.*?) ]")
    }
}
