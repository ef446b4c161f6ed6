/*
 * Stores up to ten integer settings indexed by id, tracking which ids hold a value in the flags
 * bit mask. The getters use that mask to fall back to defaults, and merge uses it to copy only the
 * entries that are set.
 */
package app.protocol

class Settings2 {
    // Bit mask of the ids that currently hold a value.
    var flags: Int = 0
        private set
    /**
     * Holds ids 0 to 9. get ignores flags, so an id that was never set reads as 0.
     */
    private val values = IntArray(10)

    operator fun get(id: Int): Int = values[id]

    fun getSlot1(): Int = if (isSet(1)) values[1] else -1

    fun getSlot7(): Int = if (isSet(7)) values[7] else 65535

    fun getSlot4(): Int = if (isSet(4)) values[4] else Integer.MAX_VALUE

    fun getSlot5(defaultValue: Int): Int = if (isSet(5)) values[5] else defaultValue

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return (flags and bit) != 0
    }

    fun merge(other: Settings2) {
        for (id in values.indices) {
            if (other.isSet(id)) {
                this[id] = other[id]
            }
        }
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Ids outside 0..9 are dropped without error, and this is still returned so calls can be
        // chained.
        if (id >= 0 && id < values.size) {
            flags = flags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun count(): Int = Integer.bitCount(flags)

    companion object {

    }
}
