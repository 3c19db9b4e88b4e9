package y4;

/** A completion value boxed so it is not taken for a state. */
public final class IncompleteStateBox {
    public final Object state;

    public IncompleteStateBox(Object state) {
        this.state = state;
    }
}
