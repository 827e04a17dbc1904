// Stand-in for an in-app billing client (obfuscated as c.b.a.a.a.d). No billing service runs here:
// c() prepares a connection but binds nothing, and every purchase answers unpaid with an error.
package c.b.a.a.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class d {
    /** Billing response code for "billing unavailable". */
    public static final int BILLING_UNAVAILABLE = 3;

    public interface b_2 {
        void a(String productId, k details);

        void c();

        void a(int errorCode, Throwable error);

        void e();
    }

    public Context a_5;
    public ServiceConnection k;
    public IBinder d_3;
    private final b_2 handler;

    public d(Context context, String licenseKey, b_2 handler) {
        this.a_5 = context;
        this.handler = handler;
    }

    public void c() {
        k = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                d_3 = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                d_3 = null;
            }
        };
    }

    public boolean d() {
        return k != null;
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean a(Activity activity, String productId) {
        handler.a(BILLING_UNAVAILABLE, null);
        return false;
    }
}
