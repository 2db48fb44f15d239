/*
 * Covers the stretching screens under Robolectric. The picker starts Settings2Activity with a
 * SELECTED_WORKOUT index, or opens the exercise list. Settings2Activity times each exercise after
 * a get-ready phase, with spoken cues, a progress bar, pausing, skipping and muting. EndActivity
 * opens another workout or a share chooser. setUp's Host.start makes redraws cost no clock time,
 * so idle(ms) on the main looper moves the timers on by exactly that much.
 */
package com.quatevan.martin.simpledartsscoreboard;

import static com.quatevan.martinmazanec.myapplication.Host.idle;
import static com.quatevan.martinmazanec.myapplication.Host.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quatevan.martinmazanec.myapplication.Host;
import com.quatevan.martinmazanec.myapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StretchingTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static Settings2Activity run(int workout) {
        Intent intent = new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, workout);
        return Robolectric.buildActivity(Settings2Activity.class, intent).setup().get();
    }

    @Test
    public void pickerOpensEachWorkoutAndShowsTheFirstRunDialogOnce() {
        SettingsActivity picker = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals("First Run", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Creating the picker a second time shows no dialog, so exactly one dialog has been shown
        // across both.
        Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        picker.Workout1Clicked(null);
        assertWorkoutStarted(picker, 0);
        picker.Workout2Clicked(null);
        assertWorkoutStarted(picker, 1);
        picker.Workout3Clicked(null);
        assertWorkoutStarted(picker, 2);
        picker.Workout4Clicked(null);
        assertWorkoutStarted(picker, 3);
        // The instructions button opens the exercise list instead of a workout.
        picker.InstructionsBasicClicked(null);
        assertEquals(ListOfExercisesActivity.class.getName(), nextStarted(picker));
    }

    private static void assertWorkoutStarted(SettingsActivity picker, int workout) {
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(Settings2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(workout, intent.getIntExtra(SettingsActivity.SELECTED_WORKOUT, -1));
    }

    @Test
    public void instructionsListTheExercises() {
        ListOfExercisesActivity list = Robolectric.setupActivity(ListOfExercisesActivity.class);
        ListView view = (ListView) list.findViewById(R.id.listOfExercises);
        // The list holds twenty entries, read back in order from the adapter the layout supplies.
        assertEquals(20, view.getAdapter().getCount());
        assertEquals("Hip flexor left", view.getAdapter().getItem(0));
        assertEquals("Tibialis right", view.getAdapter().getItem(19));
    }

    @Test
    public void workoutRunsGetReadyShortAndExercisePhasesWithCues() {
        Settings2Activity run = run(2);
        assertEquals(View.VISIBLE, run.getReadyTextView.getVisibility());
        // At 2.5 s into get-ready the countdown reads 0:02 and the progress bar reads 500, within
        // 5 either way to allow for tick boundaries.
        idle(2500);
        assertEquals("0:02", run.tv.getText().toString());
        assertEquals(500, run.pb.getProgress(), 5);

        // By 5.1 s get-ready is gone and its cue has been spoken. After 6.5 s more the exercise
        // timer reads 0:54 with progress 908 ± 5 and a second cue. 5 s later a third cue follows.
        idle(2600);
        assertEquals(View.GONE, run.getReadyTextView.getVisibility());
        assertEquals(run.getString(R.string.store_picture_message), shadowOf(run.tts1).getLastSpokenText());

        idle(6500);
        assertEquals("0:54", run.tv.getText().toString());
        assertEquals(908, run.pb.getProgress(), 5);
        assertEquals(run.getString(R.string.store_picture_title), shadowOf(run.tts1).getLastSpokenText());
        idle(5000);
        assertEquals(run.getString(R.string.title_activity_aboutus), shadowOf(run.tts1).getLastSpokenText());
    }

    @Test
    public void pauseShowsTheDescriptionAndResumesFromTheTimeLeft() {
        Settings2Activity run = run(2);
        // The 11.5 s in all lands inside the first exercise. Pausing holds 0:54 through 3 s of
        // idling, and after resuming 1.5 s brings it to 0:52.
        idle(5000 + 1000 + 5500);
        run.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, run.textViewDescription.getVisibility());
        assertEquals(View.GONE, run.gifView.getVisibility());
        idle(3000);
        assertEquals("0:54", run.tv.getText().toString());

        run.findViewById(R.id.imageView).performClick();
        assertEquals(View.GONE, run.textViewDescription.getVisibility());
        assertEquals(View.VISIBLE, run.gifView.getVisibility());
        idle(1500);
        assertEquals("0:52", run.tv.getText().toString());

        run.findViewById(R.id.imageView).performClick();
        run.finish();
        assertTrue(run.isFinishing());
    }

    @Test
    public void leavingDuringGetReadyAndComingBackGoesOnWithGetReadyAndSpeech() {
        // Pausing and resuming the activity 2.5 s into get-ready, then tapping the view that
        // pauses a running exercise, leaves get-ready running. It still ends 2.1 s later with its
        // cue, and 1.5 s into the exercise the timer reads 0:59.
        ActivityController<Settings2Activity> controller = Robolectric.buildActivity(Settings2Activity.class,
                new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, 2)).setup();
        Settings2Activity run = controller.get();
        idle(2500);
        controller.pause().resume();
        run.findViewById(R.id.imageView).performClick();
        assertEquals(View.VISIBLE, run.getReadyTextView.getVisibility());

        idle(2100);
        assertEquals(View.GONE, run.getReadyTextView.getVisibility());
        assertEquals(run.getString(R.string.store_picture_message), shadowOf(run.tts1).getLastSpokenText());
        idle(1500);
        assertEquals("0:59", run.tv.getText().toString());
    }

    @Test
    public void nextMovesOnAndSoundOffKeepsTheCuesSilent() {
        Settings2Activity run = run(2);
        // After textView4, "Welcome back." is spoken and the current exercise is Hip flexor right.
        run.findViewById(R.id.textView4).performClick();
        assertEquals("Welcome back.", shadowOf(run.tts1).getLastSpokenText());
        assertEquals("Hip flexor right", run.getActualName());

        // textView mutes the sound. With the last spoken text cleared, 5.1 s of the next exercise
        // speak nothing, although its description and animation drawable have changed.
        run.findViewById(R.id.textView).performClick();
        shadowOf(run.tts1).clearLastSpokenText();
        run.nextClicked(null);
        assertEquals(run.getString(R.string.facebook_app_id), run.textViewDescription.getText().toString());
        assertEquals(R.drawable.common_plus_signin_btn_icon_dark_disabled,
                shadowOf(run.gifView.getDrawable()).getCreatedFromResId());
        idle(5100);
        assertNull(shadowOf(run.tts1).getLastSpokenText());
    }

    @Test
    public void workoutEndsOnTheEndScreenAndWorkoutsWithoutExercisesGoThereAtOnce() {
        Settings2Activity run = run(2);
        // Nineteen skips stay within workout 2 and start nothing. The twentieth starts
        // EndActivity.
        for (int i = 0; i < 19; i++) {
            run.nextClicked(null);
        }
        assertNull(shadowOf(run).getNextStartedActivity());
        run.nextClicked(null);
        assertEquals(EndActivity.class.getName(), nextStarted(run));

        // Workout 0 has no exercises, so setup alone starts EndActivity.
        assertEquals(EndActivity.class.getName(), nextStarted(run(0)));
    }

    @Test
    public void endScreenOpensAnotherWorkoutAndShares() {
        EndActivity end = Robolectric.setupActivity(EndActivity.class);
        end.anotherClicked(null);
        assertEquals(SettingsActivity.class.getName(), nextStarted(end));

        // shareClicked starts a chooser wrapping a plain-text ACTION_SEND whose text is the
        // share_text string.
        end.shareClicked(null);
        Intent chooser = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(end.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
