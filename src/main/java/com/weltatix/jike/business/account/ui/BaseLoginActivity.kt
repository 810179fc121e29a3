/*
 * Base for login screens. It applies status bar padding to the content. In initViews it collects
 * the account service's logged-in user flow within the activity's lifecycle scope, and finishes
 * the activity on any emitted user. It also wires the subclass's back view to back navigation and
 * shows the keyboard for an optional input field. Subclasses must supply the back view and may
 * supply the input field.
 */
package com.weltatix.jike.business.account.ui

import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.account2.AccountService
import app.init.ServiceRegistry
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import com.weltatix.jike.library.data.server.response.user.UserResponse
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

abstract class BaseLoginActivity : RgActivity() {

    /**
     * Looked up from ServiceRegistry on first use, which is in initViews.
     */
    private val loginViewModel by lazy {
        ServiceRegistry.getService<AccountService>()
    }


    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyContentPadding(this)
    }


    override fun initViews() {
        super.initViews()

        // Runs in lifecycleScope, so collection ends with the activity; any user emitted while it
        // runs closes the screen.
        lifecycleScope.launch {
            loginViewModel.loggedInUserFlow
                .collect(FinishOnLoginCollector(this@BaseLoginActivity))
        }

        getBackView().setOnClickListener(this::onBackClick)
        getInputField()?.let {
            KeyboardUtils.showKeyboardDelayed(it)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    protected abstract fun getBackView(): View


    /**
     * Returning null, the default, skips the delayed keyboard.
     */
    protected open fun getInputField(): EditText? = null


    /**
     * Ignores the emitted value; receiving any user is enough to finish the activity.
     */
    private class FinishOnLoginCollector(private val activity: BaseLoginActivity) : FlowCollector<UserResponse> {
        override suspend fun emit(value: UserResponse) {
            activity.finish()
        }
    }

}
