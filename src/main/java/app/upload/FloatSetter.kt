package app.upload

/** Float callback that ignores its value. */
object FloatSetter : (Any?) -> Unit {
    /**
     * Throws if p1 is null or not a Number.
     */
    override fun invoke(p1: Any?) = setValue((p1 as Number).toFloat())

    /**
     * Deliberately does nothing with the value.
     */
    fun setValue(element: Float) {}
}
