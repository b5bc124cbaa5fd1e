/*
 * Lets an object add elements to a context builder and return the resulting context.
 */
package contextual;

public interface ContextContributor {
    ContextResult contribute(ContextBuilder builder);
}
