/*
 * Holds a target, two ints and a payload object for one of two deferred calls. Which call runs
 * depends only on the constructor that built the task.
 */
package com.netease.lava.nertc.impl;

import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

import java.util.List;

// Forwards the captured arguments to the handler selected by mode.
public final class ChatMessageListIntTask implements Runnable {
    public final Object view;
    public final int firstValue;
    public final int secondValue;
    public final Object items;
    public final int mode;

    /**
     * Mode 0: the target is a NERtcSinkWrapper and the String is stored in items, so run casts
     * items back to String for invokeChannelMediaRelayEvent.
     */
    public ChatMessageListIntTask(NERtcSinkWrapper view, int code, int code2, String message) {
        this.mode = 0;
        this.view = view;
        this.firstValue = code;
        this.secondValue = code2;
        this.items = message;
    }

    /**
     * Mode 1: the List goes into items and code2 into secondValue. run passes them to
     * ChatMessageListView.c in the order view, firstValue, items, secondValue.
     */
    public ChatMessageListIntTask(ChatMessageListView view, int code, List items, int code2) {
        this.mode = 1;
        this.view = view;
        this.firstValue = code;
        this.items = items;
        this.secondValue = code2;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int firstValue = this.firstValue;
        int secondValue = this.secondValue;
        Object items = this.items;
        Object view = this.view;
        switch(mode) {
            case 0:
                NERtcSinkWrapper.invokeChannelMediaRelayEvent((NERtcSinkWrapper)view, firstValue, secondValue, (String)items);
                break;
            default:
                ChatMessageListView.c((ChatMessageListView)view, firstValue, (List)items, secondValue);
        }

    }
}
