package transitions;

/** How a loaded resource enters its target. */
public interface ResourceTransition {
}
