/*
 * Gives one entry point for reading a boolean preference from an ordered list of sources.
 * initialize calls each source's initialize only on its first call, guarded by the compareAndSet
 * on initialized. getBoolean first calls initialize, then asks the first source whose isReady is
 * true, and falls back to defaultValue when none is ready. getProviders fills the shared list
 * lazily with SharedPrefsSource and then ProviderPrefsSource, which is the order getBoolean tries
 * them in.
 */
package prefstore;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PrefsFacade {
    public static final ArrayList providers = new ArrayList();

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static void initialize(Context context) {
        // The flag is set before the sources run, so a second caller arriving during the first
        // call returns at once without waiting for them.
        if (initialized.compareAndSet(false, true)) {
            ArrayList<PrefsSource> sources = getProviders();
            for (PrefsSource source : sources) {
                source.initialize(context);
            }
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        initialize(context);

        Iterator iterator = getProviders().iterator();
        Object candidate;
        while (true) {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
            PrefsSource prefsSource = (PrefsSource) candidate;
            if (prefsSource.isReady()) {
                break;
            }
        }
        PrefsSource source = (PrefsSource) candidate;
        return source != null ? source.getBoolean(context, key, defaultValue) : defaultValue;
    }

    public static synchronized ArrayList getProviders() {
        ArrayList localProviders = providers;
        // Every call holds the lock, so the sources are added once and no thread reads the list
        // while another is still filling it.
        if (localProviders.isEmpty()) {
            synchronized (PrefsFacade.class) {
                if (localProviders.isEmpty()) {
                    // the order is important
                    localProviders.add(new SharedPrefsSource());
                    localProviders.add(new ProviderPrefsSource());
                }
            }
        }
        return localProviders;
    }
}
