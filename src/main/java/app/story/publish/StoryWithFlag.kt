/*
 * Pairs a Story with an immutable highlighted flag in one holder.
 */
package app.story.publish

import com.weltatix.jike.library.data.server.meta.story.Story

class StoryWithFlag(val highlighted: Boolean, val story: Story)
