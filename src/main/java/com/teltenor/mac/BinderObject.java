/*
 * Carries a binder and its interface descriptor across a Parcel. It writes the descriptor first
 * and the binder second, and the parcel constructor, reached through BinderObjectCreator, reads
 * them in that same order.
 */
package com.teltenor.mac;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public class BinderObject implements Parcelable {

    protected IBinder mBinder;
    protected String mDescriptor;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A missing binder is written as null, so the reader's two reads still line up.
        if (dest != null) {
            dest.writeString(mDescriptor);
            dest.writeStrongBinder(mBinder);
        }
        Log.w("lhc", "writeToParcel(), mBinder=" + mBinder + ", mDescriptor=" + mDescriptor);
    }

    public static final Parcelable.Creator<BinderObject> CREATOR = new BinderObjectCreator();

    /**
     * A null parcel leaves both fields null; the reads must stay in the write order.
     */
    public BinderObject(Parcel source) {
        if (source == null)
            return;
        mDescriptor = source.readString();
        mBinder = source.readStrongBinder();
        Log.w("lhc", "BinderObject(), mBinder=" + mBinder);
    }
}
