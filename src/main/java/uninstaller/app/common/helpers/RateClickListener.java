package uninstaller.app.common.helpers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// The back dialog's "Rate 5 Stars": opens the store app, or its web page when no store app is there.
public class RateClickListener implements DialogInterface.OnClickListener {
    private final SplashActivity activity;

    public RateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
