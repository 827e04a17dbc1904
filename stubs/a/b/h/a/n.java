// Stand-in: the obfuscated name of the support library's AlertDialog; its builder n.a_2 hands on to
// the real android.support.v7.app.AlertDialog.Builder.
package a.b.h.a;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class n {
    public static class a_2 {
        public final AlertController.a_2 a_5 = new AlertController.a_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public AlertDialog a() {
            return new AlertDialog.Builder(context)
                    .setTitle(a_5.f)
                    .setMessage(a_5.h)
                    .setPositiveButton(a_5.i, a_5.k)
                    .setNegativeButton(a_5.l, a_5.n)
                    .setNeutralButton(a_5.o, a_5.q)
                    .setCancelable(a_5.r)
                    .create();
        }
    }
}
