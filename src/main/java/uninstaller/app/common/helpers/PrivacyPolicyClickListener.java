/*
 * Sends a VIEW intent for the privacy_policy_url string so an app that views links can open it.
 */
package uninstaller.app.common.helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norrera.smart.easyuninstallerremoveapps.R;
import com.norrera.smart.easyuninstallerremoveapps.SplashActivity;

// Opens the privacy policy page.
public class PrivacyPolicyClickListener implements View.OnClickListener {
    private final SplashActivity activity;

    public PrivacyPolicyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If no app can view the URL, startActivity throws ActivityNotFoundException, which is not
        // caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }
}
