package uninstaller.app.common.helpers;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

// Loads and shows the banner and the interstitial while ads are on: until the no-ads purchase
// stores false under "value" in the "HayYaNahe" preferences (absent means on).
public class AdHelper {
    private final Application application;
    private InterstitialAd interstitialAd;

    public AdHelper(Application application) {
        this.application = application;
    }

    private boolean adsEnabled() {
        return application.getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE).getBoolean("value", true);
    }

    public void prepare() {
        if (adsEnabled()) {
            interstitialAd = new InterstitialAd(application);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public void loadBanner(AdView adView) {
        if (adsEnabled()) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void showAd() {
        if (adsEnabled() && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
