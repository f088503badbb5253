/*
 * Gives each device a Parcelable form so the device list can cross binder: unparcelling returns a
 * fresh empty object per entry, and writing adds no bytes, so reads and writes stay aligned.
 */
package com.meizu.media.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A DLNA renderer in the list that IPlaybackListener.onDeviceListChanged carries. Nothing here reads
 * a device's contents, so it parcels no fields.
 */
public class DlnaDevice implements Parcelable {
    public static final Parcelable.Creator<DlnaDevice> CREATOR = new Parcelable.Creator<DlnaDevice>() {
        @Override
        public DlnaDevice createFromParcel(Parcel source) {
            // Must read nothing, because any read here would consume bytes belonging to the next
            // item.
            return new DlnaDevice();
        }

        @Override
        public DlnaDevice[] newArray(int size) {
            return new DlnaDevice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
