package com.netease.nimlib;

/**
 * The account logged in now: set on login, cleared on logout.
 */
public final class e_2 {
    private static volatile String account;

    private e_2() {
    }

    public static void a(String accountId) {
        account = accountId;
    }

    /**
     * The logged-in account, or null when nobody is logged in.
     */
    public static String b() {
        return account;
    }
}
