package y4;

/** A continuation's completed state; idempotentResume is its idempotent-resume token, if any. */
public final class CompletedContinuation {
    public final Object result;
    public final Object idempotentResume;

    public CompletedContinuation(Object result, Object idempotentResume) {
        this.result = result;
        this.idempotentResume = idempotentResume;
    }
}
