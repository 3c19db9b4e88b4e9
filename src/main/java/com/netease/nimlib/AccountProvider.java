package com.netease.nimlib;

/**
 * The logged-in account, for the SDK's parts.
 */
public final class AccountProvider {
    private AccountProvider() {
    }

    public static String getAccount() {
        return CurrentAccount.getAccount();
    }
}
