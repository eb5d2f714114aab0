/*
 * Runs the app inside Robolectric as a JUnit test. It points a shop server at the port named in
 * api_url, stores a uid and builds the main activity. It then alternates idling the main looper
 * with short sleeps, so that replies from request threads get delivered. Finally it lays the
 * window out at a fixed 480 by 800 pixels, prints every visible text depth first and renders the
 * window into a PNG.
 */
package com.telnotix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.telnotix.shop.ShopServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launcher [-Duid=1]`. Robolectric is the host: it starts the stand-in
 * shop server, launches TelnoTixMainActivity, lets the requests finish, prints the texts the home
 * screen shows and writes its picture to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp-mdpi")
public class Launcher {
    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The app builds each request URL as api_url plus a path, so a server listening on that
        // port receives them.
        ShopServer server = ShopServer.start(Uri.parse(app.getString(R.string.api_url)).getPort());
        // Committed before the activity is built, so any request that reads uid from userInfo sees
        // it; without -Duid the stored uid is empty.
        app.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().putString("uid", System.getProperty("uid", "")).commit();
        Activity activity = Robolectric.buildActivity(TelnoTixMainActivity.class).setup().get();
        // Requests run on their own threads and post replies to the paused main looper. The 300
        // rounds of idle plus a 10 ms sleep give them about three seconds, and each idle runs
        // every reply posted so far.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the banner's scroll settles
        View root = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so 480 by 800 matches the configured screen qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        server.stop();
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree; TextView subclasses
        // such as buttons print too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
