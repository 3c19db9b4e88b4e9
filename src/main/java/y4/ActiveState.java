package y4;

/** The state of a continuation that is active and not yet resumed. */
public final class ActiveState {
    public static final Object INSTANCE = new Object() {
        @Override
        public String toString() {
            return "Active";
        }
    };
}
