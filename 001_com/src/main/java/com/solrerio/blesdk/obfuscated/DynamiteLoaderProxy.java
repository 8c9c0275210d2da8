/*
 * Client-side proxy for a remote loader interface. Each method writes its arguments into a request
 * parcel from obtainData, sends it under a fixed transaction code through
 * transactAndReadException, reads one int or one binder from the reply, then recycles the reply.
 * The order of the writes here must match the order in which the remote side reads them, or values
 * are misread. The methods share no state beyond what the base class holds from the constructor.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteBinderProxy implements IDynamiteLoader {

    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Transaction code 6 writes no arguments of its own, and its reply holds a single int.
     */
    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = transactAndReadException(6, obtainData());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    /**
     * Uses the same argument layout as checkModuleVersion but is sent under code 3, so the
     * transaction code alone tells the two apart.
     */
    @Override
    public final int getModuleVersion(IObjectWrapper objectWrapper, String str, boolean z)
            throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, objectWrapper);
        data.writeString(str);
        ParcelCodec.writeBoolean(data, z);
        Parcel reply = transactAndReadException(3, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper loadModule(IObjectWrapper objectWrapper, String str, int i)
            throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReadException(2, data);
        // The reply's strong binder is wrapped through the Stub's asInterface, which returns null
        // when the binder read back is null.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }


    @Override
    public final int checkModuleVersion(IObjectWrapper objectWrapper, String str, boolean z)
            throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, objectWrapper);
        data.writeString(str);
        ParcelCodec.writeBoolean(data, z);
        Parcel reply = transactAndReadException(5, data);
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper createModule(IObjectWrapper objectWrapper, String str, int i)
            throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, objectWrapper);
        data.writeString(str);
        data.writeInt(i);
        Parcel reply = transactAndReadException(4, data);
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
