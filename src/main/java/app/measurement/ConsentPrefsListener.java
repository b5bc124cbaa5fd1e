/*
 * Reacts only to changes of the IABTCF_TCString preference key by logging a debug line and
 * scheduling the host's tcfRefreshTask with 500.
 */
package app.measurement;

import android.content.SharedPreferences;

import util.Checks;

public final class ConsentPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public AppController host;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("IABTCF_TCString".equals(key)) {
            AppController appController = this.host;
            appController.logger().debug.log("IABTCF_TCString change picked up in listener.");
            DelayedTask delayedTask = appController.tcfRefreshTask;
            // Throws here if the refresh task has not been created yet.
            Checks.checkNotNull(delayedTask);
            delayedTask.schedule(500L);
        }
    }
}
