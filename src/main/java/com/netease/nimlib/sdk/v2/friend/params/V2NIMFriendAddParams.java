package com.netease.nimlib.sdk.v2.friend.params;

/**
 * How to add a friend: at once, or by a request the other side answers.
 */
public class V2NIMFriendAddParams {
    private com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode addMode;
    private String postscript;

    public V2NIMFriendAddParams() {
    }

    public V2NIMFriendAddParams(com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode addMode, String postscript) {
        this.addMode = addMode;
        this.postscript = postscript;
    }

    public com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddMode getAddMode() {
        return addMode;
    }

    public String getPostscript() {
        return postscript;
    }


}
