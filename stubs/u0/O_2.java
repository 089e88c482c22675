// Stands in for the Jetpack Compose/Kotlin runtime under the compiled app's short names, building plain Android views: UriHandler: opens a URI with an ACTION_VIEW intent.
package u0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class O_2 {
    final Context context;

    public O_2(Context context) {
        this.context = context;
    }

    public void a(String uri) {
        // Adds a new-task flag, which Compose's handler does not.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
