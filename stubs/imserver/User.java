/*
 * Stand-in for the IM server (outside host): a user profile as the server keeps and returns it.
 */
package imserver;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;

import java.io.Serializable;

public class User implements V2NIMUser, NimUserInfo, Serializable {
    final String accountId;
    String name;
    String avatar;
    String sign;
    String email;
    String birthday;
    String mobile;
    int gender;
    String serverExtension;
    final long createTime;
    long updateTime;

    User(String accountId, String name, long now) {
        this.accountId = accountId;
        this.name = name;
        this.createTime = now;
        this.updateTime = now;
    }

    User copy() {
        User u = new User(accountId, name, createTime);
        u.avatar = avatar;
        u.sign = sign;
        u.email = email;
        u.birthday = birthday;
        u.mobile = mobile;
        u.gender = gender;
        u.serverExtension = serverExtension;
        u.updateTime = updateTime;
        return u;
    }

    @Override public String getAccountId() { return accountId; }
    @Override public String getAccount() { return accountId; }
    @Override public String getName() { return name; }
    @Override public String getAvatar() { return avatar; }
    @Override public String getSign() { return sign; }
    @Override public String getEmail() { return email; }
    @Override public String getBirthday() { return birthday; }
    @Override public String getMobile() { return mobile; }
    @Override public int getGender() { return gender; }
    @Override public String getServerExtension() { return serverExtension; }
    @Override public long getCreateTime() { return createTime; }
    @Override public long getUpdateTime() { return updateTime; }
}
