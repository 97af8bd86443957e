// Stand-in for saschpe's Android Custom Tabs library (not served here): opens a Custom Tab in
// an installed browser that offers the Custom Tabs service, else hands the link to a fallback.
package saschpe.android.customtabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {

    private static final String EXTRA_KEEP_ALIVE = "android.support.customtabs.extra.KEEP_ALIVE";

    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }

    /** Lets the browser bind to KeepAliveService, which keeps this app's process alive. */
    public static void addKeepAliveExtra(Context context, Intent intent) {
        Intent keepAliveIntent = new Intent().setClassName(context.getPackageName(), KeepAliveService.class.getName());
        intent.putExtra(EXTRA_KEEP_ALIVE, keepAliveIntent);
    }

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri,
            CustomTabFallback fallback) {
        List<String> browsers = new ArrayList<>();
        for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        String packageName = CustomTabsClient.getPackageName(activity, browsers);
        if (packageName == null) {
            fallback.openUri(activity, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
