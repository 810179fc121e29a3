/*
 * Shows toasts two ways: styled messages go to a ToastAlertView inside the activity resolved from
 * the given context, and plain messages become a system toast on the application context through
 * ToastCompat. The in-activity view is looked up by the toast_alert id in the content view and
 * created only when absent, so repeated calls reuse one view. Empty content is ignored on both
 * paths.
 */
package app.toast

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import app.ui.sheet.ToastAlertBinding
import app.util.AppContext
import app.util.ContextUtils
import app.util.ViewBinder
import com.weltatix.jike.library.widget.R
import com.weltatix.jike.library.widget.alert.ToastAlertView

object ToastAlert {
  private fun findOrCreateView(activity: Activity): ToastAlertView {
    return ContextUtils.getContentView(activity).findViewById<View>(R.id.toast_alert) as? ToastAlertView
      ?: createView(activity)
  }

  private fun createView(activity: Activity): ToastAlertView {
    return ToastAlertView(activity).also { view ->
      ContextUtils.getContentView(activity).addView(view)
      // Setting the id is what lets the next findOrCreateView find this view instead of adding
      // another.
      view.setId(R.id.toast_alert)
    }
  }

  /**
   * Show a styled toast.
   */
  @JvmStatic
  fun showStyled(ctx: Context, content: String, style: ToastAlertStyle = ToastAlertStyle.infoStyle) {
    showInternal(ctx, content, style, null)
  }

  /** Shows content in the default info style. */
  @JvmStatic
  fun show(ctx: Context, content: String) {
    showStyled(ctx, content)
  }

  /** Shows content as a system toast over the application context. */
  @JvmStatic
  fun show(content: String) {
    showMessage(content)
  }

  /**
   * Show a styled toast with an action button, using infinite duration.
   */
  fun showWithAction(ctx: Context, content: String, action: ToastAlertAction? = null, status: ToastStatus = ToastStatus.INFO) {
    // Long.MAX_VALUE is far above the 3000 ms limit in isLongDuration, so this style always counts
    // as long.
    val style = ToastAlertStyle.infoStyle.copy(status = status, duration = Long.MAX_VALUE)
    showInternal(ctx, content, style, action)
  }

  private fun showInternal(ctx: Context, content: String, style: ToastAlertStyle, action: ToastAlertAction?) {
    if (content.isEmpty()) return
    findOrCreateView(ContextUtils.getActivity(ctx)).setContent(content, style, action)
  }

  /**
   *  Must ensure application context
   */
  @JvmStatic
  fun showMessage(content: CharSequence) {
    if (content.isEmpty()) return
    val app = AppContext.getApp()
    // Inflates against the application context, so this path needs no activity.
    ViewBinder.inflate(ToastAlertBinding::class.java, app).apply {
      tvToast.setText(content)
      ToastCompat.showView(app, root, Toast.LENGTH_SHORT)
    }
  }

  fun dismiss(ctx: Context) {
    // Goes through findOrCreateView, so dismissing when no view exists yet first adds an empty one
    // and then clears it.
    findOrCreateView(ContextUtils.getActivity(ctx)).clearContent()
  }

  fun showResource(ctx: Context, @StringRes contentRes: Int) {
    showStyled(ctx, ctx.getString(contentRes))
  }

  fun showAppResource(@StringRes contentRes: Int) {
    showMessage(AppContext.getApp().getString(contentRes))
  }
}

/** Shows a styled toast over this context's activity. */
fun Context.showStyledToast(content: String, style: ToastAlertStyle = ToastAlertStyle.infoStyle) {
  ToastAlert.showStyled(this, content, style)
}
