package uninstaller.app.common.helpers;

import android.graphics.drawable.Drawable;

// One installed app as the list shows it. The list keeps no version code, and the selection lives
// in HomeActivity.selectedPackages.
public class AppInfo {
    public final String appName;
    public final String packageName;
    public final String versionName;
    public final Drawable icon;
    public final Long size;
    public final Long firstInstallTime;

    public AppInfo(String appName, String packageName, String versionName, int versionCode, Drawable icon, Long size, Long firstInstallTime, Boolean selected) {
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
        this.icon = icon;
        this.size = size;
        this.firstInstallTime = firstInstallTime;
    }

    public Long getSize() {
        return size;
    }
}
