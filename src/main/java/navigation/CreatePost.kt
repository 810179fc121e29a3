package navigation

import android.app.Activity
import app.post.compose.SendingPostManager

/**
 * Opens the post editor (the new-user guide first when that applies); nothing opens while a post
 * is still being sent.
 */
fun startCreatePost(activity: Activity) {
    SendingPostManager.openEditor(activity)
}
