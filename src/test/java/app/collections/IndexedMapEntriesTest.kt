/*
 * Checks that an IndexedMap's entry set matches entries on key and value together, removes only
 * exact matches and keeps the remaining entries in insertion order. It also checks that the
 * entries of a built map refuse removal.
 */
package app.collections

import java.util.AbstractMap.SimpleEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class IndexedMapEntriesTest {
    private fun map() = IndexedMap<String, Int>().apply { put("a", 1); put("b", 2); put("c", 3) }

    @Test
    fun containsAndRemoveNeedKeyAndValue() {
        val map = map()
        val entries = map.entries
        assertTrue(entries.contains(SimpleEntry("b", 2)))
        assertFalse(entries.contains(SimpleEntry("b", 3)))

        // An entry whose key matches but whose value differs is neither found nor removed, and the
        // size stays at 3.
        assertFalse(entries.remove(SimpleEntry("b", 3)))
        assertEquals(3, entries.size)
        assertTrue(entries.remove(SimpleEntry("b", 2)))
        assertEquals(listOf("a" to 1, "c" to 3), entries.map { it.key to it.value })
    }

    @Test
    fun readOnlyMapRefusesRemoval() {
        val entries = map().build().entries
        // Removal throws even for an entry that is absent, and the size is unchanged.
        assertThrows(UnsupportedOperationException::class.java) { entries.remove(SimpleEntry("z", 9)) }
        assertEquals(3, entries.size)
    }
}
