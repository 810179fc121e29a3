/*
 * Shared base for the login screens. setupContent makes ivBack act as back and focuses whatever
 * editor a subclass names through focusEditText. The activity stays registered on GlobalEventBus
 * from onCreate to onDestroy, so a failed AccountEvent closes it.
 */
package com.weltatix.jike.bu.login.ui

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.util.ToastHelper
import com.weltatix.jike.core.util.ViewHelper
import com.weltatix.jike.event.AccountEvent
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.bindLifecycle
import org.greenrobot.eventbus.Subscribe

abstract class BaseLoginActivity : RgActivity() {
    @BindView(R.id.iv_back)
    protected lateinit var ivBack: View

    @BindView(R.id.tv_title)
    @JvmField
    var tvTitle: TextView? = null
    @BindView(R.id.tv_subtitle)
    @JvmField
    var tvSubtitle: TextView? = null

    override fun initStatusBar() {
        super.initStatusBar()
        ViewHelper.setupStatusBar(this)
    }

    override fun setupContent() {
        super.setupContent()
        f.g.a.c.a.b(ivBack).bindLifecycle(this).c {
            this.onBackPressed()
        }
        this.focusEditText?.run {
            ToastHelper.requestFocus(this)
        }
    }

    /**
     * Null by default, so nothing is focused; an overriding getter is read only in setupContent,
     * after super.setupContent of the subclass chain starts.
     */
    protected open val focusEditText: EditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalEventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(event: AccountEvent) {
        // Successful events are ignored; only a failure closes the screen, and it closes every
        // open login screen registered at that moment.
        if (!event.isSuccess) {
            finish()
        }
    }
}
