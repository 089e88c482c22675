/*
 * Writes Parcelable values into a Parcel and reads them back through their CREATOR. The round
 * trips must keep the intent with its extra and the result code, return a null intent as null, and
 * carry a payload through ParcelImpl. newArray must yield arrays of the right component type and
 * length.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {

    private static Object roundTrip(Parcelable value, Parcelable.Creator<?> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Rewinds to the start; otherwise the creator would read from the end of the written
            // data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // recycle in finally returns the parcel to the pool even if reading throws.
            parcel.recycle();
        }
    }

    @Test
    public void resultAndParcelImplRoundTrip() {
        Intent intent = new Intent("tt.ACTION").putExtra("key", 7);
        b_2 withIntent = (b_2) roundTrip(new b_2(intent, -1), b_2.CREATOR);
        assertEquals(-1, withIntent.resultCode);
        // filterEquals compares action, data, type and categories but not extras, so the extra is
        // checked separately.
        assertTrue(intent.filterEquals(withIntent.data));
        assertEquals(7, withIntent.data.getIntExtra("key", 0));

        b_2 withoutIntent = (b_2) roundTrip(new b_2(null, 3), b_2.CREATOR);
        assertEquals(3, withoutIntent.resultCode);
        assertNull(withoutIntent.data);

        // The wrapped value is itself written and read back inside the ParcelImpl's parcel data.
        ParcelImpl impl = (ParcelImpl) roundTrip(new ParcelImpl(new b_2(null, 5)), ParcelImpl.CREATOR);
        assertEquals(5, ((b_2) impl.payload).resultCode);

        assertEquals(b_2[].class, b_2.CREATOR.newArray(2).getClass());
        assertEquals(2, b_2.CREATOR.newArray(2).length);
        assertEquals(ParcelImpl[].class, ParcelImpl.CREATOR.newArray(1).getClass());
    }
}
