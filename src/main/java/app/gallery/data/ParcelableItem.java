/*
 * Media item holding a duration, title and path that can be passed between Android components as a
 * Parcel.
 */
package app.gallery.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableItem implements Parcelable {

    /**
     * The framework uses CREATOR to rebuild items and arrays from a Parcel.
     */
    public static final Creator<ParcelableItem> CREATOR = new Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel in) {
            return new ParcelableItem(in);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };
    public long duration;
    public String path;
    public String title;

    public int describeContents() {
        return 0;
    }

    public ParcelableItem(long duration, String title, String path, boolean selected) {
        this.duration = duration;
        this.title = title;
        this.path = path;
    }

    /**
     * Writes duration, title and path in this order, which the Parcel constructor must read back
     * in the same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.duration);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
    }

    /**
     * Reads the fields in write order; changing one side alone would scramble the fields.
     */
    private ParcelableItem(Parcel parcel) {


        this.duration = parcel.readLong();
        this.title = parcel.readString();

        this.path = parcel.readString();
    }
}
