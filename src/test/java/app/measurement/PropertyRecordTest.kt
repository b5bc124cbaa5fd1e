/*
 * Round-trips a 33-field PropertyRecord through a Parcel once for each value of its nullable
 * Boolean argument. Every declared field but CREATOR is compared by reflection, so a field left
 * out of the write or the read fails here.
 */
package app.measurement

import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PropertyRecordTest {
    @Test fun parcel() {
        for (o in listOf(null, true, false)) {
            val r = PropertyRecord("a", "", "c", "d", 5, 6, "g", true, true, 10, "k", 12, 13, true, true, "p", o, 17, arrayListOf("e"), "t", "u", "v", "w", true, 25, 26, "A", 28, 29, "D", "E", 32, 33)
            val p = Parcel.obtain(); r.writeToParcel(p, 0); p.setDataPosition(0)
            val q = PropertyRecord.CREATOR.createFromParcel(p)
            val fs = PropertyRecord::class.java.declaredFields.filter { it.name != "CREATOR" }
            assertEquals(33, fs.size)
            for (f in fs) assertEquals(f.name, f.get(r), f.get(q))
        }
        // The 32-argument constructor leaves appInstanceId and consentString null, maps its 4 and
        // e to timestampMillis and name, and rejects an empty first argument.
        val c = { id: String -> PropertyRecord(id, "", "c", 4, "e", 6, 7, "h", true, true, "k", 12, 13, true, true, "p", null, 18, null, "t", "u", "v", true, 24, 25, "z", 27, 28, "C", "D", 31, 32) }
        val r = c("a")
        assertEquals(listOf(null, null, 4L, "e"), listOf(r.appInstanceId, r.consentString, r.timestampMillis, r.name))
        assertThrows(IllegalArgumentException::class.java) { c("") }
    }
}
