// Stand-in for the X5 file reader (com.tencent.tbs.reader.TbsFileInterfaceImpl). With no web core
// it shows the file's text in a plain TextView inside the given container; a missing or unreadable
// file fails the open with -1. Closing tells the callback (action 7000, typeId 1) and drops the view.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TbsFileInterfaceImpl {
    static final TbsFileInterfaceImpl instance = new TbsFileInterfaceImpl();

    TextView view;
    ITbsReaderCallback callback;
    int lastCommand;

    public static TbsFileInterfaceImpl getInstance() {
        return instance;
    }

    public int openFileReader(Context context, Bundle param, ITbsReaderCallback callback, FrameLayout container) {
        String path = param.getString("filePath");
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        try {
            TextView text = new TextView(context);
            text.setText(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            container.addView(text);
            this.view = text;
            this.callback = callback;
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public void doCommand(int command, Object data, Object data2) {
        lastCommand = command;
    }

    public void closeFileReader() {
        if (view != null && view.getParent() instanceof FrameLayout) {
            ((FrameLayout) view.getParent()).removeView(view);
        }
        view = null;
        ITbsReaderCallback target = callback;
        callback = null;
        if (target != null) {
            Bundle closed = new Bundle();
            closed.putInt("typeId", 1);
            target.onCallBackAction(7000, closed, null);
        }
    }
}
