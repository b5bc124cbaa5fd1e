/*
 * Declares no members, so it carries no option values.
 */
package remote;

public class RemoteOptions {
}
