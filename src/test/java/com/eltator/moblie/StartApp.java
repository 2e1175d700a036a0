/*
 * Launches the splash screen, follows the intent it starts into TabBarActivity, and waits until
 * the click counter shows its prefix and a banner image has been set. It then prints the window's
 * visible texts and writes a PNG of the drawn window. hasPicture walks the banner's view tree to
 * decide when an image has arrived.
 */
package com.eltator.moblie;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.eltator.moblie.ui.activity.StartPageActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as a user opens it from the launcher, against the backend stand-in:
 * waits out the splash, reaches the tab host, prints the screen's texts and writes target/start.png.
 * Run by `mvn -B test -Dtest=StartApp` (the README's start command); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.backend();
        Robolectric.buildActivity(StartPageActivity.class).setup();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        AppRun.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The host is built with the splash's own intent, so any extras it carries reach the host.
        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class, next).setup().get();
        TextView clicks = host.findViewById(R.id.click_count_btn);
        // The counter gains its prefix only once its reply has been applied, which marks the home
        // content as loaded.
        AppRun.waitUntil(() -> clicks.getText().toString().startsWith("点击量："));
        View banner = host.findViewById(R.id.banner);
        AppRun.waitUntil(() -> hasPicture(banner));

        View screen = host.getWindow().getDecorView();
        System.out.println("---- screen: " + host.getClass().getSimpleName() + " ----");
        System.out.print(AppRun.visibleTexts(screen));
        // The bitmap is the size of the decor view, and NATIVE graphics mode makes draw() produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first search: returns true at the first ImageView holding a drawable, and false for
     * any other leaf or for an empty group.
     */
    private static boolean hasPicture(View view) {
        if (view instanceof android.widget.ImageView) {
            return ((android.widget.ImageView) view).getDrawable() != null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasPicture(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
