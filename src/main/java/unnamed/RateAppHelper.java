/*
 * Opens a URL in whatever app handles ACTION_VIEW; if no app can, startActivity throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class RateAppHelper {

    public static void openUrl(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
