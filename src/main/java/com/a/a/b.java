package com.a.a;

import android.os.Binder;
import android.os.IBinder;

public abstract class b extends Binder implements a {
	public static a a(IBinder binder) {
		return null;
	}
}
