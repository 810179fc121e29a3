package app.protocol

/** Up to ten numbered setting values, with one bit per id telling which of them are set. */
class Settings2 {
    private var flags = 0
    private val values = IntArray(10) { 0 }

    /**
     * Does not check isSet, so an unset id reads as 0. An id outside 0..9 throws.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /** Returns -1 if unset. */
    fun headerTableSize(): Int {
        return if (isSet(1)) values[1] else -1
    }

    fun getWindowSize(): Int {
        // Falls back to 65535 when id 7 has not been set.
        return if (isSet(7)) values[7] else 65535
    }

    fun getMaxConcurrentStreams(): Int {
        return if (isSet(4)) values[4] else Integer.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (isSet(5)) values[5] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return flags and bit != 0
    }

    /**
     * Ids outside 0..9 are ignored rather than thrown. Returns this so calls can be chained.
     */
    fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            // Discard unknown settings.
            return this
        }
        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    /** Returns the number of settings that have values. */
    fun size(): Int {
        return Integer.bitCount(flags)
    }

    /** Updates this with the values of `other`. */
    fun merge(other: Settings2) {
        // Only ids set in other are copied. Ids unset there keep their current value here.
        for (i in 0..9) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object
}
