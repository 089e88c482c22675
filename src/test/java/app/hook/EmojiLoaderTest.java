/*
 * Runs the startup Loader against Robolectric's package manager to cover both outcomes of emoji
 * font loading. With no system provider, exactly one failure is logged through
 * ClassLookup.onFailure. With a system provider registered for the load-font action, that provider
 * is queried and nothing fails. Each run waits for the loader's executor to terminate, so the
 * assertions see finished work.
 */
package app.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import common.ClassLookup;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import startup.Loader;

@RunWith(RobolectricTestRunner.class)
public class EmojiLoaderTest {
    /**
     * volatile because the provider is queried on the loader's executor thread and read on the
     * test thread.
     */
    static volatile String[] queried;

    /** A font provider answering every query with one row. */
    public static class FontProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            // Records the selection arguments so the test can check what the loader asked for.
            queried = args;
            MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
            cursor.addRow(new Object[] {1});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static Loader runLoader() throws InterruptedException {
        Loader loader = new Loader(RuntimeEnvironment.getApplication());
        loader.start(new ClassLookup());
        // awaitTermination returns true only after the executor has been shut down and has
        // drained, so this also asserts that the loader shuts it down within 10 seconds.
        assertTrue(loader.executor.awaitTermination(10, TimeUnit.SECONDS));
        return loader;
    }

    private static List<ShadowLog.LogItem> failures() {
        // onFailure logs under this tag, so each entry is one reported failure.
        return ShadowLog.getLogsForTag("ClassLookup");
    }

    @Test
    public void noProviderFailsAndShutsDownExecutor() throws Exception {
        runLoader();
        assertEquals(1, failures().size());
        // onFailure logs the throwable it receives unchanged, so this message is the one the
        // loader reported.
        assertEquals("EmojiCompat font provider not available on this device.", failures().get(0).throwable.getMessage());
    }

    @Test
    public void systemProviderIsLoadedOnTheExecutor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProviderInfo provider = new ProviderInfo();
        provider.authority = "tt.test.emojifont";
        provider.applicationInfo = new ApplicationInfo();
        // Without FLAG_SYSTEM, findProvider would skip this provider.
        provider.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        ResolveInfo info = new ResolveInfo();
        info.providerInfo = provider;
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), info);
        // Registers FontProvider under the same authority so the loader's query reaches it.
        Robolectric.setupContentProvider(FontProvider.class, provider.authority);

        runLoader();
        assertEquals("emojicompat-emoji-font", queried[0]);
        assertTrue(failures().isEmpty());
    }
}
