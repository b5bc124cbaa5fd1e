/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package quirks;

public class ConfigQuirk {
}
