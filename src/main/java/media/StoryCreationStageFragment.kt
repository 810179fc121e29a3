/*
 * Base page for a story-creation step. It shows a shared layout with a back button, then inflates
 * the subclass's stageLayoutId into a view stub during onViewReady and exposes the result as
 * contentLayout. Back taps reach the parent host through navigator.goBack.
 */
package media

import com.weltatix.jike.R

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.util.StatusBarUtils
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import page.BasePage
import ui.binding.FragmentStoryCreationStageBinding

abstract class StoryCreationStageFragment : BasePage() {

    /**
     * Assigned only in onViewReady, so subclasses must call super.onViewReady before reading it.
     */
    protected lateinit var contentLayout: View

    private val binding by FragmentViewBindingDelegate(FragmentStoryCreationStageBinding::class.java)
    /**
     * The parent fragment must implement StoryCreationNavigator; otherwise the first access
     * throws.
     */
    protected val navigator by lazy { parentFragment as StoryCreationNavigator }

    final override fun getLayoutId() = R.layout.layout_story_creation_stage

    /**
     * Calls the host's goBack and reports true; the back button's click handler also routes here.
     */
    override fun isRefreshEnabled(): Boolean {
        navigator.goBack()
        return true
    }

    override fun onViewReady(rootView: View) {
        binding.ivBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarUtils.getStatusBarHeight()
        }
        binding.ivBack.setOnClickListener { isRefreshEnabled() }
        // In view-pager mode the back arrow moves to the end edge and is turned 180 degrees.
        if (navigator.isFromViewPager) {
            binding.ivBack.updateLayoutParams<FrameLayout.LayoutParams> {
                gravity = Gravity.END
            }
            binding.ivBack.rotation = 180f
        }
        binding.viewStub.layoutResource = stageLayoutId
        contentLayout = binding.viewStub.inflate()
    }

    @get:LayoutRes
    abstract val stageLayoutId: Int

    protected fun setBackVisible(isVisible: Boolean) {
        binding.ivBack.isVisible = isVisible
    }
}
