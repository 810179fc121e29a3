package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Patterns
import java.util.regex.Pattern

/**
 * The clipboard (copy, read) and the text patterns checked against what is copied or typed:
 * web links, mainland mobile numbers, passwords and base64 image data.
 */
object ClipboardHelper {

    @JvmStatic
    val instance: ClipboardHelper
        get() = this

    private val schemePattern: Pattern = Pattern.compile("^https?://", Pattern.CASE_INSENSITIVE)

    private val mobilePattern: Pattern = Pattern.compile("^1\\d{10}$")

    private const val BASE64_IMAGE_HEADER = "^data:image/([a-zA-Z0-9.+-]+);base64,"

    /**
     * A short link (Navigator.openUrl resolves it first, then opens where it leads): an address on the link relay
     * host (ApiEnvs.urlMidwayEnv). Every other address opens as it is; the address form is urlPattern().
     */
    @JvmStatic
    val urlPattern: Pattern
        get() = Pattern.compile("^https?://" + Pattern.quote(envhost.ApiEnvs.urlMidwayEnv.currentHost()) + "/", Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun urlPattern(): Pattern = schemePattern

    /** A web link anywhere in a text. */
    @JvmStatic
    fun linkPattern(): Pattern = Patterns.WEB_URL

    /** What is highlighted (and clickable) in an intro text: its web links. */
    @JvmStatic
    fun highlightPatterns(): Pattern = Patterns.WEB_URL

    /** An 11-digit mainland mobile number. */
    @JvmStatic
    fun phonePattern(): Pattern = mobilePattern

    /** A username: any that is not empty (the older login page's check). */
    @JvmStatic
    fun isValidUsername(username: String?): Boolean = !username.isNullOrEmpty()

    /** A password of 6 to 20 characters. */
    @JvmStatic
    fun isValidPassword(password: String?): Boolean = password != null && password.length in 6..20

    fun base64HeaderPattern(): String = BASE64_IMAGE_HEADER

    /** The mime type named in a data:image/...;base64, header, "image/png" when there is none. */
    fun imageFormatOf(data: String): String {
        val m = Pattern.compile(BASE64_IMAGE_HEADER).matcher(data)
        return if (m.find()) "image/" + m.group(1) else "image/png"
    }

    @JvmStatic
    fun copy(context: Context, text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    @JvmStatic
    fun copy(text: CharSequence?) = copy(AppContext.get(), text)

    @JvmStatic
    fun copyText(context: Context, text: CharSequence?) = copy(context, text)

    /** The text on the clipboard, or "" when it holds none. */
    @JvmStatic
    fun text(): String {
        val clipboard = AppContext.get().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip ?: return ""
        if (clip.itemCount == 0) return ""
        return clip.getItemAt(0).coerceToText(AppContext.get())?.toString().orEmpty()
    }
}
