package com.a.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The Bazaar store's update check service (com.farsitel.bazaar.IUpdateCheckService).
 */
public interface a extends IInterface {
    /** getVersionCode: the latest version code the store has for the package. */
    long a(String packageName) throws RemoteException;
}
