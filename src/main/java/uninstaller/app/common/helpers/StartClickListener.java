/*
 * Launches HomeActivity from the splash screen, then asks the shared AdHelper for an interstitial.
 */
package uninstaller.app.common.helpers;

import android.content.Intent;
import android.view.View;

import com.norrera.smart.easyuninstallerremoveapps.HomeActivity;
import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// Opens the app list, with an interstitial ad on the way.
public class StartClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public StartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // showAd does nothing unless ads are on and an interstitial has loaded.
        SplashActivity.getAdHelper(activity).showAd();
    }
}
