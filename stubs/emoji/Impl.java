// Stand-in for the AndroidX emoji font-request metadata loader under the name the compiled app uses.
package emoji;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.ThreadPoolExecutor;

public final class Impl {
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public ThreadPoolExecutor executor;

    public Impl(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    /** On the executor, asks the provider for the emoji font and reports to callback. */
    public void load(Callback callback) {
        ThreadPoolExecutor target;
        synchronized (lock) {
            target = executor;
        }
        target.execute(() -> {
            Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, "query = ?",
                    new String[] {"emojicompat-emoji-font"}, null)) {
                // Only a returned row is checked; no font is fetched or loaded, unlike the
                // AndroidX loader.
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new RuntimeException("Emoji font provider " + authority + " returned no font.");
                }
                callback.onLoaded();
            } catch (Throwable th) {
                callback.onFailed(th);
            }
        });
    }
}
