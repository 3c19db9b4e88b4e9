package com.netease.nimlib.sdk.v2.ai.model;

/**
 * An AI account: its id, shown name and avatar, and the model that answers for it.
 */
public class V2NIMAIUser implements java.io.Serializable {
    private String accountId;
    private String name;
    private String avatar;
    private String model;

    public V2NIMAIUser() {
    }

    public V2NIMAIUser(String accountId, String name, String avatar, String model) {
        this.accountId = accountId;
        this.name = name;
        this.avatar = avatar;
        this.model = model;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getModel() {
        return model;
    }


}
