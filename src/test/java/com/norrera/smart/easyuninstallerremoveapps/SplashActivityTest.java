/*
 * Launches SplashActivity under Robolectric through the manifest's launcher intent and checks each
 * of its controls: start, no-ads, the privacy link, the back dialog's three buttons and the
 * runtime permission request. Ad state is read from the same "HayYaNahe" flag that AdHelper reads,
 * with true as the default. nextStarted and removeStoreApp are shared with HomeActivityTest for
 * reading started intents and testing the store fallback.
 */
package com.norrera.smart.easyuninstallerremoveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import c.b.a.a.a.k;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uninstaller.app.common.helpers.NoAdsClickListener;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the app as a launcher does: the manifest's MAIN/LAUNCHER activity. */
    private SplashActivity launch() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the resolved component, so the cast throws if the launcher entry
        // names any activity but SplashActivity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (SplashActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    private SharedPreferences adFlag() {
        // Mode 0 is MODE_PRIVATE, the same mode AdHelper opens this file with.
        return app.getSharedPreferences("HayYaNahe", 0);
    }

    static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction() + " " + next.getData();
    }

    /** With no store app, a market link throws; only the https page resolves. */
    static void removeStoreApp(Application app) {
        // From here startActivity throws ActivityNotFoundException for any intent no activity
        // resolves, which now includes market links.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // The splash activity's ResolveInfo is borrowed only so the https link resolves; which
        // activity it names does not matter.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, app.getPackageManager().resolveActivity(new Intent(app, SplashActivity.class), 0));
    }

    @Test
    public void launcherShowsSplashScreenWithItsControls() throws Exception {
        SplashActivity activity = launch();
        assertTrue(activity.startButton.isShown());
        assertTrue(activity.noAdsButton.isShown());
        assertTrue(activity.privacyPolicyText.isShown());
    }

    @Test
    public void startOpensAppList() throws Exception {
        SplashActivity activity = launch();
        activity.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void noAdsBuysNothingHere() throws Exception {
        SplashActivity activity = launch();
        activity.noAdsButton.performClick();
        // Clicking no-ads by itself leaves the flag at its default of true and both the button and
        // the banner shown.
        assertTrue(adFlag().getBoolean("value", true));
        assertTrue(activity.noAdsButton.isShown());
        assertTrue(activity.adView.isShown());
    }

    @Test
    public void purchaseTurnsAdsOff() throws Exception {
        SplashActivity activity = launch();
        activity.a(NoAdsClickListener.REMOVE_ADS_PRODUCT, new k());
        // After the call both views must be GONE, the flag must read false, and a second launch
        // must hide its banner from the stored flag alone.
        assertEquals(View.GONE, activity.noAdsButton.getVisibility());
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertFalse(adFlag().getBoolean("value", true));
        assertEquals(View.GONE, launch().adView.getVisibility());
    }

    @Test
    public void privacyPolicyOpensPage() throws Exception {
        SplashActivity activity = launch();
        activity.privacyPolicyText.performClick();
        assertEquals(Intent.ACTION_VIEW + " " + activity.getString(R.string.privacy_policy_url), nextStarted(activity));
    }

    private AlertDialog backDialog(SplashActivity activity) {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // An AlertDialog button posts its listener call and the dismiss to the main looper, so the
        // looper is idled before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backDialogButtons() throws Exception {
        SplashActivity activity = launch();
        AlertDialog dialog = backDialog(activity);
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Easy Uninstaller", title.getText().toString());
        // Negative is Cancel: the dialog closes and the activity stays.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // Positive is rate: the market link first, then the https page once the store app is gone.
        click(backDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), nextStarted(activity));
        removeStoreApp(app);
        click(backDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + app.getPackageName(), nextStarted(activity));

        // Neutral is Exit, which finishes the activity.
        click(backDialog(activity), DialogInterface.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyMissingStoragePermissionsAreAsked() throws Exception {
        // A first launch asks for both required permissions; after granting the first, only the
        // second is asked; with both granted, no request is made.
        assertEquals(Arrays.asList(SplashActivity.requiredPermissions),
                Arrays.asList(shadowOf(launch()).getLastRequestedPermission().requestedPermissions));
        shadowOf(app).grantPermissions(SplashActivity.requiredPermissions[0]);
        assertEquals(Arrays.asList(SplashActivity.requiredPermissions[1]),
                Arrays.asList(shadowOf(launch()).getLastRequestedPermission().requestedPermissions));
        shadowOf(app).grantPermissions(SplashActivity.requiredPermissions);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }
}
