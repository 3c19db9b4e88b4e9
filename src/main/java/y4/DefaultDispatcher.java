/*
 * Exposes the coroutines library's shared Default dispatcher, read once when this class loads.
 */
package y4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The default dispatcher. */
public final class DefaultDispatcher {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getDefault();
}
