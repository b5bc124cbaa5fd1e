/*
 * Holds the array of key responders in a field typed as Object.
 */
package input;

import keyboard.KeyResponder;

public class KeyEventHandler {
    public final Object responders;

    public KeyEventHandler(KeyResponder[] responders) { this.responders = responders; }
}
