/*
 * Declares no members, so its instances are told apart only by identity.
 */
package recycler;

public class Holder {
}
