/*
 * Process-wide flags and the lock that OneManagerImpl uses to run its global setup once.
 */
package lorritra.impl;

public abstract class InitState {
    public static boolean initialized = false;
    public static boolean enabled = true;
    public static final Object lock = new Object();
}
