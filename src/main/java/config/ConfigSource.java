/*
 * Declares a source that hands back its configuration as a map keyed by string.
 */
package config;

import java.util.Map;

public interface ConfigSource {
    Map<String, Object> values();
}
