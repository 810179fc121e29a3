/*
 * Builds two bot input layouts in a test activity and compares their backgrounds' GradientDrawable
 * fill colors against resolved color resources. The boolean layout is bound to a boolean component
 * defaulting to true, then its no button is clicked, which must flip the result and swap the two
 * fills; the range layout is checked only for its min field's fill.
 */
package social

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputBooleanLayout
import com.weltatix.jike.business.customtopic.ui.widget.botinput.BotInputRangeLayout
import com.weltatix.jike.data.customtopic.InputComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * widget.view.ViewStyler as the custom topic's bot inputs use it: the yes/no choice restyles both
 * buttons on a tap, and a border styled after the fill keeps the fill.
 */
@RunWith(RobolectricTestRunner::class)
class BotInputStylesTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * The !! throws if the background has no color state list; defaultColor is the color for the
     * default state.
     */
    private fun fillOf(view: View) = (view.background as GradientDrawable).color!!.defaultColor

    /**
     * Resolves a color resource id to its ARGB value, so it can be compared with the drawable's
     * fill.
     */
    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun choiceRestylesButtonsAndBorderKeepsFill() {
        val choice = BotInputBooleanLayout(activity)
        choice.bind(InputComponent().apply { type = "boolean"; defaultValue = true })
        assertEquals(color(R.color.jike_blue), fillOf(choice.tvYes))
        // performClick runs the click listener synchronously, so the asserts right after it see
        // the new state.
        choice.tvNo.performClick()
        assertEquals(false, choice.result)
        assertEquals(color(R.color.jike_blue), fillOf(choice.tvNo))
        assertEquals(color(R.color.jike_background_white), fillOf(choice.tvYes))

        val range = BotInputRangeLayout(activity)
        assertEquals(color(R.color.white), fillOf(range.layMin))
    }
}
