/*
 * Holds a replaceable SearchPlaceholder, and @JvmField lets Java read and assign it directly.
 */
package search

import com.weltatix.jike.library.data.server.meta.configs.SearchPlaceholder

class SearchPlaceholderHolder(@JvmField var searchPlaceholder: SearchPlaceholder)
