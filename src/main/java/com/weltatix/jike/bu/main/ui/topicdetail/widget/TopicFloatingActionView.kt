/*
 * A floating post button for a topic page. The outer view is shown only while its inner group is
 * visible. bindPublishButton shows the group when a publish button is given and hides it when
 * there is none. The click runs onPostClicked and then opens the button's url. Once disabled is
 * assigned, the view is hidden and later binds return early.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltatix.jike.library.data.server.meta.topic.PublishButton
import app.util.ViewBinder
import route.Navigator
import ui.binding.CreatePostFabBinding

class TopicFloatingActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(CreatePostFabBinding::class.java, context, this, true)

    var onPostClicked: () -> Unit = { }
    var disabled = false
        set(value) {
            field = value
            visibility = View.GONE
        }
    val postView: View
        get() = binding.fab

    init {
        // A clickable container takes the touches that land on it, so they do not reach views
        // underneath.
        isClickable = true
    }

    private fun updateVisibility() {
        visibility = if (binding.group.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun bindPublishButton(button: PublishButton?) {
        // After disabled is set, binding leaves both the group and the outer visibility untouched.
        if (disabled) {
            return
        }
        if (button == null) {
            binding.group.visibility = View.GONE
        } else {
            binding.group.visibility = View.VISIBLE
            binding.fab.bindPublishButton(button)
            binding.fab.setOnClickListener {
                // The callback runs before navigation, so it still sees the current screen.
                onPostClicked()
                Navigator.openUrl(context, button.url)
            }
        }
        // Copies the group's visibility to the outer view, so a null button hides the whole view.
        updateVisibility()
    }
}
