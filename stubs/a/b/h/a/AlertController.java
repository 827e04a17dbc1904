// Stand-in: the obfuscated name of the support library's AlertController and its dialog parameters
// (AlertController.AlertParams), which n.a_2 hands on to the real AlertDialog.Builder.
package a.b.h.a;

import android.content.DialogInterface;

public class AlertController {
    public static class a_2 {
        public CharSequence f, h, i, l, o;
        public DialogInterface.OnClickListener k, n, q;
        public boolean r = true;
    }
}
