package y4;

/** The state of a continuation that is active and not yet resumed. */
public final class b_2 {
    public static final Object a = new Object() {
        @Override
        public String toString() {
            return "Active";
        }
    };
}
