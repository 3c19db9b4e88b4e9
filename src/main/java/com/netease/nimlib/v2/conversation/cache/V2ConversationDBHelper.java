package com.netease.nimlib.v2.conversation.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.Map;

/**
 * The local store of the V2 conversations: one row per conversation id, with its record as JSON.
 * Writes come as tasks (app.chatroom.task.ChatroomCallbackTask, kind 2) with a map of conversation
 * id to record.
 */
public class V2ConversationDBHelper extends SQLiteOpenHelper {
    private static final Gson GSON = new Gson();

    public V2ConversationDBHelper(Context context) {
        super(context, "nim_v2_conversation.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE conversation (conversation_id TEXT PRIMARY KEY, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Saves each conversation of the map in one transaction, replacing the rows of the same ids. */
    public static void a(V2ConversationDBHelper helper, Map<?, ?> conversations) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<?, ?> entry : conversations.entrySet()) {
                ContentValues row = new ContentValues();
                row.put("conversation_id", String.valueOf(entry.getKey()));
                row.put("data", GSON.toJson(entry.getValue()));
                db.replace("conversation", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
