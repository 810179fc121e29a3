/*
 * Fans out log calls and sink calls to the loggers planted in it, in planting order. Loggers that
 * are not also LogSinks get only plain log calls. Nothing removes a planted logger.
 */
package app.logging

object LogForest : Logger2(), LogSink {

    private val trees: MutableList<Logger2> = mutableListOf()

    override fun logKeyValue(key: String, value: String) {
        for (tree in trees) {
            if (tree is LogSink) {
                tree.logKeyValue(key, value)
            }
        }
    }

    override fun reset() {
        for (tree in trees) {
            if (tree is LogSink) {
                tree.reset()
            }
        }
    }

    override fun flush() {
        for (tree in trees) {
            if (tree is LogSink) {
                tree.flush()
            }
        }
    }

    /**
     * The tag arrives already resolved by the base getter, so planted loggers get it as an
     * argument and never read their own thread-local tag.
     */
    override fun log(priority: Int, tag: String, message: () -> String?, t: Throwable?) {
        for (tree in trees) {
            tree.log(priority, tag, message, t)
        }
    }

    /**
     * Returns itself so calls can chain; a logger planted twice receives each message twice.
     */
    fun plant(vararg trees: Logger2): LogForest {
        this.trees.addAll(trees)
        return this
    }
}
