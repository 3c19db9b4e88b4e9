package y4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The default dispatcher. */
public final class b0_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
