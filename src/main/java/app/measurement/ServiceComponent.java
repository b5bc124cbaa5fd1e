/*
 * Holds the ConfigStore and AppInfo given at construction: config as a public field, appInfo
 * through an accessor.
 */
package app.measurement;

public class ServiceComponent {
    public final ConfigStore config;
    private final AppInfo appInfo;

    public ServiceComponent(ConfigStore config, AppInfo appInfo) {
        this.config = config;
        this.appInfo = appInfo;
    }

    public AppInfo appInfo() {
        return appInfo;
    }
}
