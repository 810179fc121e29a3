/*
 * Sealed set of payloads that WeiboShareChannel.buildMessage turns into a message. Text, Image and
 * Link hold lateinit vars that are filled after construction. Their equals, hashCode and toString
 * read every field, so calling them before the lateinit fields are set throws
 * UninitializedPropertyAccessException. equals compares type and field values, and hashCode folds
 * the same fields with a factor of 31 so equal objects hash alike.
 */
package app.share.weibo

import app.image4.ImageSource

sealed class WeiboShareContent {

    class Text : WeiboShareContent() {
        /**
         * Becomes the post text.
         */
        lateinit var content: String

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Text) return false
            if (content != other.content) return false
            return true
        }

        override fun hashCode(): Int {
            return content.hashCode()
        }

        override fun toString(): String {
            return "Text(content=$content)"
        }
    }

    class Image : WeiboShareContent() {
        lateinit var content: String
        /**
         * Written to a file through toFile and attached as the only entry of the image list.
         */
        lateinit var image: ImageSource

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Image) return false
            if (content != other.content) return false
            if (image != other.image) return false
            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + image.hashCode()
            return result
        }

        override fun toString(): String {
            return "Image(content=$content, image=$image)"
        }
    }

    /**
     * A data class, so equals and hashCode are generated; an empty imageList yields a
     * MultiImageObject with no images.
     */
    data class MultiImageContent(val content: String, val imageList: List<ImageSource>) : WeiboShareContent()

    class Link : WeiboShareContent() {
        lateinit var content: String
        lateinit var title: String
        lateinit var summary: String
        lateinit var url: String
        /**
         * Optional; when it is null, no thumbnail bytes are set on the webpage object.
         */
        var thumb: ImageSource? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Link) return false
            if (content != other.content) return false
            if (title != other.title) return false
            if (summary != other.summary) return false
            if (url != other.url) return false
            if (thumb != other.thumb) return false
            return true
        }

        override fun hashCode(): Int {
            var result = content.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + summary.hashCode()
            result = 31 * result + url.hashCode()
            // A null thumb contributes 0, so it still hashes consistently with equals.
            result = 31 * result + (thumb?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Link(content=$content, title=$title, summary=$summary, url=$url, thumb=$thumb)"
        }
    }
}
