package mcs;

import android.os.IBinder;

/** A remote push service: calls go to its Binder. */
public final class McsServiceProxy implements McsService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
