package uninstaller.app.common.helpers;

import android.view.View;

import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// Starts the purchase of the remove-ads product; SplashActivity's purchase callback turns ads off.
public class NoAdsClickListener implements View.OnClickListener {
    public static final String REMOVE_ADS_PRODUCT = "remove_ads";
    private final SplashActivity activity;

    public NoAdsClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.getBillingProcessor(activity).a(activity, REMOVE_ADS_PRODUCT);
    }
}
