/*
 * Holds a mutable map of default values keyed by string, which starts out empty.
 */
package config;

import java.util.HashMap;
import java.util.Map;

public class DefaultsHolder {
    public final Map<String, Object> values = new HashMap<>();

    public DefaultsHolder() {
    }
}
