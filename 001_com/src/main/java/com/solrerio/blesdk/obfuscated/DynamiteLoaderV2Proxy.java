/*
 * Client-side proxy for the second loader interface, built like the first one. Both methods write
 * a wrapper, a module id, a minimum version and a second wrapper, in that order, then read back
 * one binder as an IObjectWrapper.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderV2Proxy extends RemoteBinderProxy implements IDynamiteLoaderV2 {

    public DynamiteLoaderV2Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Sent as transaction code 2. createModuleV2 writes an identical layout under code 3, so only
     * the code separates load from create.
     */
    @Override
    public final IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String moduleId, int minimumVersion, IObjectWrapper value) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, wrapper);
        data.writeString(moduleId);
        data.writeInt(minimumVersion);
        ParcelCodec.writeInterface(data, value);
        Parcel result = transactAndReadException(2, data);
        // The reply parcel is recycled only after the binder has been read from it, since
        // recycling first would lose the result.
        IObjectWrapper cursor = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return cursor;
    }

    @Override
    public final IObjectWrapper createModuleV2(IObjectWrapper wrapper, String moduleId, int minimumVersion, IObjectWrapper value) throws RemoteException {
        Parcel data = obtainData();
        ParcelCodec.writeInterface(data, wrapper);
        data.writeString(moduleId);
        data.writeInt(minimumVersion);
        ParcelCodec.writeInterface(data, value);
        Parcel result = transactAndReadException(3, data);
        IObjectWrapper cursor = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return cursor;
    }
}
