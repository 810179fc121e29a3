/*
 * A page whose content view is an empty FrameLayout built in code, so it needs no layout resource
 * and sets nothing up in onViewReady.
 */
package page

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Show an empty fragment.
 */
class BlankPage : BasePage() {

    public override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return FrameLayout(getCoreActivity())
    }

    override fun onViewReady(rootView: View) {}
}
