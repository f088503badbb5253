/*
 * Rebuilds BinderObject instances for CREATOR: createFromParcel delegates to the parcel
 * constructor, and newArray allocates an empty typed array of the requested size.
 */
package com.teltenor.mac;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderObjectCreator implements Parcelable.Creator {
    public BinderObject createObject(Parcel in) {
        return new BinderObject(in);
    }

    public BinderObject[] createObjectArray(int size) {
        return new BinderObject[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createObject(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createObjectArray(size);
    }
}
