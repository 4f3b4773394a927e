package com.farsitel.bazaar;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Bazaar app's update check service (bind action
 * com.farsitel.bazaar.service.UpdateCheckService.BIND). It answers getVersionCode(packageName),
 * the first transaction of com.farsitel.bazaar.IUpdateCheckService in the AIDL wire format, with
 * the version code published for that package, or -1 when none was.
 */
public class UpdateCheckService extends Service {
	static final String DESCRIPTOR = "com.farsitel.bazaar.IUpdateCheckService";
	private final Map<String, Long> versions = new HashMap<String, Long>();

	/** Makes versionCode the latest one the store has for the package. */
	public void publish(String packageName, long versionCode) {
		synchronized (versions) {
			versions.put(packageName, versionCode);
		}
	}

	long getVersionCode(String packageName) {
		synchronized (versions) {
			Long versionCode = versions.get(packageName);
			return versionCode == null ? -1L : versionCode;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new UpdateCheckBinder(this);
	}

	/** The service's side of the binder: reads the call from the parcel and writes the reply. */
	static class UpdateCheckBinder extends Binder {
		private final UpdateCheckService service;

		UpdateCheckBinder(UpdateCheckService service) {
			this.service = service;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == FIRST_CALL_TRANSACTION) {
				data.enforceInterface(DESCRIPTOR);
				long versionCode = service.getVersionCode(data.readString());
				reply.writeNoException();
				reply.writeLong(versionCode);
				return true;
			}
			return super.onTransact(code, data, reply, flags);
		}
	}
}
