/*
 * Entry-set lookups and removals go to the backing map, reached by casting this set to
 * IndexedMapEntries, so any subclass must also be that type.
 */
package app.collections

/**
 * The base class for entry sets of maps
 */
abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    @Suppress("UNCHECKED_CAST")
    final override fun contains(element: E): Boolean =
        (this as IndexedMapEntries<K, V>).map.containsEntry(element)

    @Suppress("UNCHECKED_CAST")
    final override fun remove(element: E): Boolean {
        val map = (this as IndexedMapEntries<K, V>).map
        map.checkIsMutable()
        val index = map.findKey(element.key)
        if (index >= 0) {
            val values = map.valuesArray!!
            // A matching key is not enough; if the stored value differs, the map is left unchanged
            // and false is returned.
            if (values[index] == element.value) {
                map.removeKeyAt(index)
                return true
            }
        }
        return false
    }
}
