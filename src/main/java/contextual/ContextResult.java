/*
 * Declares a context that lists its elements and yields an extended context through plus.
 */
package contextual;

import java.util.List;

public interface ContextResult {
    ContextResult plus(ContextElement element);

    List<ContextElement> elements();
}
