package com.netease.yunxin.app.im.login.bean;

import android.text.TextUtils;

/** One remembered account of the login history, kept as JSON in the config preferences. */
public class LoginHistoryUser {

  private String account;
  private String password;
  private String nickname;
  private long loginTime;

  public LoginHistoryUser(String account, String password, String nickname, long loginTime) {
    this.account = account;
    this.password = password;
    this.nickname = nickname;
    this.loginTime = loginTime;
  }

  public String getAccount() {
    return account;
  }

  public String getPassword() {
    return password;
  }

  /** The nickname, or the account when there is none. */
  public String getDisplayName() {
    return TextUtils.isEmpty(nickname) ? account : nickname;
  }
}
