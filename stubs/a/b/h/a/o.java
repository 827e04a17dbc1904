// Stand-in: the obfuscated name of the support library's AppCompatActivity, handing on to the real class.
package a.b.h.a;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class o extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
