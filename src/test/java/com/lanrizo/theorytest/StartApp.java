package com.lanrizo.theorytest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;


import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): Robolectric, the app's host here, starts the manifest's launcher
 * activity, follows the screens it opens (taking onboarding's next arrow to its last page and that
 * page's Yes), and writes a PNG of each screen, and of each screen of the main screen's drawer, to
 * target/screens/. Surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            write(activity, activity.getClass().getSimpleName());
            View next = activity.findViewById(R.id.onboarding_next_button); // onboarding's next arrow
            if (next != null) {
                for (int page = 0; page < 3; page++) {
                    next.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
                activity.findViewById(R.id.yes_button).performClick();  // the last page's way on
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        if (drawer == null) return;
        for (int i = 0; i < drawer.getMenu().size(); i++) {
            MenuItem item = drawer.getMenu().getItem(i);
            drawer.setCheckedItem(item);
            ((NavigationView.OnNavigationItemSelectedListener) activity).onNavigationItemSelected(item);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the drawer closes
            write(activity, "drawer-" + item.getTitle().toString().replace(' ', '_'));
        }
    }

    private static void write(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // a first frame lets a settling slide, like the drawer's, end
        shadowOf(Looper.getMainLooper()).idle();
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
    }
}
