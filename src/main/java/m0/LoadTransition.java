package m0;

/** How a loaded resource enters its target. */
public interface LoadTransition<R> {
}
