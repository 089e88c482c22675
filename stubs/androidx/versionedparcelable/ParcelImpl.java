// Stand-in for AndroidX versionedparcelable ParcelImpl: a Parcelable carrying one Parcelable payload.
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator<ParcelImpl> CREATOR = new ParcelCreator(1);

    /**
     * Holds any Parcelable; the AndroidX class wraps a VersionedParcelable instead.
     */
    public final Parcelable payload;

    public ParcelImpl(Parcelable payload) {
        this.payload = payload;
    }

    public ParcelImpl(Parcel in) {
        this.payload = in.readParcelable(ParcelImpl.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payload, flags);
    }
}
