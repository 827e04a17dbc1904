/*
 * On creation, asks at runtime for whichever external-storage permissions are not yet granted,
 * builds the billing object and the banner ad, and wires its buttons to listener classes from the
 * helpers package. It implements the d.b_2 callbacks; the only one with a body hides the no-ads
 * button and the banner and stores false under "value" in the "HayYaNahe" preferences.
 * onActivityResult hands each result to the billing object first. onDestroy unbinds the billing
 * object's service connection when its d() check passes. Back opens a feedback dialog instead of
 * leaving.
 */
package com.norrera.smart.easyuninstallerremoveapps;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import c.b.a.a.a.d;
import uninstaller.app.common.helpers.AdHelper;
import uninstaller.app.common.helpers.CancelClickListener;
import uninstaller.app.common.helpers.ExitClickListener;
import uninstaller.app.common.helpers.NoAdsClickListener;
import uninstaller.app.common.helpers.PrivacyPolicyClickListener;
import uninstaller.app.common.helpers.RateClickListener;
import uninstaller.app.common.helpers.StartClickListener;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SplashActivity extends AppCompatActivity implements d.b_2 {
    public TextView privacyPolicyText;
    public Button startButton;
    public Button noAdsButton;
    public AdView adView;
    public d billingProcessor;
    public AdHelper adHelper;

    @Override
    public void onBackPressed(){
        // The dialog can't be dismissed with Back or an outside tap, so the user has to pick
        // Cancel, Exit or Rate; what each one does is up to the helper listeners.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setCancelable(false);
        builder.setMessage("Thank you for using our app please give us your suggestions and feedback.");

        String dialogTitle = getResources().getString(R.string.app_name);
        builder.setTitle(dialogTitle);

        CancelClickListener cancelListener = new CancelClickListener(this);
        builder.setNegativeButton("Cancel", cancelListener);

        ExitClickListener exitListener = new ExitClickListener(this);
        builder.setNeutralButton("Exit", exitListener);

        RateClickListener rateListener = new RateClickListener(this);
        builder.setPositiveButton("Rate 5 Stars", rateListener);

        builder.create().show();
    }


    /**
     * onCreate checks both and requests only the ones not yet granted.
     */
    public static final String[] requiredPermissions =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
            ;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        String[] permissions = requiredPermissions;
        List<String> permissionsToGet = new ArrayList();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToGet.add(permission);
            }
        }
        // The loop stops at the first permission that calls for a rationale, so the toast shows at
        // most once. The request itself goes out either way, with request code 0.
        if (!permissionsToGet.isEmpty()) {
            boolean rationaleNeeded = false;
            Iterator<String> it = permissionsToGet.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, it.next())) {
                    rationaleNeeded = true;
                    break;
                }
            }
            if (rationaleNeeded) {
                Toast.makeText(this, "This application needs your permissions", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, permissionsToGet.toArray(new String[permissionsToGet.size()]), 0);
        }

        billingProcessor = new d(this, "YOUR_LICENSE_KEY", this);
        billingProcessor.c();

        adHelper = new AdHelper(getApplication());
        adHelper.prepare();
        adView = (AdView) findViewById(R.id.adView);
        adHelper.loadBanner(adView);

        noAdsButton = (Button) findViewById(R.id.btnNoAds);
        noAdsButton.setOnClickListener(new NoAdsClickListener(this));

        startButton = (Button)findViewById(R.id.btnStartMirror);
        startButton.setOnClickListener(new StartClickListener(this));

        privacyPolicyText = (TextView)findViewById(R.id.tvPrivacyPolicy);
        privacyPolicyText.setOnClickListener(new PrivacyPolicyClickListener(this));
    }

    @Override
    public void a(String productId, c.b.a.a.a.k details) {

        noAdsButton.setVisibility(View.GONE);
        adView.setVisibility(View.GONE);

        SharedPreferences hypaya = getSharedPreferences("HayYaNahe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = hypaya.edit();
        editor.putBoolean("value", false);
        editor.apply();
    }

    @Override
    // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing object sees every result first; only results it returns false for reach the
        // superclass.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void c() {

    }

    @Override
    public void a(int errorCode, Throwable error) {
    }

    @Override
    public void e() {
    }

    /**
     * Grant results are ignored; nothing on this screen changes whether or not access was given.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    // android.app.Activity
    public void onDestroy() {
        // Unbind the billing service if it was initialized
        d billing = this.billingProcessor;
        // The null check covers a billing object that was never built. Unbind errors are logged
        // and swallowed so super.onDestroy still runs.
        if (billing != null && billing.d()) {
            ServiceConnection connection = billing.k;
            if (connection != null) {
                try {
                    billing.a_5.unbindService(connection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                billing.d_3 = null;
            }
        }
        super.onDestroy();
    }

    /**
     * Gets the billingProcessor instance
     */
    public static d getBillingProcessor(SplashActivity activity) {
        return activity.billingProcessor;
    }

    public static AdHelper getAdHelper(SplashActivity activity) {
        return activity.adHelper;
    }
}
