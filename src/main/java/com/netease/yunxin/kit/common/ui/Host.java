/*
 * Builds absolute URLs for the server's REST endpoints by appending a fixed path to SERVER_PREFIX.
 * Every getter reads the prefix at call time. Assigning the public static SERVER_PREFIX therefore
 * redirects each URL built afterward, while strings already returned keep the old host.
 */
package com.netease.yunxin.kit.common.ui;

public class Host {
    // /api/discovery/sites  [GET]返回发现网址列表
    // /api/user/search      [POST]查找用户 { "userName": "123", page: 1, count: 100 }
    // /api/user/getLastLoginInfo [GET]获取最新登陆的版本信息
    // /api/other/checkupdate [GET] 版本更新
    // /api/emoji/delete   [POST]表情删除
    // /api/emoji/search  [POST]表情查询
    // /api/emoji/save  [POST]表情保存
    // /api/team/destory  [POST]话闭群

    public static String SERVER_PREFIX = "https://203.0.113.10";

    public static String getApi_UserLogin() {
        StringBuilder sb = new StringBuilder();
        // Each path begins with a slash, so SERVER_PREFIX must not end with one, or the URL gets a
        // double slash.
        sb.append(SERVER_PREFIX);
        sb.append("/api/user/login");
        return sb.toString();
    }
    public static String getApi_OtherCheckupdate() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/other/checkupdate");
        return sb.toString();
    }
    public static String getApi_DiscoverySites() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/discovery/sites");
        return sb.toString();
    }

    /**
     * The path is sent as written, so it must match the server's route character for character.
     */
    public static String getApi_TeamDestroy() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/team/destory");
        return sb.toString();
    }

    public static String getApi_EmojiDelete() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/emoji/delete");
        return sb.toString();
    }

    public static String getApi_EmojiSave() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/emoji/save");
        return sb.toString();
    }

    public static String getApi_EmojiSearch() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/emoji/search");
        return sb.toString();
    }

    /**
     * Team creation and renaming have no entry in the endpoint list above.
     */
    public static String getApi_TeamCreate() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/team/create");
        return sb.toString();
    }
    public static String getApi_TeamModifyname() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/team/modifyname");
        return sb.toString();
    }

    /**
     * The route is clearTeamMessage; only the getter's name speaks of history.
     */
    public static String getApi_ClearTeamHistory() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/team/clearTeamMessage");
        return sb.toString();
    }
    /**
     * This getter and getUser_Search use a different naming style from the getApi_ getters, so
     * look for get_ and getUser_ too when collecting every endpoint.
     */
    public static String get_Last_LoginInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/user/getLastLoginInfo");
        return sb.toString();
    }
    public static String getUser_Search() {
        StringBuilder sb = new StringBuilder();
        sb.append(SERVER_PREFIX);
        sb.append("/api/user/search");
        return sb.toString();
    }
}
