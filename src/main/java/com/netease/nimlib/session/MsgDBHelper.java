/*
 * Static access to one SQLite file holding two tables: stick_top_session, keyed by session id and
 * type, and team_msg_ack, a set of message client ids. Every public method calls db() first, which
 * builds the open helper lazily and returns a writable database, creating both tables on first
 * open. Rows are written with replace, so writing the same key again overwrites the row instead of
 * duplicating it.
 */
package com.netease.nimlib.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.util.CollectionUtil;
import com.netease.nimlib.v2.egl.task.ExternalEglTask;

import java.util.ArrayList;
import java.util.List;

/** The local message store: stick-top sessions and the messages whose team read receipt was sent. */
public class MsgDBHelper {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** The store of the SDK's current context, opened again when the SDK is initialised anew. */
    private static synchronized SQLiteDatabase db() {
        Context context = NimContext.getContext();
        // The context is compared by reference, so any different instance, not just a missing
        // helper, makes a new helper.
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, "nim_msg.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE stick_top_session (session_id TEXT, session_type INTEGER, ext TEXT,"
                            + " create_time INTEGER, update_time INTEGER, PRIMARY KEY (session_id, session_type))");
                    db.execSQL("CREATE TABLE team_msg_ack (client_id TEXT PRIMARY KEY)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public static List<StickTopSessionInfo> queryStickTopSession() {
        List<StickTopSessionInfo> list = new ArrayList<>();
        // Null columns return all columns in table order, so indexes 0 to 4 below match
        // session_id, session_type, ext, create_time and update_time as created in onCreate. The
        // newest update comes first, and try-with-resources closes the cursor.
        try (Cursor cursor = db().query("stick_top_session", null, null, null, null, null, "update_time DESC")) {
            while (cursor.moveToNext()) {
                list.add(new StickTopSessionInfoImpl(cursor.getString(0), SessionTypeEnum.typeOfValue(cursor.getInt(1)),
                        cursor.getString(2), cursor.getLong(3), cursor.getLong(4)));
            }
        }
        return list;
    }

    /** Saves synced stick-top sessions, replacing the rows of the same sessions. */
    public static void saveStickTopSessions(List<StickTopSessionInfo> sessions) {
        // A null list converts to an empty one, so nothing is written.
        List<ContentValues> rows = CollectionUtil.toList(sessions, new ObjectTransformer(6));
        SQLiteDatabase db = db();
        for (ContentValues row : rows) {
            db.replace("stick_top_session", null, row);
        }
    }

    /** Removes the stick-top rows of these sessions. */
    public static void deleteStickTopSessions(List<ExternalEglTask> sessions) {
        // ids is built from sessions in iteration order, so ids[i] pairs with the session the loop
        // is on; both must walk the same list.
        String[] ids = MsgDBHelperUtils.toArgs(sessions, new ObjectTransformer(0));
        SQLiteDatabase db = db();
        int i = 0;
        for (ExternalEglTask session : sessions) {
            db.delete("stick_top_session", "session_id = ? AND session_type = ?",
                    new String[]{ids[i++], String.valueOf(session.sessionType.getValue())});
        }
    }

    public static void markHasSendTeamMsgAck(List<String> clientIds) {
        SQLiteDatabase db = db();
        for (String clientId : clientIds) {
            ContentValues row = new ContentValues();
            row.put("client_id", clientId);
            // client_id is the primary key, so marking an id twice leaves one row.
            db.replace("team_msg_ack", null, row);
        }
    }

    public static boolean hasSendTeamMsgAck(String clientId) {
        try (Cursor cursor = db().query("team_msg_ack", null, "client_id = ?", new String[]{clientId}, null, null, null)) {
            // True when at least one row matches, meaning the id was marked.
            return cursor.moveToFirst();
        }
    }
}
