/*
 * Shows a one-time guide popup when the post input holds highlight spans; otherwise it passes the
 * typed text on. prepareGuide must run first: it reads the text, inflates the popup layout and
 * returns a Maybe whose subscription calls showGuide. That Maybe succeeds with the text when no
 * guide appears, and completes empty once the popup is dismissed. guideShown and the externally
 * set dismissed flag together decide canShow.
 */
package app.createpost

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.highlight.PlainHighlightSpan
import app.util.ViewUtils
import app.util.hideKeyboard
import com.weltatix.jike.R
import com.weltatix.jike.library.widget.guide.GuidePopup
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter

class GuideTipController(private val context: Context) {

    private val DURATION_MS = 8000
    private lateinit var contentView: View
    private lateinit var tvContent: TextView

    private var guideShown = false
    private var dismissed = false

    /**
     * True only while this instance has not shown the guide and nothing has marked it dismissed.
     */
    fun canShow() = !guideShown && !dismissed

    fun setDismissed(dismissed: Boolean) {
        this.dismissed = dismissed
    }

    @SuppressLint("SetTextI18n")
    fun prepareGuide(targetView: View, etInput: EditText): Maybe<String> {
        // The text is captured here at preparation time, and the Maybe later emits this snapshot.
        val string = etInput.text.toString()
        contentView = ViewUtils.inflateView(context, R.layout.popup_guide)
        tvContent = contentView.findViewById(R.id.tvContent)
        // Nothing runs until subscription, and each subscription calls showGuide again.
        return Maybe.create { emitter -> showGuide(etInput, targetView, string, emitter) }
    }

    // Shows the guide once while the input holds highlight spans; otherwise passes the content through.
    private fun showGuide(etInput: EditText, targetView: View, string: String, emitter: MaybeEmitter<String>) {
        context.hideKeyboard()
        val spanned: Spanned = etInput.text
        val highlightSpans = spanned.getSpans(0, etInput.length(), PlainHighlightSpan::class.java)
        // Once guideShown is true, later calls go straight to onSuccess even when topics are
        // highlighted.
        if (!guideShown && highlightSpans.isNotEmpty()) {
            // With one highlight span, the message names that span's text after a '#'. With two or
            // more spans, it uses a generic word instead.
            val s = "添加圈子，与更多即友分享你对${if (highlightSpans.size > 1) "话题" else "#${highlightSpans.first().text}"}的想法～"
            tvContent.text = s
            GuidePopup.with(targetView) {
                cornerRadius(4f)
                view(contentView)
                duration(DURATION_MS)
                margins(-8f, 0f, -8f, 0f)
                // Dismissal completes without a value, so subscribers get no content on this path.
                onDismiss {
                    emitter.onComplete()
                }
            }.show()
            guideShown = true
        } else {
            emitter.onSuccess(string)
        }
    }
}
