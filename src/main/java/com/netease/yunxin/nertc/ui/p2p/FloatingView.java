package com.netease.yunxin.nertc.ui.p2p;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The small floating window of a call: one line of the call's state (waiting, its duration) over
 * the app. Its updates come as tasks on the main thread (app.chatroom.task.ChatroomCallbackTask's
 * default kind), each with the text to show.
 */
public class FloatingView extends AppCompatTextView {

    public FloatingView(Context context) {
        super(context);
    }

    /** Shows text in the window. */
    public static void a(FloatingView view, String text) {
        view.setText(text);
    }
}
