/*
 * Defines the two regex resolvers that jumpTo tries before the redirect service. Each maps a
 * site's first path segment to a page.jk route name, and singular and plural forms share one
 * target.
 */
package route

/**
 * Accepts http or https with the m or oia host on either domain; anchored only at the start, it
 * checks just this scheme and host prefix.
 */
val appResolver = RegexPathResolver(
    regex = "^(https?)://(m|oia)\\.(appsite\\.example|appcompany\\.example)".toRegex(),
    paths = mapOf(
        "topics" to "topic",
        "originalPosts" to "originalPost",
        "reposts" to "repost",
        "user" to "user",
        "users" to "user",
        "hashtag" to "hashtag",
        "hashtags" to "hashtag",
    )
)

val webResolver = RegexPathResolver(
    regex = "^(https?)://web\\.appsite\\.example".toRegex(),
    paths = mapOf(
        "originalPost" to "originalPost",
        "repost" to "repost",
        "u" to "user",
        "topic" to "topic",
    )
)
