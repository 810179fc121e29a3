/*
 * Defines the three kinds of content a share can carry: an image, a link with a thumbnail, and a
 * mini program card. Image and MiniProgram compare by content through hand-written equals and
 * hashCode, and Link gets the same behavior by being a data class. MiniProgram is filled field by
 * field through its Builder, and QqShareChannel reads the fields back when it builds the share
 * bundle.
 */
package share2

import androidx.annotation.RestrictTo
import app.image4.ImageSource

/**
 * QQ 分享模型
 */
sealed class ShareMessage {

    class Image(val image: ImageSource) : ShareMessage() {
        companion object

        /**
         * Returns a new Image. ShareChannel.prepare uses it to swap in a local FileSource.
         */
        fun withImage(image: ImageSource) = Image(image)

        override fun equals(other: Any?): Boolean {
            // Equality and hashCode depend only on image, so two Images that wrap equal sources
            // are equal.
            return this === other || (other is Image && image == other.image)
        }

        override fun hashCode(): Int {
            return image.hashCode()
        }

        override fun toString(): String {
            return "Image(image=$image)"
        }
    }

    /**
     * The internal constructor means only code in this module can create a Link.
     */
    data class Link internal constructor(
        val title: String,
        val summary: String,
        val url: String,
        val thumb: ImageSource,
    ) : ShareMessage()

    /**
     * Every property is lateinit. Reading one that the Builder never set throws
     * UninitializedPropertyAccessException, and that includes reads through equals, hashCode or
     * toString.
     */
    class MiniProgram protected constructor() : ShareMessage() {
        lateinit var title: String
        lateinit var desc: String
        lateinit var appId: String
        lateinit var path: String
        lateinit var type: MiniProgramType
        lateinit var webPageUrl: String
        lateinit var coverImage: ImageSource

        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        class Builder internal constructor() {
            /**
             * Each Builder creates one instance, and every setter mutates that instance.
             */
            private val miniProgram = MiniProgram()

            fun title(title: String) = apply { miniProgram.title = title }
            fun desc(desc: String) = apply { miniProgram.desc = desc }
            fun appId(appId: String) = apply { miniProgram.appId = appId }
            fun path(path: String) = apply { miniProgram.path = path }
            fun type(type: MiniProgramType) = apply { miniProgram.type = type }
            fun webPageUrl(webPageUrl: String) = apply { miniProgram.webPageUrl = webPageUrl }
            fun coverImage(coverImage: ImageSource) =
                apply { miniProgram.coverImage = coverImage }

            /**
             * Returns that same instance without copying or checking it. Calling build twice gives
             * the same object, and setter calls after build change the object already returned.
             */
            fun build(): MiniProgram {
                return miniProgram
            }

        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is MiniProgram &&
                    title == other.title &&
                    desc == other.desc &&
                    appId == other.appId &&
                    path == other.path &&
                    type == other.type &&
                    webPageUrl == other.webPageUrl &&
                    coverImage == other.coverImage)
        }

        override fun hashCode(): Int {
            // Combines all seven fields with the usual multiplier of 31, covering the same fields
            // that equals compares.
            var result = title.hashCode()
            result = 31 * result + desc.hashCode()
            result = 31 * result + appId.hashCode()
            result = 31 * result + path.hashCode()
            result = 31 * result + type.hashCode()
            result = 31 * result + webPageUrl.hashCode()
            result = 31 * result + coverImage.hashCode()
            return result
        }

        override fun toString(): String {
            return "MiniProgram(title=$title, desc=$desc, appId=$appId, path=$path, type=$type" +
                    ", webPageUrl=$webPageUrl, coverImage=$coverImage)"
        }

    }
}
