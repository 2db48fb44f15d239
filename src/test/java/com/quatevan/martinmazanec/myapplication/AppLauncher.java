/*
 * Renders app screens without a device. launch picks the activities to open and drives each
 * through setup under Robolectric with native graphics. It lets the main looper run 500 ms, prints
 * the visible texts through print, and reports then dismisses any alert dialog still showing.
 * Finally it draws the window into a bitmap saved as a PNG.
 */
package com.quatevan.martinmazanec.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: opens the activity named by -Dactivity= (default: every LAUNCHER activity in turn)
 * under Robolectric, the Android host here, prints the text of its visible views and writes
 * target/screens/<activity>.png. Its name does not end in Test, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Frames follow the looper's clock, as on a device, so an animation does not keep the looper busy.
        ShadowChoreographer.setPaused(true);
        // Initialises the Facebook SDK once, before any screen is created, as on a device.
        Host.initialiseFacebook();
        List<String> names = new ArrayList<>();
        // A non-empty -Dactivity= value opens only that class, which must be a fully qualified
        // Activity name. Otherwise every activity the package manager resolves for MAIN/LAUNCHER
        // in this package is opened, in the order returned.
        String named = System.getProperty("activity");
        if (named != null && !named.isEmpty()) {
            names.add(named);
        } else {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0)) {
                names.add(info.activityInfo.name);
            }
        }
        for (String name : names) {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class))
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            System.out.println("== " + name + " (" + activity.getTitle() + ")");
            View decor = activity.getWindow().getDecorView();
            print(decor);
            // The latest dialog may come from an earlier screen in the loop. isShowing keeps one
            // that was already dismissed from being reported again.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
                dialog.dismiss();
            }
            // createBitmap rejects a zero width or height, so this relies on setup having laid the
            // decor view out.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // mkdirs creates target/screens on the first write, and a PNG of the same name is
            // overwritten.
            File file = new File("target/screens/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file);
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped with all its children. An empty text falls back to its
        // hint, and an empty view without a hint prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                System.out.println(view.getClass().getSimpleName() + ": " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println(view.getClass().getSimpleName() + " (hint): " + text.getHint());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
