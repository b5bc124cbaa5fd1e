/*
 * Stores config text per app id and then per key, so one key can hold different values for
 * different apps; each method synchronizes on the instance.
 */
package app.measurement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConfigStore {
    private final Map<String, Map<String, String>> values = new HashMap<>();

    public synchronized void put(String appId, String key, String value) {
        values.computeIfAbsent(appId, k -> new HashMap<>()).put(key, value);
    }

    public synchronized boolean lookupFlag(String appId, ConfigFlags flag) {
        String value = values.getOrDefault(appId, Collections.emptyMap()).get(flag.key);
        // A missing value falls back to the parsed default, so FETCH_FLAG gives false. A stored
        // value counts only as exactly "true" or "1", so "TRUE" or "yes" gives false.
        return value == null ? Boolean.parseBoolean(flag.defaultValue) : "true".equals(value) || "1".equals(value);
    }

    public synchronized String lookupFlagValue(String appId, ConfigFlags flag) {
        String value = values.getOrDefault(appId, Collections.emptyMap()).get(flag.key);
        // Unlike lookupFlag, this returns the raw stored text and falls back to the default only
        // when no value exists.
        return value == null ? flag.defaultValue : value;
    }
}
