package com.netease.yunxin.app.im.login.bean;

/** The back end's answer to /api/user/login: code 0 with the account's data, or 1 with a message. */
public class LoginBean {

  private int code;
  private String msg;
  private Data data;

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public Data getData() {
    return data;
  }

  public static class Data {
    /** The IM account id. */
    public long id;
    /** The back end's token, sent with later requests. */
    public String token;
    /** The IM login token. */
    public String nimtoken;
  }
}
