/*
 * Config keys, each with the text used when a store holds no value for that key.
 */
package app.measurement;

public enum ConfigFlags {
    FETCH_FLAG("measurement.fetch_flag", "false"),
    FETCH_VALUE_FLAG("measurement.fetch_value", "");

    public final String key;
    public final String defaultValue;

    ConfigFlags(String key, String defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
