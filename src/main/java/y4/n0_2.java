package y4;

/** A completion value boxed so it is not taken for a state. */
public final class n0_2 {
    public final Object a;

    public n0_2(Object a) {
        this.a = a;
    }
}
