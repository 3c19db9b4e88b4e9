package y4;

/** Markers of a job's completion: COMPLETING_WAITING_CHILDREN means it is still completing (waiting for children). */
public final class JobSupportMarkers {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };
}
