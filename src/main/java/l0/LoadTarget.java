package l0;

/** Where a loaded image goes. */
public interface LoadTarget {
}
