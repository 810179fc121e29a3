package lbs

import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost

/**
 * The row put between a place's own posts and the posts around it; it is shown as the title of
 * the posts around.
 */
class PostListHeader : OriginalPost()
