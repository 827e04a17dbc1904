// Stand-in: the obfuscated name of the support library's ActivityCompat, handing on to the real class.
package a.b.g.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class b_2 {
    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
