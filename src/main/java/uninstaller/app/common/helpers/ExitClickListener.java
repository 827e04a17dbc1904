/*
 * Ends the splash activity when the back dialog's exit button is pressed; the dialog and the
 * button index are ignored.
 */
package uninstaller.app.common.helpers;

import android.content.DialogInterface;

import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// The back dialog's Exit: leaves the app.
public class ExitClickListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public ExitClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
