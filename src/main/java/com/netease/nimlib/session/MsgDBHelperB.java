/*
 * Maps a stick-top session to a row whose keys match the stick_top_session columns in MsgDBHelper.
 * The type is stored as its int value, which queryStickTopSession reads back through
 * SessionTypeEnum.typeOfValue.
 */
package com.netease.nimlib.session;

import android.content.ContentValues;

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;

/** A stick-top session as its row in the message store. */
public class MsgDBHelperB {
    public static ContentValues convertStickTopSession(StickTopSessionInfo info) {
        ContentValues values = new ContentValues();
        values.put("session_id", info.getSessionId());
        values.put("session_type", info.getSessionType().getValue());
        values.put("ext", info.getExt());
        values.put("create_time", info.getCreateTime());
        values.put("update_time", info.getUpdateTime());
        return values;
    }
}
