package com.netease.nimlib;

/**
 * The account logged in now: set on login, cleared on logout.
 */
public final class CurrentAccount {
    private static volatile String account;

    private CurrentAccount() {
    }

    public static void setAccount(String accountId) {
        account = accountId;
    }

    /**
     * The logged-in account, or null when nobody is logged in.
     */
    public static String getAccount() {
        return account;
    }
}
