package com.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stub of the Bazaar store's update check service (com.farsitel.bazaar.IUpdateCheckService).
 */
public abstract class b extends Binder implements a {
	private static final String DESCRIPTOR = "com.farsitel.bazaar.IUpdateCheckService";
	static final int TRANSACTION_getVersionCode = IBinder.FIRST_CALL_TRANSACTION;

	/** asInterface: the local object when the service lives in this process, else a proxy. */
	public static a a(IBinder obj) {
		if (obj == null)
			return null;
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin instanceof a)
			return (a) iin;
		return new Proxy(obj);
	}

	/** Calls the store's getVersionCode(String) across the binder. */
	private static class Proxy implements a {
		private final IBinder remote;

		Proxy(IBinder remote) {
			this.remote = remote;
		}

		@Override
		public IBinder asBinder() {
			return remote;
		}

		@Override
		public long a(String packageName) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeString(packageName);
				remote.transact(TRANSACTION_getVersionCode, data, reply, 0);
				reply.readException();
				return reply.readLong();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}
	}
}
