/*
 * Checks the screens that reuse a shared layout. For each screen, tapAll starts the activity, and
 * collect walks the content view for visible views with click listeners, leaving out the share
 * button. The test asserts how many there are, that each lies inside the window's bounds, and that
 * tapping each one still shown does not throw. Host.start runs first, so the Facebook SDK is ready
 * for every screen.
 */
package com.quatevan.martinmazanec.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.share.widget.ShareButton;
import com.quatevan.foamrollercoach.foamrollerpackage.MainActivity;
import com.quatevan.foamrollercoach.foamrollerpackage.SettingsActivity;
import com.quatevan.martin.simpledartsscoreboard.Settings2Activity;
import com.quatevan.massageballcoach.massageballpackage.ActivityAboutUs;
import com.quatevan.massageballcoach.massageballpackage.BaseActivity;
import com.quatevan.massageballcoach.massageballpackage.Guidlines;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The screens that share a layout, each of which shows only its own controls. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayoutsTest {

    @Test
    public void eachScreenShowsItsOwnControlsInsideTheWindowAndEachWorksWhenTapped() {
        Host.start();
        // Eight empty names match PlayerCount 8, giving the darts scoreboard an entry for each
        // player.
        String[] names = {"", "", "", "", "", "", "", ""};
        tapAll(com.example.martinmazanec.myapplication.MainActivity.class,
                new Intent().putExtra("PlayerCount", 8).putExtra("NamesArray", names), 2);
        tapAll(ActivityAboutUs.class, null, 2);
        // A count of 0 means the screen shows no visible view with a click listener in the shared
        // layout.
        tapAll(com.quatevan.martin.myapplication.DetailOfExercise.class, null, 0);
        tapAll(com.quatevan.foamrollercoach.prefabs_notused.DetailOfExercise.class, null, 0);

        tapAll(BaseActivity.class, null, 0);
        tapAll(com.quatevan.martin.simpledartsscoreboard.EndActivity.class, null, 2);
        tapAll(com.quatevan.foamrollercoach.foamrollerpackage.EndActivity.class, null, 1);

        tapAll(com.quatevan.martin.simpledartsscoreboard.SettingsActivity.class, null, 5);
        tapAll(com.quatevan.massageballcoach.massageballpackage.EndActivity.class, null, 1);
        tapAll(MainActivity.class, new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, 0), 4);

        tapAll(SettingsActivity.class, null, 4);
        tapAll(Guidlines.class, null, 0);
        tapAll(Settings2Activity.class, new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, 2), 3);
    }

    /** Checks that the screen shows so many controls, all inside the window, then taps each still shown. */
    private static void tapAll(Class<? extends Activity> screen, Intent intent, int count) {
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        View window = activity.getWindow().getDecorView();
        List<View> controls = new ArrayList<>();
        // Starting at android.R.id.content leaves out the action bar and other window decor, so
        // only the layout's own views are counted.
        collect(activity.findViewById(android.R.id.content), controls);
        assertEquals(screen.getName(), count, controls.size());
        // at is reused for each control's window position. The whole control rectangle, not just
        // its corner, must fit inside the window.
        int[] at = new int[2];
        for (View control : controls) {
            control.getLocationInWindow(at);
            assertTrue(screen.getName() + ": " + control, new Rect(0, 0, window.getWidth(), window.getHeight())
                    .contains(new Rect(at[0], at[1], at[0] + control.getWidth(), at[1] + control.getHeight())));
        }
        for (View control : controls) {
            // A tap may hide views or start another screen, so isShown, which also checks
            // ancestors, is tested again just before each tap.
            if (control.isShown()) {
                control.performClick();
            }
        }
    }

    /** The shown views with a click handler, but for Facebook's share button. */
    private static void collect(View view, List<View> controls) {
        // Returning on a non-visible view prunes its whole subtree, since children of a hidden
        // group are not on screen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.hasOnClickListeners() && !(view instanceof ShareButton)) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }
}
