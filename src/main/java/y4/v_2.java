package y4;

/** Markers of a job's completion: e_3 means it is still completing (waiting for children). */
public final class v_2 {
    public static final Object e_3 = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };
}
