/*
 * Wraps a single Story in an immutable holder with no other state.
 */
package app.story.publish

import com.weltatix.jike.library.data.server.meta.story.Story

class StoryHolder(val story: Story)
