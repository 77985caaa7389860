/*
 * Walks the launch path end to end: builds Splash, advances the main looper so its delayed start
 * fires, then builds HomeActivity from the intent Splash started. It waits until the slider has
 * pages from the server and its first image is drawn, prints every visible text in the view tree
 * and writes a PNG screenshot. Native graphics mode makes the drawing produce real pixels.
 */
package com.brariren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brariren.Activities.HomeActivity;
import com.brariren.Activities.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start command (README), not a test: the app as a user opens it, against the API stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStart extends Harness {
    @Test
    public void start() throws Exception {
        System.out.println("API stand-in at " + server.baseUrl());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash shown; waiting its 3 s");
        // Robolectric's main looper runs delayed posts only when idled, so without advancing it
        // three seconds Splash would never start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Splash's own intent is passed on so HomeActivity gets the same extras it would on a
        // device.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_homelayout);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        System.out.println("Slider pager: " + pager.getAdapter().getCount() + " pages from the server, on page " + pager.getCurrentItem());
        // A page view exists before its image arrives; the drawable check waits for the download
        // so the screenshot shows the picture.
        waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0).findViewById(R.id.iv_vwpgr_img)).getDrawable() != null);
        View root = home.getWindow().getDecorView();
        System.out.println("Home screen shows:");
        print(root, "  ");
        // The root's size comes from the 360 by 740 dp qualifiers; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        // mkdirs returns false when the folder already exists, which is harmless here.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Depth-first walk that skips a hidden view together with its whole subtree; the indent is
     * passed on unchanged, so the output is one flat list.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id are labelled text, since getResourceEntryName needs a real
            // resource id.
            String name = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
