/*
 * Home screen that lists stores as buttons and opens each one in a browser view. onCreate prepares
 * one shared intent for WebviewScreen, subscribes to a messaging topic and loads a banner ad. Each
 * click handler sets url and signal and puts the address and an "ad" value of "yes" or "no" into
 * that intent. It then either starts WebviewScreen or opens the address in a Custom Tab. One
 * handler shows an interstitial first and opens its tab only from the ad's closed callback. Back
 * must be pressed twice within two seconds to leave.
 */
package com.caldador.shopping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import saschpe.android.customtabs.CustomTabsHelper;
import saschpe.android.customtabs.WebViewFallback;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays true for two seconds after a first back press; a second press in that window exits.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * One intent is reused for every click. Each handler overwrites both extras before using it,
     * so no value from an earlier click carries over.
     */
    Intent intent;
    String url;

    /**
     * Each handler sets this to the same "yes" or "no" it sends as the "ad" extra.
     */
    String signal;

    private AdView mAdView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        intent = new Intent(this,WebviewScreen.class);

        // Subscribes this device to the "OFFERS" topic so that messages sent to the topic reach
        // the messaging service.
        FirebaseMessaging.getInstance().subscribeToTopic("OFFERS");



        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The banner in ad_view starts loading as soon as the layout is set.
        mAdView.loadAd(adRequest);


    }

    /**
     * Each handler takes a View so it can be bound from a layout onClick attribute. The handlers
     * differ only in the address, the "ad" value and how the page is opened.
     */
    public void runlulu(View view){
        signal = "yes";
        url = "http://www.luluwebstore.com/";
        intent.putExtra("webname","http://www.luluwebstore.com/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }
    public void runamazon(View view){
        signal = "no";
        url = "https://www.amazon.sa/";
        intent.putExtra("webname","https://www.amazon.sa/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }
    public void runfirstcry(View view){
        signal = "no";
        url = "https://www.firstcry.sa/en/";
        intent.putExtra("webname","https://www.firstcry.sa/en/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    public void runsix(View view){
        signal = "no";
        url = "https://en-sa.6thstreet.com/";
        intent.putExtra("webname","https://en-sa.6thstreet.com/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    public void runmother(View view){
        signal = "no";
        url = "https://www.mothercare.com.sa/en/";
        intent.putExtra("webname","https://www.mothercare.com.sa/en/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }


    public void runmumz(View view){
        signal = "no";
        url = "https://saudi.mumzworld.com/sa-en/";
        intent.putExtra("webname","https://saudi.mumzworld.com/sa-en/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    /**
     * Opens the page in a Custom Tab instead of starting WebviewScreen. The extras are filled, but
     * the intent is not started here.
     */
    public void runcarefour(View view){
        signal = "no";
        url = "https://www.carrefourksa.com/";
        intent.putExtra("webname","https://www.carrefourksa.com/");
        intent.putExtra("ad",signal);
        ChromeCustomTab(url);
    }
    public void runoon(View view){
        signal = "yes";
        url = "https://www.noon.com/saudi-ar/";
        intent.putExtra("webname","https://www.noon.com/saudi-ar/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }


    public void runextra(View view){
        signal = "yes";
        url = "http://www.extrastores.com/en-sa/";
        intent.putExtra("webname","http://www.extrastores.com/en-sa/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    public void runali(View view){
        signal = "no";
        url = "https://s.click.aliexpress.com/e/_dUcfbMi";
        intent.putExtra("webname","https://s.click.aliexpress.com/e/_dUcfbMi");
        intent.putExtra("ad",signal);
        ChromeCustomTab(url);
    }
    public void runjarir(View view){
        signal = "no";
        url = "https://www.jarir.com/sa-en/";
        intent.putExtra("ad", "no");
        intent.putExtra("webname",url);
        ChromeCustomTab(url);
    }

    public void rundanube(View view){
        signal = "no";
        url = "https://danube.sa/en";
        intent.putExtra("ad", "no");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runopensouq(View view){
        signal = "yes";
        url = "https://sa.opensooq.com/en";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runjazp(View view){
        signal = "yes";
        url = "https://saudi.jazp.com/sa-en/";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runharaj(View view){
        signal = "yes";
        url = "https://haraj.com.sa/";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }
    public void runtrendy(View view){
        signal = "yes";
        url = "https://www.trendyol.com/ar";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runtamami(View view){
        signal = "yes";
        url = "https://shop.tamimimarkets.com/";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runshein(View view){
        signal = "no";
        url = "https://m.shein.com/ar-en/";
        intent.putExtra("ad", "no");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    /**
     * The address must be in the url field because the tab opens later, from onAdClosed, which
     * reads url at that time.
     */
    public void runtemu(View view){
        signal = "no";
        url = "https://temu.to/m/uebrg8k221x";
        intent.putExtra("webname","https://temu.to/m/uebrg8k221x");
        intent.putExtra("ad",signal);
        // The tab opens only from onAdClosed. InterstitialAdUtil calls it when a shown ad ends, or
        // at once when no ad is ready.
        InterstitialAdUtil.getInterstitial().showInterstitialAd(this, new adListener() {
            @Override
            public void onAdClosed() {
                ChromeCustomTab(url);
            }
        });
    }

    /**
     * Same pattern as the other handlers, with url set before signal.
     */
    public void runfordeal(View view){
        url = "https://www.fordeal.com/en-SA/";
        signal = "no";
        intent.putExtra("ad", "no");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runkul(View view){
        url = "https://www.kul.com/saudi-en/";
        signal = "no";
        intent.putExtra("ad", "no");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runmaxf(View view){
        signal = "yes";
        url = "https://www.maxfashion.com/sa/en";
        intent.putExtra("ad", "yes");
        intent.putExtra("webname",url);
        startActivity(intent);
    }

    public void runbaby(View view){
        signal = "no";
        url = "https://www.babyshopstores.com/sa/en/";
        intent.putExtra("webname","https://www.babyshopstores.com/sa/en/");
        intent.putExtra("ad",signal);
        ChromeCustomTab(url);
    }

    public void runnamshi(View view){
        signal = "no";
        url = "https://en-sa.namshi.com/";
        intent.putExtra("webname","https://en-sa.namshi.com/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    public void runpanda(View view){
        signal = "no";
        url = "http://www.panda.com.sa/";
        intent.putExtra("webname","http://www.panda.com.sa/");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }

    public void runsplashf(View view){
        signal = "no";
        url = "https://www.splashfashions.com/sa/en";
        intent.putExtra("webname","https://www.splashfashions.com/sa/en");
        intent.putExtra("ad",signal);
        startActivity(intent);
    }



    //Custom chrome tabs
    private void ChromeCustomTab(String url) {
        // The same animation resource serves as both halves of the enter transition, and another
        // serves both halves of the exit. The keep-alive extra is added to the built intent before
        // the tab opens. The WebViewFallback passed to openCustomTab handles the case where no
        // Custom Tab can be opened.
        Uri link = Uri.parse(url);
        CustomTabsIntent customTabsIntent =  getDefaultCustomTabsIntentBuilder()
                            .setStartAnimations(this, R.anim.slide_enter, R.anim.slide_enter)
                            .setExitAnimations(this, R.anim.slide_exit, R.anim.slide_exit)
                            .build();
        CustomTabsHelper.addKeepAliveExtra(this, customTabsIntent.intent);
        CustomTabsHelper.openCustomTab(this, customTabsIntent, link, new WebViewFallback());
    }

    private CustomTabsIntent.Builder getDefaultCustomTabsIntentBuilder() {
        // The close icon is rasterized from a vector drawable because the builder's close-button
        // icon takes a Bitmap.
        Bitmap closeBmp = getBitmapFromVectorDrawable(R.drawable.back);
        return new CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setToolbarColor(getResources().getColor(R.color.colorPrimary))
                .setShowTitle(true)
                .setCloseButtonIcon(closeBmp);
    }



    /**
     * Renders the drawable at its intrinsic pixel size. For example, a 24 dp icon on a density-3
     * screen gives a 72 by 72 bitmap. Returns null when the resource yields no drawable.
     */
    private Bitmap getBitmapFromVectorDrawable(int drawableResId) {
        Drawable drawable = AppCompatResources.getDrawable(this, drawableResId);
        if (drawable != null) {
            // Below API 21 the drawable is wrapped by DrawableCompat and mutated, so changes to it
            // do not spread to other users of the same resource.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                drawable = DrawableCompat.wrap(drawable).mutate();
            }
            Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            // The bounds must match the canvas, or draw would paint at the wrong size or not at
            // all.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bmp;
        } else {
            return null;
        }
    }






    @Override
    protected void onStart() {
        super.onStart();
    }




    @Override
    public void onBackPressed() {
        // A second press within the window falls through to the default back handling, which
        // leaves the activity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // Resets the flag after 2000 ms, so a press made later than that counts as a first
            // press again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
