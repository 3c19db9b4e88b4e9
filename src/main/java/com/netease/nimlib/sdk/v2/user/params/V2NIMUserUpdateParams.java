/*
 * Partial-update holder for one's own profile in which each field starts null and each setter
 * stores its argument as given. Only the fields a caller sets carry a change, and setting one back
 * to null takes it out of the update again.
 */
package com.netease.nimlib.sdk.v2.user.params;

/**
 * Changes to one's own profile; a null field stays as it is.
 */
public class V2NIMUserUpdateParams {
    private String name;
    private String avatar;
    private String sign;
    private String email;
    private String birthday;
    private String mobile;
    /**
     * Boxed Integer rather than int, unlike V2NIMUser.getGender, so that null can stand for
     * leaving gender as it is; an int would always carry a value.
     */
    private Integer gender;
    private String serverExtension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getServerExtension() {
        return serverExtension;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }


}
