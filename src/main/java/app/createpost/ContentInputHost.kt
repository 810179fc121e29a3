/*
 * Describes the post editor's text-entry area: its bounds, EditText and root view, the current
 * content, and setters for editable, showing and submitting states, plus a stream of text changes.
 */
package app.createpost

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import io.reactivex.Observable

interface ContentInputHost {

    val bounds: Rect
    val editText: EditText
    val view: View
    val content: String

    fun setContent(content: String)

    fun setEditable(editable: Boolean)

    fun setShowing(showing: Boolean)

    fun setSubmitting(submitting: Boolean)

    fun observeText(): Observable<String>
}
