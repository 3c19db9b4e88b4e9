package y4;

/** A completion by exception; b tells whether it was handled. */
public final class m_2 {
    public final Throwable a;
    public final boolean b;

    public m_2(Throwable a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
