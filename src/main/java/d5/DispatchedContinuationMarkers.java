package d5;

/** The marker a reusable continuation's slot holds while it is claimed. */
public final class DispatchedContinuationMarkers {
    public static final Object REUSABLE_CLAIMED = new Object() {
        @Override
        public String toString() {
            return "REUSABLE_CLAIMED";
        }
    };
}
