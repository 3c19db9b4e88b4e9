/*
 * Turns activity-result callbacks and message-read notifications into calls on a ChatBaseFragment.
 * Each instance carries one integer type chosen at construction. onActivityResult casts the result
 * to what that launcher produces and forwards it to the matching handler, while messageRead
 * forwards no matter the type.
 */
package com.netease.yunxin.kit.chatkit.ui.page.fragment;

import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.interfaces.IMessageReader;

import java.util.Map;

public final class ChatBaseResultCallback implements ActivityResultCallback, IMessageReader {
    public final int type;
    public final ChatBaseFragment fragment;

    public ChatBaseResultCallback(ChatBaseFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void messageRead(IMMessageInfo info) {
        ChatBaseFragment.onMessageRead(fragment, info);
    }

    // Dispatches the activity result to the fragment handler selected by type
    @Override
    public final void onActivityResult(Object o) {
        int resultType = this.type;
        ChatBaseFragment chatFragment = fragment;
        // Types 0 and 1 expect a Uri, 2 and 3 a Boolean, and 4 and 5 an ActivityResult. Any other
        // type is cast to Map, so a permission-result instance needs a type outside 0 to 5.
        switch (resultType) {
            case 0:
                ChatBaseFragment.onPickMediaResult(chatFragment, (Uri) o);
                return;
            case 1:
                chatFragment.onPickFile((Uri) o);
                return;
            case 2:
                chatFragment.onTakePicture((Boolean) o);
                return;
            case 3:
                chatFragment.onCaptureVideo((Boolean) o);
                return;
            case 4:
                chatFragment.onForwardMessage((ActivityResult) o);
                return;
            case 5:
                chatFragment.onSelectLocation((ActivityResult) o);
                return;
            default:
                ChatBaseFragment.onPermissionResult(chatFragment, (Map) o);
                return;
        }
    }
}
