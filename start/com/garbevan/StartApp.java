/*
 * Starts one app's MainActivity under Robolectric with native graphics, after Stubs.startAll
 * brings up the local servers and the network permissions are granted. It sets a Facebook access
 * token and idles the main looper for five seconds of wall-clock time so the app's loads can
 * finish. It then prints the text of every visible text view and saves a PNG of the screen under
 * target.
 */
package com.garbevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example: the host's part only. It starts one app's MainActivity in Robolectric
 * (-Dapp=aboutmanunited, aboutchelsea or aboutarsenal) with the stand-ins of stubs/ up, lets it
 * load, prints what the screen lists and saves a screenshot as target/<app>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The app name picks the package com.garbevan.<app>; it falls back to aboutmanunited when
        // -Dapp isn't given.
        String app = System.getProperty("app", "aboutmanunited");
        stubs.Stubs.startAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
        Class<? extends Activity> main = Class.forName("com.garbevan." + app + ".MainActivity").asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main).setup().get();
        // Sign-in isn't rebuilt: the current token is set as a successful login would set it
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken("USER_TOKEN",
                com.facebook.FacebookSdk.getApplicationId(), "10001", java.util.Arrays.asList("publish_actions"), null, null, null, null));
        // The loop runs on wall-clock time, so work done on other threads, such as HTTP answers,
        // has five seconds to arrive. Results posted back to the main looper run on the next idle,
        // with 10 ms sleeps between idles.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + app + " screen ===");
        print(root);
        // The bitmap takes the laid-out size of the decor view; in NATIVE graphics mode the draw
        // below produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target", app + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " ===");
    }

    private static void print(View view) {
        // A view that isn't visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines become spaces so each text prints on one indented line.
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
