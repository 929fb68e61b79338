/*
 * Binder interface that carries invalidated table names between processes under Room's
 * multi-instance invalidation callback descriptor. CallbackStub is the receiving side: asInterface
 * returns the local object for an in-process binder or wraps a remote binder in CallbackProxy, and
 * onTransact unpacks code 1 and hands the tables to the owning LocalServiceItemMapper's executor.
 * CallbackProxy is the sending side and writes the same descriptor and array, so both ends must
 * agree on code 1 and the descriptor string.
 */
package app.task2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    public static abstract class CallbackStub extends Binder implements InvalidationCallback {
        public CallbackStub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        public static InvalidationCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            // A binder in the same process returns its own interface object here, so calls skip
            // parceling. Otherwise a proxy sends them across.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof InvalidationCallback)) {
                return new CallbackProxy(iBinder);
            }
            return (InvalidationCallback) queryLocalInterface;
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // Calls in the user transaction range must carry the matching interface token.
            // enforceInterface throws SecurityException on a mismatch.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
            }
            // This code is Binder's interface-descriptor query, and it is answered with the
            // descriptor string.
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                return true;
            } else if (code != 1) {
                return super.onTransact(code, parcel, reply, flags);
            } else {
                String[] createStringArray = parcel.createStringArray();
                // The cast assumes the concrete stub is a LocalServiceItemMapper.Callback. Any
                // other subclass fails here with ClassCastException.
                LocalServiceItemMapper.Callback callback = (LocalServiceItemMapper.Callback) this;
                Intrinsics.checkNotNullParameter(createStringArray, "tables");
                LocalServiceItemMapper localServiceItemMapper = callback.outer;
                // The tables go to the executor instead of being processed on the binder thread.
                // DispatchTask mode 0 does the notification of observers.
                localServiceItemMapper.executor.execute(new DispatchTask(localServiceItemMapper, createStringArray, 0));
                return true;
            }
        }

        public static final class CallbackProxy implements InvalidationCallback {
            public IBinder remote;

            public CallbackProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onInvalidated(String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    obtain.writeStringArray(strArr);
                    // Flag 1 is FLAG_ONEWAY, so the call returns without waiting and no reply
                    // parcel is used.
                    this.remote.transact(1, obtain, null, 1);
                } finally {
                    // Recycling in finally returns the parcel to the pool even if transact throws.
                    obtain.recycle();
                }
            }
        }
    }
}
