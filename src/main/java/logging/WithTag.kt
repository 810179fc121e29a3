package logging

import app.logging.Logger2

/**
 * A logger that writes through this one, always under [tag] (Logger2.tag sets a tag for the next
 * line only).
 */
fun Logger2.withTag(tag: String): Logger2 {
    val base = this
    return object : Logger2() {
        override val tag: String
            get() = tag

        override fun log(priority: Int, tag: String, message: () -> String?, t: Throwable?) =
            base.log(priority, tag, message, t)
    }
}
