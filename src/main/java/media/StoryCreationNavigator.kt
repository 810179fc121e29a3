/*
 * Contract the story-creation host offers its step pages for moving forward, back or out.
 */
package media

import app.story.publish.StorySnapshot

interface StoryCreationNavigator {
    val isFromViewPager: Boolean

    fun finish()

    fun goBack()

    fun next()

    /**
     * Shows [StoryEditFragment2]
     */
    fun toEdit(snapshot: StorySnapshot, initialText: String? = null)
}
