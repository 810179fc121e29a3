/*
 * Shows the text passed in the data extra. When that text holds a key and value in the Key/Value
 * layout, it offers two buttons that write a new value for that key into ServiceLocator.store.
 * bindButtons reads the raw text first, and parseData may then reformat it for display.
 * onNewIntent repeats the same binding for a new intent.
 */
package com.weltatix.jike.watcher.module.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.view.ViewGroup
import com.jakewharton.rxbinding2.view.RxView
import app.services.ServiceLocator
import app.toast.ToastAlert
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import io.belvinor.android.sdk.ktx.view.visibleIf
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.global.util.ValueHelper
import io.reactivex.functions.Consumer
import java.util.regex.Pattern

class SimpleDetailContentActivity : CoreActivity() {
    private lateinit var tvContent: TextView
    private lateinit var layBtnContainer: ViewGroup
    private lateinit var btnSetTrue: Button
    private lateinit var btnSetFalse: Button

    /**
     * Chooses how a clicked button's text is converted before storing: true means Boolean, false
     * means Int.
     */
    private var isTrue = false
    private var data = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setContentView(R.layout.activity_simple_detail)
        bindIntent(intent)

    }

    @SuppressLint("SetTextI18n")
    private fun bindIntent(intent: Intent) {
        data = intent.getStringExtra("data") ?: ""
        tvContent = findViewById(R.id.tv_content)
        tvContent = findViewById(R.id.tv_content)
        layBtnContainer = findViewById(R.id.lay_btn_container)
        btnSetTrue = findViewById(R.id.btn_set_true)
        btnSetFalse = findViewById(R.id.btn_set_false)
        bindButtons()
        // Buttons are bound before parseData because the key/value pattern has to see the original
        // text, not the reformatted one.
        parseData()
        tvContent.text = data
    }

    private fun parseData() {
        // Takes the first brace-delimited run (non-greedy, braces kept) and puts each
        // comma-separated piece on its own line, e.g. x {a=1,b=2} y becomes {a=1, a newline, then
        // b=2}; text without braces is left as is.
        val matcher = Pattern.compile("(\\{.*?\\})").matcher(data)
        if (matcher.find()) {
            data = matcher.group(1).split(",").joinToString("\n")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bindIntent(intent)
    }

    private fun bindButtons() {
        val matcher = keyValuePattern.matcher(data)
        // For example, Key: [ debug ] followed by a newline and Value: [ true ] gives key debug
        // and value true.
        val showBtns = matcher.find() && matcher.groupCount() == 2
        layBtnContainer.visibleIf { showBtns }
        if (showBtns) {
            val key = matcher.group(1)
            val value = matcher.group(2)

            if (ValueHelper.isIntValue(value)) {
                isTrue = false
                btnSetTrue.text = "0"
                btnSetFalse.text = "1"
            } else if (ValueHelper.isBooleanValue(value)) {
                isTrue = true
                btnSetTrue.text = "True"
                btnSetFalse.text = "False"
            } else {
                layBtnContainer.visibility = View.GONE
            }

            //修改该key对应的值
            val onClick: Consumer<String> = Consumer {
                // For boolean values the buttons read True and False, which toBoolean maps
                // case-insensitively to true and false; for int values they read 0 and 1.
                val value = if (isTrue) it.toBoolean() else it.toInt()
                ServiceLocator.store.put(key, value)
                ToastAlert.show(String.format("修改 %s 为 %s 成功", key, it))
                tvContent.text = ValueHelper.formatKeyValue(key, it)
            }

            RxView.clicks(btnSetTrue).map {
                btnSetTrue.text.toString()
            }.subscribe(onClick)
            RxView.clicks(btnSetFalse).map {
                btnSetFalse.text.toString()
            }.subscribe(onClick)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    companion object {
        private val keyValuePattern = Pattern.compile("Key.*?\\[ (.*?) ]\nValue.*?\\[ (.*?) ]")
    }
}
