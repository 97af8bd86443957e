// Stand-in for saschpe's Android Custom Tabs library: the service a browser binds to while a
// Custom Tab is open, which keeps this app's process alive.
package saschpe.android.customtabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {

    private final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
