/*
 * Callback interface that receives one raw, untyped list of results per call.
 */
package consumers;

import java.util.List;

public interface ListConsumer {
    void accept(List results);
}
