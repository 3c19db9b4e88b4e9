/*
 * Receives Binder calls for the push service interface and unpacks transaction 1 into an optional
 * Bundle passed to process. Every other transaction code goes to Binder's default handling.
 */
package mcs;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/** The receiving side of "com.mcs.aidl.IMcsSdkService": transaction 1 carries one Bundle. */
public abstract class McsServiceStub extends Binder implements McsService {
    public static final int version = 1;
    public static final String DESCRIPTOR = "com.mcs.aidl.IMcsSdkService";

    public abstract void process(Bundle bundle);

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Throws SecurityException if the caller wrote a different interface token.
        data.enforceInterface(DESCRIPTOR);
        // The leading int marks whether a Bundle follows; 0 passes null to process.
        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
        process(bundle);
        // Tells the caller's readException that the call succeeded.
        reply.writeNoException();
        return true;
    }
}
