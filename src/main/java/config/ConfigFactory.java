package config;

/**
 * Returns a new DefaultsHolder on each call.
 */
public class ConfigFactory {
    public static DefaultsHolder create() {
        return new DefaultsHolder();
    }
}
