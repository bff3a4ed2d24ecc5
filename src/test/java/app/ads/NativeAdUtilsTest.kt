/*
 * Checks that insertAdPositions copies items with an AdPlaceholder after the first item and after
 * every placement items after that, records slot indexes, and rejects placement 0.
 */
package app.ads

import model.AdPlaceholder
import org.junit.Assert.assertEquals
import org.junit.Test

class NativeAdUtilsTest {
    @Test fun slotFollowsFirstItemThenEveryPlacement() {
        val shown = ArrayList<Any>()
        val slots = ArrayList<Int>()
        NativeAdUtils.insertAdPositions(listOf("A", "B", "C", "D", "E", "F", "G"), shown, slots, 3)
        assertEquals(listOf("A", "ad", "B", "C", "D", "ad", "E", "F", "G", "ad"), shown.map { if (it is AdPlaceholder) "ad" else it })
        // With placement 3, the slot after A sits at index 1, after D at 5 and after G at 9.
        assertEquals(listOf(1, 5, 9), slots)
    }

    @Test(expected = ArithmeticException::class) fun zeroPlacementThrows() {
        NativeAdUtils.insertAdPositions(listOf("A"), ArrayList<Any>(), ArrayList<Int>(), 0)
    }
}
