/*
 * Declares an empty marker interface with no methods of its own.
 */
package services;

public interface PlatformService {
}
