/*
 * A map kept in two parallel arrays, key i beside value i, in insertion order, where findKey scans
 * linearly. IndexedMapEntries exposes it as an entry set whose iterator reads entries by index and
 * can remove the entry it last returned. put grows both arrays by doubling when they are full.
 * After build(), put and iterator removal throw, and add on the entry set always throws. Removal
 * shifts later entries down one place so indices stay dense.
 */
package app.collections

/** A small map keeping keys and values in insertion-ordered arrays; build() makes it read-only. */
class IndexedMap<K, V> {
    private var keysArray = arrayOfNulls<Any?>(8)
    var valuesArray: Array<Any?>? = arrayOfNulls(8)
        private set
    var size = 0
        private set
    private var isReadOnly = false

    val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = IndexedMapEntries(this)

    fun put(key: K, value: V) {
        checkIsMutable()
        var index = findKey(key)
        if (index < 0) {
            if (size == keysArray.size) {
                // Full at 8 entries, both arrays go to 16; they stay the same length so one index
                // serves both.
                keysArray = keysArray.copyOf(size * 2)
                valuesArray = valuesArray!!.copyOf(size * 2)
            }
            index = size++
            keysArray[index] = key
        }
        valuesArray!![index] = value
    }

    fun build(): IndexedMap<K, V> {
        isReadOnly = true
        return this
    }

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun findKey(key: K): Int = (0 until size).firstOrNull { keysArray[it] == key } ?: -1

    fun containsEntry(entry: Map.Entry<K, V>): Boolean {
        val index = findKey(entry.key)
        return index >= 0 && valuesArray!![index] == entry.value
    }

    fun removeKeyAt(index: Int) {
        keysArray.copyInto(keysArray, index, index + 1, size)
        valuesArray!!.copyInto(valuesArray!!, index, index + 1, size)
        size--
        keysArray[size] = null
        valuesArray!![size] = null
    }

    @Suppress("UNCHECKED_CAST")
    fun entryAt(index: Int): MutableMap.MutableEntry<K, V> =
        java.util.AbstractMap.SimpleImmutableEntry(keysArray[index] as K, valuesArray!![index] as V)
}

/** The entry set of an IndexedMap. */
class IndexedMapEntries<K, V>(val map: IndexedMap<K, V>) :
    AbstractMapEntrySet<MutableMap.MutableEntry<K, V>, K, V>() {
    override val size: Int get() = map.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = object : MutableIterator<MutableMap.MutableEntry<K, V>> {
        private var next = 0

        override fun hasNext() = next < map.size

        override fun next() = map.entryAt(next++)

        override fun remove() {
            map.checkIsMutable()
            // --next points back at the entry just returned; after the shift the following entry
            // sits at that index, so the next call to next() reads it without skipping one.
            map.removeKeyAt(--next)
        }
    }
}
