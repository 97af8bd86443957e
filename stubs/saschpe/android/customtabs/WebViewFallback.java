// Stand-in for saschpe's Android Custom Tabs library: with no Custom Tabs browser, shows the link
// in WebViewActivity.
package saschpe.android.customtabs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class WebViewFallback implements CustomTabsHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(activity, WebViewActivity.class).setData(uri));
    }
}
