// Stand-in for loading the native engine libraries (libnertc_sdk and the feature libraries), which
// can't be had: under Robolectric this shadow records each requested library and loads nothing.
package nertcengine;

import com.netease.yunxin.lite.util.NativeLibLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

@Implements(NativeLibLoader.class)
public class ShadowNativeLibLoader {
    private static final List<String> LOADED = new ArrayList<>();

    @Implementation
    protected static void loadLibrary(String name) {
        synchronized (LOADED) {
            LOADED.add(name);
        }
    }

    /** The library names asked for, in order. */
    public static List<String> loaded() {
        synchronized (LOADED) {
            return new ArrayList<>(LOADED);
        }
    }

    @Resetter
    public static void reset() {
        synchronized (LOADED) {
            LOADED.clear();
        }
    }
}
