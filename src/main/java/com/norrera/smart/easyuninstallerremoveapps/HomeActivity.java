/*
 * Lists installed apps that are not flagged as system apps, leaving out this app's own package and
 * any package starting with "com.android", and lets the user sort, search and uninstall them.
 * loadApps rebuilds appList and the static selection state from the package manager, then gives
 * the RecyclerView a fresh AppListAdapter. Sorting, searching and the user-apps checkbox each end
 * by swapping in a new adapter the same way. Because the selection lives in static fields that the
 * static updateUninstallLabel uses, uninstallText must be bound before loadApps first runs.
 */
package com.norrera.smart.easyuninstallerremoveapps;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import uninstaller.app.common.helpers.AdHelper;
import uninstaller.app.common.helpers.AppInfo;
import uninstaller.app.common.helpers.AppListAdapter;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@SuppressLint({"StaticFieldLeak", "WrongConstant", "ResourceType"})
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener {
    // Static so updateUninstallLabel can reach it without an instance; it stays null until
    // onCreate binds it, so a label update before then throws.
    public static TextView uninstallText;
    // Package names queued for uninstall; loadApps empties it and refills it only in user-apps
    // mode, and UninstallClickListener reads it on each press.
    public static ArrayList<String> selectedPackages = new ArrayList<>();
    // Count kept alongside selectedPackages; loadApps resets it and passes it to
    // updateUninstallLabel.
    public static int selectedCount = 0;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public AdView adView;
    public AdHelper adHelper;
    public int appCount = 0;
    public CheckBox userAppsCheckBox;
    // Mirrors the checkbox; when true, loadApps preselects every listed app for uninstall.
    public Boolean userAppsOnly = false;
    public ArrayList<AppInfo> appList = new ArrayList<>();
    public ImageButton sortButton;
    // Which sort the next press of sortButton applies: 0 size, 1 name, 2 install date. loadApps
    // does not reset it, so the cycle resumes where it left off.
    public int sortMode = 0;

    // Rebuilds everything on each call, so any earlier selection, sort or search filter is lost.
    // Example: with three qualifying apps in user-apps mode, selectedPackages ends with those
    // three names and the label reads "UnInstall(3)"; outside that mode both are cleared and the
    // label reads "UnInstall".
    public void loadApps() {
        this.appList.clear();
        selectedPackages.clear();
        selectedCount = 0;
        List<PackageInfo> installedPackages = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            boolean isSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            String packageName = packageInfo.packageName;
            if (!isSystemApp && !packageName.equals(getPackageName()) && !packageName.startsWith("com.android")) {
                // Outside user-apps mode the selection is emptied again on every qualifying app,
                // so it always ends up empty.
                if (this.userAppsOnly.booleanValue()) {
                    selectedPackages.add(packageInfo.packageName);
                    selectedCount++;
                } else {
                    selectedPackages.clear();
                    selectedCount = 0;
                }
                Long apkSize = 0L;
                // Size stays 0 when reading the APK path throws, so the app is still listed and
                // sorts as the smallest.
                try {
                    apkSize = Long.valueOf(new File(packageInfo.applicationInfo.sourceDir).length());
                } catch (Exception e) {
                }
                AppInfo item = new AppInfo(packageInfo.applicationInfo.loadLabel(getPackageManager()).toString(), packageInfo.packageName, packageInfo.versionName, packageInfo.versionCode, packageInfo.applicationInfo.loadIcon(getPackageManager()), apkSize, Long.valueOf(packageInfo.firstInstallTime), Boolean.valueOf(false));
                this.appList.add(item);
                this.appCount++;
            }
        }
        updateUninstallLabel(selectedCount);
        // Default order is package name descending.
        Collections.sort(this.appList, new HomeActivity.PackageNameComparator());
        // A new adapter replaces the old one rather than being updated, so it always gets the
        // freshly built list and the current mode.
        RecyclerView.Adapter recyclerAdapter = new AppListAdapter(this, this.appList, this.userAppsOnly);
        this.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
    }

    class PackageNameComparator implements Comparator {
        public PackageNameComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            // Compares second to first, which reverses natural String order.
            return ((AppInfo) second).packageName.compareTo(((AppInfo) first).packageName);
        }
    }

    class UninstallClickListener implements View.OnClickListener {
        public UninstallClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (HomeActivity.selectedPackages.size() > 0) {
                // Each package starts its own delete request, so several confirmations can pile
                // up, and showAd runs once per package rather than once per press.
                for (String packageName : HomeActivity.selectedPackages) {
                    Intent intent = new Intent("android.intent.action.DELETE");
                    intent.setData(Uri.parse("package:" + packageName));
                    HomeActivity.this.startActivity(intent);
                    HomeActivity.getAdHelper(HomeActivity.this).showAd();
                }
                return;
            }
            Toast.makeText(HomeActivity.this.getApplicationContext(), "No app to uninstall", Toast.LENGTH_LONG).show();
        }
    }

    class SizeComparator implements Comparator {
        public SizeComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            // Second before first puts the largest APK first.
            return ((AppInfo) second).getSize().compareTo(((AppInfo) first).getSize());
        }
    }

    class NameComparator implements Comparator {
        public NameComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            // Plain String.compareTo, so the order is ascending and case-sensitive: names with
            // uppercase initials come before lowercase ones.
            return ((AppInfo) first).appName.compareTo(((AppInfo) second).appName);
        }
    }

    // Newest install first.
    class DateComparator implements Comparator {
        public DateComparator() {
        }

        @Override // java.util.Comparator
        public int compare(Object first, Object second) {
            return ((AppInfo) second).firstInstallTime.compareTo(((AppInfo) first).firstInstallTime);
        }
    }

    class SortClickListener implements View.OnClickListener {
        public SortClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // Cycles size, then name, then install date, then back to size, and sets the icon for
            // the order just applied. The list starts in package-name order with the date icon, so
            // the first press switches to size.
            if (HomeActivity.this.sortMode == 0) {
                HomeActivity.this.sortMode++;
                Collections.sort(HomeActivity.this.appList, new SizeComparator());
                HomeActivity.this.sortButton.setImageDrawable(null);
                HomeActivity.this.sortButton.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this.getApplicationContext(), R.drawable.sortbysizeable));
            } else if (HomeActivity.this.sortMode == 1) {
                HomeActivity.this.sortMode++;
                Collections.sort(HomeActivity.this.appList, new NameComparator());
                HomeActivity.this.sortButton.setImageDrawable(null);
                HomeActivity.this.sortButton.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this.getApplicationContext(), R.drawable.sortbyname));
            } else if (HomeActivity.this.sortMode == 2) {
                HomeActivity.this.sortMode = 0;
                Collections.sort(HomeActivity.this.appList, new DateComparator());
                HomeActivity.this.sortButton.setImageDrawable(null);
                HomeActivity.this.sortButton.setImageDrawable(ContextCompat.getDrawable(HomeActivity.this.getApplicationContext(), R.drawable.sortbydate));
            }
            // The reordered list only shows once a new adapter is attached.
            RecyclerView.Adapter recyclerAdapter = new AppListAdapter(HomeActivity.this, HomeActivity.this.appList, HomeActivity.this.userAppsOnly);
            HomeActivity.getRecyclerView(HomeActivity.this).setAdapter(recyclerAdapter);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    class UserAppsCheckListener implements CompoundButton.OnCheckedChangeListener {
        public UserAppsCheckListener() {
        }

        @Override // android.widget.CompoundButton.OnCheckedChangeListener
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Reads the button instead of the isChecked argument; both carry the new state. Either
            // way the whole list is reloaded.
            if (compoundButton.isChecked()) {
                HomeActivity.this.userAppsOnly = true;
            } else {
                HomeActivity.this.userAppsOnly = false;
            }
            HomeActivity.this.loadApps();
        }
    }

    // Order matters here: uninstallText and recyclerView must be bound before loadApps, which
    // writes the label and sets the adapter. The ad helper is created after the first load; it is
    // only needed later, when the uninstall label is clicked.
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        uninstallText = (TextView) findViewById(R.id.uninstall);
        this.userAppsCheckBox = (CheckBox) findViewById(R.id.checkbox);
        this.sortButton = (ImageButton) findViewById(R.id.sort);
        this.sortButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sortbydate));
        uninstallText.setOnClickListener(new UninstallClickListener());
        this.userAppsCheckBox.setOnCheckedChangeListener(new UserAppsCheckListener());
        this.sortButton.setOnClickListener(new SortClickListener());
        this.recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // onResume calls loadApps again right after this, so the list is built twice at startup.
        loadApps();
        this.adHelper = new AdHelper(getApplication());
        this.adHelper.prepare();
        this.adView = (AdView) findViewById(R.id.adView);
        this.adHelper.loadBanner(this.adView);
    }

    @Override
    // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters appList in its current sort order by case-insensitive substring of the app name;
        // an empty query matches every app. Returning false leaves the SearchView's default
        // handling in place.
        ArrayList matches = new ArrayList();
        for (int i = 0; i < this.appList.size(); i++) {
            if (this.appList.get(i).appName.toLowerCase().contains(query.toLowerCase())) {
                matches.add(this.appList.get(i));
            }
        }
        RecyclerView.Adapter recyclerAdapter = new AppListAdapter(this, matches, this.userAppsOnly);
        this.recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        return false;
    }

    // Any count of 0 or below gives the plain label; a count of 2 gives a bold "UnInstall(2)".
    public static void updateUninstallLabel(int count) {
        if (count > 0) {
            uninstallText.setText("UnInstall(" + count + ")");
            uninstallText.setTypeface(null, Typeface.BOLD);
            return;
        }
        uninstallText.setText("UnInstall");
        uninstallText.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.userapp) {
            // Reloads in the current checkbox mode without changing that mode.
            loadApps();
            Toast.makeText(this, "User APPs", Toast.LENGTH_LONG).show();
        } else if (itemId == R.id.sharethisapp) {
            String shareLink = "https://play.google.com/store/apps/details?id=" + getBaseContext().getPackageName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getResources().getText(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", shareLink);
            startActivity(Intent.createChooser(intent, ""));
        } else if (itemId == R.id.rateus) {
            // Tries the store app's market: scheme first and falls back to the web page when no
            // activity can handle it.
            try {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException unused) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        } else if (itemId == R.id.quit) {
            // finish alone leaves the process running; System.exit(0) ends it, so the drawer close
            // below is never reached on this path.
            finish();
            System.exit(0);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the Back press; only with it closed does the activity handle Back.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    // android.app.Activity
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already happens in onQueryTextChange; returning false keeps the SearchView's
        // default submit behaviour.
        Log.e("onQueryTextSubmit", query);
        return false;
    }

    @Override
    // android.app.Activity
    public void onResume() {
        super.onResume();
        // Every return to the screen, including after an uninstall screen, reloads in the mode the
        // user-apps box shows.
        this.userAppsOnly = this.userAppsCheckBox.isChecked();
        loadApps();
    }

    // Static accessors that the inner listener classes use to reach this instance's fields.
    public static AdHelper getAdHelper(HomeActivity homeActivity) {
        return homeActivity.adHelper;
    }

    public static RecyclerView getRecyclerView(HomeActivity homeActivity) {
        return homeActivity.recyclerView;
    }
}
