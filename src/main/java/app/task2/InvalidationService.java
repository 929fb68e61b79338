/*
 * Binder interface for the service side of Room's multi-instance invalidation. Clients register a
 * callback under a name and get back an int, unregister by id, and broadcast table invalidations
 * tagged with an id. ServiceStub decodes codes 1, 2 and 3 and casts itself to
 * MultiInstanceInvalidationService.a to handle them. ServiceProxy encodes codes 1 and 3 from the
 * client side. Registration is a blocking call that returns an int, while broadcasts are one-way.
 */
package app.task2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

import kotlin.jvm.internal.Intrinsics;

public interface InvalidationService extends IInterface {
    void broadcastInvalidation(int id, String[] strArr) throws RemoteException;

    int registerCallback(InvalidationCallback invalidationCallback, String str) throws RemoteException;

    public static abstract class ServiceStub extends Binder implements InvalidationService {
        public static final int TRANSACTION_CODE = 0;

        public ServiceStub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            // As in the callback stub, codes in the user range must carry this service's
            // descriptor token.
            if (code >= 1 && code <= 16777215) {
                parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                InvalidationCallback asInterface = InvalidationCallback.CallbackStub.asInterface(parcel.readStrongBinder());
                int registerCallback = ((MultiInstanceInvalidationService.a) this).registerCallback(asInterface, parcel.readString());
                // writeNoException comes before the int, which matches the proxy reading
                // readException first and then readInt.
                reply.writeNoException();
                reply.writeInt(registerCallback);
                return true;
            } else if (code == 2) {
                InvalidationCallback callback = InvalidationCallback.CallbackStub.asInterface(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                // Code 2 has no interface method and is handled right here. It reads the callback
                // binder and the id, then, under one lock, unregisters the callback and removes
                // the id's entry, so both changes happen together.
                MultiInstanceInvalidationService.a binder = (MultiInstanceInvalidationService.a) this;
                // A null callback binder makes checkNotNullParameter throw NullPointerException
                // before any state changes.
                Intrinsics.checkNotNullParameter(callback, "callback");
                MultiInstanceInvalidationService multiInstanceInvalidationService = binder.this$0;
                synchronized (multiInstanceInvalidationService.u) {
                    multiInstanceInvalidationService.u.unregister(callback);
                    String str = (String) multiInstanceInvalidationService.t.remove(Integer.valueOf(readInt));
                }
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                return super.onTransact(code, parcel, reply, flags);
            } else {
                ((MultiInstanceInvalidationService.a) this).broadcastInvalidation(parcel.readInt(), parcel.createStringArray());
                return true;
            }
        }

        public static final class ServiceProxy implements InvalidationService {
            public IBinder remote;

            public ServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void broadcastInvalidation(int id, String[] strArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeInt(id);
                    obtain.writeStringArray(strArr);
                    // This is a one-way transact, so broadcastInvalidation returns once the parcel
                    // is sent and never sees an exception from the service.
                    this.remote.transact(3, obtain, null, 1);
                } finally {
                    obtain.recycle();
                }
            }

            @Override
            public final int registerCallback(InvalidationCallback invalidationCallback, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    obtain.writeStrongInterface(invalidationCallback);
                    obtain.writeString(str);
                    // Flag 0 makes this a blocking call. readException rethrows any exception the
                    // service side wrote, before the returned int is read.
                    this.remote.transact(1, obtain, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels are recycled in finally, including when transact or
                    // readException throws.
                    reply.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
