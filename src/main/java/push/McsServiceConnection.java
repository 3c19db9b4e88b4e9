/*
 * Forwards the extras of a stored intent to a bound service in one binder call, then unbinds. When
 * the connection comes up, it copies the extras into a fresh bundle. It uses a local
 * implementation if the binder has one, or otherwise wraps the binder in a proxy. It then sends
 * transaction code 1 with the interface token, a flag of 1 and the bundle. Failures are only
 * logged, and the connection then unbinds itself through the shared push state's context.
 */
package push;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import mcs.McsService;
import mcs.McsServiceProxy;
import mcs.McsServiceStub;

public final class McsServiceConnection implements ServiceConnection {
    public final PushState hub;
    public final Intent intent;

    public McsServiceConnection(PushState pushState, Intent intent) {
        this.hub = pushState;
        this.intent = intent;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Bundle bundle = new Bundle();
        // The parcel is written from this separate bundle, so the intent's own extras are left as
        // they are.
        bundle.putAll(this.intent.getExtras());
        try {
            // reading the field makes sure the stub class is initialized
            int stubVersion = McsServiceStub.version;
            McsService service;
            if (iBinder == null) {
                service = null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
                if (localInterface != null && localInterface instanceof McsService) {
                    service = (McsService) localInterface;
                } else {
                    McsServiceProxy remoteProxy = new McsServiceProxy();
                    remoteProxy.remote = iBinder;
                    service = remoteProxy;
                }
            }
            McsServiceProxy proxy = (McsServiceProxy) service;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                // The int 1 before the bundle tells the receiving stub that a non-null bundle
                // follows, as in the usual AIDL encoding of a nullable parcelable argument.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                proxy.remote.transact(1, data, reply, 0);
                // Any exception the service reported in the reply is rethrown here and lands in
                // the catch below.
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        } catch (Exception exc) {
            com.bumptech.glide.CommonUtils.logDebug("bindMcsService exception:" + exc);
        }
        // Unbinding runs after the call even when it failed, because exceptions are caught above,
        // so the binding lasts for this one call only.
        this.hub.context.unbindService(this);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
