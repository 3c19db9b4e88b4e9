package y4;

/** A continuation's completed state; d is its idempotent-resume token, if any. */
public final class l_2 {
    public final Object result;
    public final Object d;

    public l_2(Object result, Object d) {
        this.result = result;
        this.d = d;
    }
}
