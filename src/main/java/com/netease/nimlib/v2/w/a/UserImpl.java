/*
 * Holds one user's profile as an immutable value that implements V2NIMUser. The public constructor
 * sets eleven final fields in one fixed order, each getter returns its field, and there are no
 * setters, so an instance never changes after construction. toString picks between a full and a
 * short form based on ModelLog verbosity, so whether profile details such as email or mobile reach
 * logs depends on that global switch.
 */
package com.netease.nimlib.v2.w.a;

import com.netease.nimlib.log.ModelLog;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

public class UserImpl implements V2NIMUser {

    private final String accountId;
    private final String name;
    private final String avatar;
    private final String sign;
    private final String email;
    private final String birthday;
    private final String mobile;
    /**
     * gender is a plain int; nothing here checks its range or gives its values a meaning.
     */
    private final int gender;
    private final String serverExtension;
    /**
     * createTime and updateTime are stored exactly as passed, and nothing here checks their units
     * or that updateTime is not earlier than createTime.
     */
    private final long createTime;
    private final long updateTime;

    @Override
    public String toString() {
        // When ModelLog.isVerbose() is true every field is printed; otherwise only accountId and the two
        // timestamps, leaving out name, contact fields, gender and serverExtension.
        if (ModelLog.isVerbose()) {
            return "V2NIMUser{" +
                    "accountId='" + accountId + '\'' +
                    ", name='" + name + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", sign='" + sign + '\'' +
                    ", email='" + email + '\'' +
                    ", birthday='" + birthday + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", gender=" + gender +
                    ", serverExtension='" + serverExtension + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    '}';
        } else {
            return "V2NIMUser{" +
                    "accountId='" + accountId + '\'' +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    /**
     * Fills every String field with an empty string and every number with 0, so an instance built
     * this way has no null fields; being private, it can only be reached from inside this class or
     * by reflection.
     */
    private UserImpl() {
        this("", "", "", "", "", "", "", 0, "", 0, 0);
    }

    /**
     * Stores each argument as given, with no null checks or copies; all seven String parameters
     * share one type, so swapping two of them (for example email and mobile) still compiles and
     * silently mislabels the data.
     */
    public UserImpl(String accountId, String name,
               String avatar, String sign,
               String email, String birthday,
               String mobile, int gender,
               String serverExtension, long createTime,
               long updateTime) {
        this.accountId = accountId;
        this.name = name;
        this.avatar = avatar;
        this.sign = sign;
        this.email = email;
        this.birthday = birthday;
        this.mobile = mobile;
        this.gender = gender;
        this.serverExtension = serverExtension;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }


    /**
     * Each getter returns its stored field directly, so a null passed to the constructor comes
     * back as null.
     */
    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int getGender() {
        return gender;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    @Override
    public String getSign() {
        return sign;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }
}
