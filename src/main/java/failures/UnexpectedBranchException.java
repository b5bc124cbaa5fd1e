/*
 * Unchecked exception for an unhandled branch number, kept in both the message and a field.
 */
package failures;

public class UnexpectedBranchException extends RuntimeException {
    public final int branch;

    public UnexpectedBranchException(int branch) { super("Unexpected branch " + branch); this.branch = branch; }
}
