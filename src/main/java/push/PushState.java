package push;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/** The OPPO push adapter's one state: its parsers and processors, the app's callback, its context. */
public final class PushState {
    public static int instanceCount;
    public ArrayList parsers;
    public ArrayList processors;
    public Object pushCallback;
    public ConcurrentHashMap dataMap;
    public Context context;
}
