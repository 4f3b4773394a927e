package com.farsitel.bazaar;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The Bazaar store's update check service, as its AIDL interface declares it.
 */
public interface IUpdateCheckService extends IInterface {
	/** The latest version code the store has for the package. */
	long getVersionCode(String packageName) throws RemoteException;

	public static abstract class Stub extends Binder implements IUpdateCheckService {
		private static final String DESCRIPTOR = "com.farsitel.bazaar.IUpdateCheckService";
		static final int TRANSACTION_getVersionCode = IBinder.FIRST_CALL_TRANSACTION;

		/** The local object when the service lives in this process, else a proxy. */
		public static IUpdateCheckService asInterface(IBinder obj) {
			if (obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof IUpdateCheckService)
				return (IUpdateCheckService) iin;
			return new Proxy(obj);
		}

		/** Calls the store's getVersionCode(String) across the binder. */
		private static class Proxy implements IUpdateCheckService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public long getVersionCode(String packageName) throws RemoteException {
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
}
