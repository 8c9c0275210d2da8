/*
 * Binder interface for the second loader. Both calls take a wrapper, a module id, a minimum
 * version and another wrapper, and return a wrapper.
 */
package com.solrerio.blesdk.obfuscated;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;
import android.os.RemoteException;

public interface IDynamiteLoaderV2 extends IInterface {

    IObjectWrapper loadModuleV2(IObjectWrapper wrapper, String moduleId, int minimumVersion, IObjectWrapper cursor)
            throws RemoteException;

    IObjectWrapper createModuleV2(IObjectWrapper wrapper, String moduleId, int minimumVersion, IObjectWrapper cursor)
            throws RemoteException;
}
