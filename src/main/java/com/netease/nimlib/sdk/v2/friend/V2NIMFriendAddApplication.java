/*
 * Mutable serializable friend request. It reaches V2NIMFriendListener on arrival and on rejection,
 * is listed in V2NIMFriendAddApplicationResult, and is handed back whole to acceptAddApplication
 * or rejectAddApplication. Its setters store values without any check.
 */
package com.netease.nimlib.sdk.v2.friend;

/**
 * A request to become friends: who asked whom, with what words, and its state.
 */
public class V2NIMFriendAddApplication implements java.io.Serializable {
    private String applicantAccountId;
    private String recipientAccountId;
    /**
     * Kept apart from applicant and recipient. Nothing requires it to match either of them.
     */
    private String operatorAccountId;
    /**
     * Text sent with the request. rejectAddApplication takes its own postscript as a separate
     * argument.
     */
    private String postscript;
    /**
     * INIT, AGREED or REJECTED (values 0, 1 and 2), and null until set.
     */
    private com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus status;
    /**
     * A plain long whose unit this class does not fix.
     */
    private long timestamp;

    public String getApplicantAccountId() {
        return applicantAccountId;
    }

    public void setApplicantAccountId(String applicantAccountId) {
        this.applicantAccountId = applicantAccountId;
    }

    public String getRecipientAccountId() {
        return recipientAccountId;
    }

    public void setRecipientAccountId(String recipientAccountId) {
        this.recipientAccountId = recipientAccountId;
    }

    public String getOperatorAccountId() {
        return operatorAccountId;
    }

    public void setOperatorAccountId(String operatorAccountId) {
        this.operatorAccountId = operatorAccountId;
    }

    public String getPostscript() {
        return postscript;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus getStatus() {
        return status;
    }

    public void setStatus(com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


}
