/*
 * Declares no fields or methods.
 */
package requests;

public class Request {
}
