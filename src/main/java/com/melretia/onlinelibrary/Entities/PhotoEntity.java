/*
 * Travels as a Parcelable: writeToParcel flattens both fields, and CREATOR rebuilds each object
 * through the Parcel constructor.
 */
package com.melretia.onlinelibrary.Entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture handed to the preview screen: its path or URL and its type.
 */
public class PhotoEntity implements Parcelable {
    private final String path;
    private final int type;

    public PhotoEntity(String path, int type) {
        this.path = path;
        this.type = type;
    }

    protected PhotoEntity(Parcel in) {
        // Must read in the order writeToParcel writes, path then type; changing the order on one
        // side alone misreads the parcel.
        path = in.readString();
        type = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null path is written and read back as null, so it survives the round trip.
        dest.writeString(path);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<PhotoEntity> CREATOR = new Creator<PhotoEntity>() {
        @Override
        public PhotoEntity createFromParcel(Parcel in) {
            return new PhotoEntity(in);
        }

        @Override
        public PhotoEntity[] newArray(int size) {
            return new PhotoEntity[size];
        }
    };
}
