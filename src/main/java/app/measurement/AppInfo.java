/*
 * Holds one app id string, fixed at construction.
 */
package app.measurement;

public class AppInfo {
    private final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
