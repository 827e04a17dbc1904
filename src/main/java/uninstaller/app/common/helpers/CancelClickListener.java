package uninstaller.app.common.helpers;

import android.content.DialogInterface;

import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// The back dialog's Cancel: closes the dialog and stays on the screen.
public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(SplashActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
