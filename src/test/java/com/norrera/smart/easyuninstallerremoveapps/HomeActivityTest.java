/*
 * Drives HomeActivity under Robolectric against five fake installed packages, checking which are
 * listed, how ticks move the uninstall label, the sort cycle, search, uninstall intents, the
 * drawer menu, back handling and reloading on resume. Each package gets a real temporary file as
 * its APK, so the shown size is that file's length. Rows are read back by laying the RecyclerView
 * out by hand, and selection is checked through HomeActivity's static fields.
 */
package com.norrera.smart.easyuninstallerremoveapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public TemporaryFolder apks = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startWithInstalledApps() throws IOException {
        // Sizes 1000/3000/2000 and install times 200/100/300 are chosen so size order, name order
        // and date order all differ, which lets the sort test tell each mode apart.
        install("com.example.alpha", "Alpha", 1000, 200, 0);
        install("com.example.beta", "beta", 3000, 100, 0);
        install("org.gamma", "Gamma", 2000, 300, 0);
        // The system-flagged package and the com.android one are the two the list is expected to
        // leave out.
        install("com.example.system", "System", 10, 10, ApplicationInfo.FLAG_SYSTEM);
        install("com.android.tool", "Tool", 10, 10, 0);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private void install(String packageName, String label, int size, long installTime, int flags) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        File apk = apks.newFile();
        // The app's shown size is this file's byte count.
        Files.write(apk.toPath(), new byte[size]);
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<View> rows() {
        RecyclerView list = home.recyclerView;
        // Robolectric runs no layout pass on its own, so the list is measured and laid out by hand
        // to make the RecyclerView bind its rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> shownNames() {
        List<String> names = new ArrayList<>();
        for (View row : rows()) {
            names.add(((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private void tick(int row) {
        // performClick toggles the box, which fires the adapter's listener just as a tap would.
        rows().get(row).findViewById(R.id.check).performClick();
    }

    private String label() {
        return HomeActivity.uninstallText.getText().toString();
    }

    private void chooseInDrawer(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void listShowsUserAppsOnly() {
        // The system and com.android packages are absent, and the order is the list's default. Row
        // 2 is Alpha, whose 1000-byte file formats as 1.00 kB.
        assertEquals(Arrays.asList("Gamma", "beta", "Alpha"), shownNames());
        assertEquals("1.0  1.00 kB", ((TextView) rows().get(2).findViewById(R.id.details)).getText().toString());
    }

    @Test
    public void tickingRowsCountsSelection() {
        tick(0);
        tick(1);
        // Two ticks give "UnInstall(2)" in bold; unticking row 0 (Gamma) then leaves only beta
        // selected.
        assertEquals("UnInstall(2)", label());
        assertEquals(Typeface.BOLD, HomeActivity.uninstallText.getTypeface().getStyle());
        tick(0);
        assertEquals("UnInstall(1)", label());
        assertEquals(Arrays.asList("com.example.beta"), HomeActivity.selectedPackages);
    }

    @Test
    public void userAppsBoxSelectsEveryListedApp() {
        // Ticking the box selects all three listed apps and ticks every bound row; unticking
        // clears the selection and the label drops its count.
        home.userAppsCheckBox.performClick();
        assertEquals(3, HomeActivity.selectedPackages.size());
        assertEquals("UnInstall(3)", label());
        for (View row : rows()) {
            assertTrue(((CheckBox) row.findViewById(R.id.check)).isChecked());
        }
        home.userAppsCheckBox.performClick();
        assertTrue(HomeActivity.selectedPackages.isEmpty());
        assertEquals("UnInstall", label());
    }

    @Test
    public void sortButtonCyclesSizeNameDate() {
        home.sortButton.performClick();
        // First click: size, largest first (3000, 2000, 1000).
        assertEquals(Arrays.asList("beta", "Gamma", "Alpha"), shownNames());
        home.sortButton.performClick();
        // Second click: name.
        assertEquals(Arrays.asList("Alpha", "Gamma", "beta"), shownNames());
        home.sortButton.performClick();
        // Third click: install time, newest first (300, 200, 100).
        assertEquals(Arrays.asList("Gamma", "Alpha", "beta"), shownNames());
    }

    @Test
    public void searchNarrowsByNameInAnyCase() {
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // "AL" matches only Alpha, so matching ignores case; an empty query brings back all three.
        search.setQuery("AL", false);
        assertEquals(Arrays.asList("Alpha"), shownNames());
        search.setQuery("", false);
        assertEquals(3, shownNames().size());
    }

    @Test
    public void uninstallOpensOneScreenPerSelectedApp() {
        HomeActivity.uninstallText.performClick();
        assertEquals("No app to uninstall", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        tick(0);
        tick(2);
        HomeActivity.uninstallText.performClick();
        // Rows 0 and 2 are Gamma and Alpha in default order, and each gets its own DELETE intent.
        // Sets are compared so start order does not matter, and the null poll after them shows no
        // extra screen opened.
        assertEquals(new HashSet<>(Arrays.asList("android.intent.action.DELETE package:org.gamma", "android.intent.action.DELETE package:com.example.alpha")),
                new HashSet<>(Arrays.asList(SplashActivityTest.nextStarted(home), SplashActivityTest.nextStarted(home))));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void drawerItems() {
        tick(0);
        // Choosing User APPs toasts and drops the row ticked just before.
        chooseInDrawer(R.id.userapp);
        assertEquals("User APPs", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeActivity.selectedPackages.isEmpty());

        chooseInDrawer(R.id.sharethisapp);
        // Share goes through a chooser wrapping a SEND intent whose text is the store web link.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        chooseInDrawer(R.id.rateus);
        // Rate first opens the market link; once the store app is removed, the same item falls
        // back to the https page.
        assertEquals("android.intent.action.VIEW market://details?id=" + app.getPackageName(), SplashActivityTest.nextStarted(home));
        SplashActivityTest.removeStoreApp(app);
        chooseInDrawer(R.id.rateus);
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/details?id=" + app.getPackageName(), SplashActivityTest.nextStarted(home));
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // The first back only closes the drawer, so the activity is not finishing.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // Robolectric draws nothing: let the closing slide finish by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll moves the drawer to its end position, and idling the looper runs any
        // callbacks that step posted.
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void returningReloadsListInTheUserAppsBoxMode() {
        tick(0);
        // Removing Gamma and then pausing and resuming shows the list rebuilt and the earlier tick
        // gone.
        shadowOf(app.getPackageManager()).deletePackage("org.gamma");
        controller.pause().resume();
        assertEquals(Arrays.asList("beta", "Alpha"), shownNames());
        assertTrue(HomeActivity.selectedPackages.isEmpty());
        assertEquals("UnInstall", label());
        // After ticking the user-apps box, a resume keeps it ticked and selects the two remaining
        // apps again.
        home.userAppsCheckBox.performClick();
        controller.pause().resume();
        assertTrue(home.userAppsCheckBox.isChecked());
        assertEquals("UnInstall(2)", label());
    }
}
