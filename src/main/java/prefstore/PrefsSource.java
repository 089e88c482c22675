/*
 * The contract shared by SharedPrefsSource and ProviderPrefsSource; PrefsFacade calls initialize
 * on each source, uses isReady to choose one, and then calls getBoolean on it.
 */
package prefstore;

import android.content.Context;

public interface PrefsSource {
    int getStoriesOptions(Context context);

    boolean getBoolean(Context context, String key, boolean defaultValue);

    boolean readBoolean(Context context, String key, boolean defaultValue);

    int readStoriesOptions(Context context);

    void setStoriesOptions(Context context, int value);

    void putBoolean(Context context, String key, boolean value);

    boolean isReady();

    boolean isAvailable(Context context);

    boolean initialize(Context context);
}
