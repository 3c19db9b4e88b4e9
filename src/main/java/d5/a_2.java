package d5;

/** The marker a reusable continuation's slot holds while it is claimed. */
public final class a_2 {
    public static final Object d = new Object() {
        @Override
        public String toString() {
            return "REUSABLE_CLAIMED";
        }
    };
}
