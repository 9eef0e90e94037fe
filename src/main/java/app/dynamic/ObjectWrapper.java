/*
 * Declares a binder interface and a stub whose asInterface turns an IBinder into an ObjectWrapper,
 * with null mapping to null.
 */
package app.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import u4.b_2;

public abstract interface ObjectWrapper extends IInterface
{
	public static abstract class ObjectWrapperStub extends b_2 implements ObjectWrapper
	{
		public ObjectWrapperStub()
		{
			super("com.google.android.gms.dynamic.IObjectWrapper");
		}

		public static ObjectWrapper asInterface(IBinder binder)
		{
			if (binder == null)
			{
				return null;
			}
			// When the binder lives in this process and was registered under the same descriptor,
			// the local object is returned as is; otherwise the binder is wrapped in a proxy.
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
			if ((localInterface instanceof ObjectWrapper))
			{
				return (ObjectWrapper)localInterface;
			}
			return new ObjectWrapperProxy(binder);
		}
	}
}
