/*
 * Checks that ConsentPrefsListener ignores other preferences. On an IABTCF_TCString change it logs
 * at level 3 (Log.DEBUG) under FA and schedules the host's delayed refresh task, which runs only
 * once the main looper has advanced 500 ms.
 */
package app.measurement

import android.os.*
import android.preference.PreferenceManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConsentPrefsListenerTest {
    @Test fun refresh() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        var runs = 0
        val l = ConsentPrefsListener()
        l.host = AppController(Any(), MeasurementLog("FA"))
        l.host.tcfRefreshTask = DelayedTask(Handler(Looper.getMainLooper())) { runs++ }
        prefs.registerOnSharedPreferenceChangeListener(l)
        val put = { k: String -> prefs.edit().putString(k, "$runs").apply() }
        put("other"); put("IABTCF_TCString")
        val log = ShadowLog.getLogsForTag("FA").single()
        assertEquals(3 to "IABTCF_TCString change picked up in listener.", log.type to log.msg)
        assertEquals(0, runs)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(1, runs)
        l.host.tcfRefreshTask = null
        // With the task cleared, a further change still logs and then the NullPointerException
        // escapes through apply's listener call, leaving two lines under FA.
        assertThrows(NullPointerException::class.java) { put("IABTCF_TCString") }
        assertEquals(2, ShadowLog.getLogsForTag("FA").size)
    }
}
