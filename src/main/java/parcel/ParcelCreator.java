/*
 * A Parcelable.Creator whose kind picks the type it builds. Kind 0 reads a b_2 field by field, and
 * any other kind wraps the whole parcel in a ParcelImpl; newArray follows the same choice.
 */
package parcel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0: {
                return new b_2[size];
            }
            default: {
                return new ParcelImpl[size];
            }
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The reads follow a fixed order: the result code int, then an int flag, then the
                // Intent only when that flag is non-zero, so a zero flag leaves intent null.
                int resultCode = parcel.readInt();
                Intent intent = null;
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                }
                return new b_2(intent, resultCode);
            }
            default: {
                return new ParcelImpl(parcel);
            }
        }
    }

    public ParcelCreator(int kind) {
        this.kind = kind;
    }
}
