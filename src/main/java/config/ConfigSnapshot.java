package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies the given map, so later changes to the source do not show; defaults are assigned
 * separately.
 */
public class ConfigSnapshot {
    public final Map<String, Object> values;
    public DefaultsHolder defaults;

    public ConfigSnapshot(Map<String, Object> values) { this.values = new HashMap<>(values); }
}
