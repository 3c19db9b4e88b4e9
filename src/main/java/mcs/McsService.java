package mcs;

import android.os.IInterface;

/** The push service's Binder interface "com.mcs.aidl.IMcsSdkService". */
public interface McsService extends IInterface {
}
