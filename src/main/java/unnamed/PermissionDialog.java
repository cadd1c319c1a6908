/*
 * Shows at once, and returns, an alert with a fixed title and message. Its OK button has no
 * listener, so a tap only dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

/**
 * Tells why storage access is needed, with a button that closes it.
 */
public final class PermissionDialog {

    public static AlertDialog show(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("Storage permission")
                .setMessage("Storage access is needed to open your photos.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
