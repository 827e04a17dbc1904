// Stand-in: the obfuscated name of the support library's ContextCompat, handing on to the real class.
package a.b.g.b;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class a_2 {
    public static Drawable b(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
