/*
 * A CancellationException with the fixed message collection aborted, carrying the object that owns
 * the aborted collection.
 */
package streaminternal

import java.util.concurrent.CancellationException

class AbortCollectionException(@JvmField val owner: Any) : CancellationException("collection aborted")
