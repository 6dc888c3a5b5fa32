/*
 * Turns a dialog button press into one of two intents, chosen by the kind fixed at construction.
 */
package app.themes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The buttons of the storage-permission dialog: kind 0 opens the app's settings to allow the
 * permission, kind 1 lets the user pick another image (request code 2).
 */
public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final BackgroundImageActivity activity;
    public final int kind;

    public PermissionDialogListener(BackgroundImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is ignored, so every button wired to one listener does the same thing; any kind
        // other than 0 takes the default branch.
        switch (kind) {
            case 0:
                // The package: URI points the settings screen at this app's own details page.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
                return;
            default:
                // The picked image comes back to the activity's onActivityResult under request
                // code 2.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
        }
    }
}
