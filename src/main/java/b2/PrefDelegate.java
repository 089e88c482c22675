/*
 * Backs each ModulePrefs property. The constructor loads the value once, set writes it out and
 * then updates the in-memory state, and get only returns that state. Changes made in the sources
 * by other code therefore show only in a newly built delegate.
 */
package b2;

import kotlin.reflect.KProperty;

import F.c0_2;

import android.content.Context;

import app.settings.IconToggleLambda;

import prefstore.PrefsFacade;
import prefstore.PrefsSource;

import java.util.List;

/**
 * One module preference, kept as composition state so the screen follows it. It is read from the
 * first available PrefsSource and written to every one; the stories option (an Integer) goes to
 * each source's setStoriesOptions.
 */
public final class PrefDelegate {
    public final Context context;
    public final String key;
    final c0_2 state;

    public PrefDelegate(Context context, String key, Object defaultValue) {
        this.context = context;
        this.key = key;
        Object value = defaultValue;
        // Only the first source whose isAvailable returns true is read; when no source is
        // available, the default value stays.
        for (PrefsSource source : (List<PrefsSource>) PrefsFacade.getProviders()) {
            if (source.isAvailable(context)) {
                // The default's type picks the read: an Integer default reads the stories option
                // and never uses key.
                value = defaultValue instanceof Integer ? (Object) source.readStoriesOptions(context)
                        : (Object) source.readBoolean(context, key, (Boolean) defaultValue);
                break;
            }
        }
        state = new c0_2(value);
    }

    public Object get(KProperty property) {
        return state.getValue();
    }

    public void set(KProperty property, Object value) {
        // An Integer goes to IconToggleLambda with 7; any other value is cast to Boolean, and a
        // non-Boolean throws there, before any write.
        if (value instanceof Integer) {
            new IconToggleLambda(context, 7).invoke(value);
        } else {
            // Booleans are written to every provider, whether available or not, unlike the
            // constructor, which reads from one.
            for (PrefsSource source : (List<PrefsSource>) PrefsFacade.getProviders()) {
                source.putBoolean(context, key, (Boolean) value);
            }
        }
        // The state changes only after the writes, so a write that throws leaves the screen
        // showing the old value.
        state.setValue(value);
    }
}
