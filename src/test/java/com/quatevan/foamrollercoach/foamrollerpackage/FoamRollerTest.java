/*
 * Exercises the foam roller flow under Robolectric. The picker starts MainActivity with a
 * SELECTED_WORKOUT index. MainActivity runs a timed get-ready phase and then exercises, with
 * speech cues, pausing and navigation. EndActivity shares and leads back to the picker. setUp's
 * Host.start must run before each test, so that redraws take no clock time and the Facebook SDK is
 * initialised; idle then advances exactly the clock that drives the workout timers.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import static com.quatevan.martinmazanec.myapplication.Host.backTo;
import static com.quatevan.martinmazanec.myapplication.Host.events;
import static com.quatevan.martinmazanec.myapplication.Host.idle;
import static com.quatevan.martinmazanec.myapplication.Host.nextStarted;
import static com.quatevan.martinmazanec.myapplication.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.quatevan.martinmazanec.myapplication.Host;
import com.quatevan.martinmazanec.myapplication.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoamRollerTest {

    @Before
    public void setUp() {
        Host.start();
    }

    private static MainActivity run(int workout) {
        // Uses the same extra key the picker sets, so run builds what a picker tap would send.
        Intent intent = new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, workout);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void assertWorkoutStarted(SettingsActivity picker, int workout) {
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(workout, intent.getIntExtra(SettingsActivity.SELECTED_WORKOUT, -1));
    }

    @Test
    public void pickerShowsTheFirstRunDialogAndOpensEachWorkout() {
        SettingsActivity picker = Robolectric.setupActivity(SettingsActivity.class);
        // Creating the picker shows the first-run dialog, titled with the guidelines string.
        assertEquals(picker.getString(R.string.action_guidlines),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Each WorkoutN button sends index N-1. Each tap logs one analytics event named after its
        // workout, in tap order.
        picker.Workout1Clicked(null);
        assertWorkoutStarted(picker, 0);
        picker.Workout2Clicked(null);
        assertWorkoutStarted(picker, 1);
        picker.Workout3Clicked(null);
        assertWorkoutStarted(picker, 2);
        picker.Workout4Clicked(null);
        assertWorkoutStarted(picker, 3);
        assertEquals(List.of("Workout 1", "Workout 2", "Workout 3", "Workout 4"), events());
    }

    @Test
    public void workoutRunsGetReadyShortAndExercisePhasesWithCuesAndMirroring() {
        MainActivity run = run(0);
        // The test fires the speech engine's init callback by hand, and the welcome line naming
        // the first exercise is spoken after it.
        shadowOf(run.tts1).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Welcome back, start with Lower back", shadowOf(run.tts1).getLastSpokenText());
        assertEquals("Lower back", text(run, R.id.search_go_btn));
        assertEquals(run.getString(R.string.common_open_on_phone), run.textViewDescription.getText().toString());
        assertEquals(View.VISIBLE, run.getReadyTextView.getVisibility());

        // At 1.5 s the countdown reads 0:03, and by 6.1 s the get-ready label is hidden. After 20
        // s more the current exercise is Side back. After 14 s after that, "Change sides" is
        // spoken and the animation is mirrored to scaleX -1.
        idle(1500);
        assertEquals("0:03", run.tv.getText().toString());
        assertEquals("Get ready for Lower back", shadowOf(run.tts1).getLastSpokenText());
        idle(4600);
        assertEquals(View.INVISIBLE, run.getReadyTextView.getVisibility());
        idle(20000);
        assertEquals("Side back", text(run, R.id.search_go_btn));
        idle(14000);
        assertEquals("Change sides", shadowOf(run.tts1).getLastSpokenText());
        assertEquals(-1f, run.gifView.getScaleX(), 0f);
    }

    @Test
    public void pauseShowsTheDescriptionAndTheSecondPressResumes() {
        MainActivity run = run(0);
        // Pausing 8.5 s in swaps the animation for the description and holds the timer at 0:17 for
        // 3 s. The second press resumes it, reaching 0:15 after 1.5 s.
        idle(8500);
        run.findViewById(R.id.editText).performClick();
        assertEquals(View.VISIBLE, run.textViewDescription.getVisibility());
        assertEquals(View.GONE, run.gifView.getVisibility());
        idle(3000);
        assertEquals("0:17", run.tv.getText().toString());

        run.findViewById(R.id.editText).performClick();
        assertEquals(View.GONE, run.textViewDescription.getVisibility());
        assertEquals(View.VISIBLE, run.gifView.getVisibility());
        idle(1500);
        assertEquals("0:15", run.tv.getText().toString());

        run.findViewById(R.id.editText).performClick();
        run.finish();
        assertTrue(run.isFinishing());
    }

    @Test
    public void previousAtTheFirstExerciseAndBackLeaveForThePickerAndNextIgnoresADoubleTap() {
        // At workout 1's first exercise, ratingBar leaves for the picker. Back also reopens the
        // picker, with FLAG_ACTIVITY_CLEAR_TOP. Two quick taps on textView15 then advance a single
        // exercise, to Side back.
        MainActivity run = run(1);
        run.findViewById(R.id.ratingBar).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(run));
        run.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), backTo(run));

        run.findViewById(R.id.textView15).performClick();
        run.findViewById(R.id.textView15).performClick();
        assertEquals("Side back", run.getActualName());
    }

    @Test
    public void workoutsWithoutExercisesGoStraightToTheEndScreen() {
        // Workout index 3 has no exercises, so setup alone starts EndActivity. The controller is
        // then paused and stopped, taking the activity through the rest of its lifecycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, 3)).setup();
        assertEquals(EndActivity.class.getName(), nextStarted(controller.get()));
        controller.pause().stop();
    }

    @Test
    public void endScreenSharesCongratulatesAndLeadsBackToThePicker() {
        EndActivity end = Robolectric.setupActivity(EndActivity.class);
        ShareLinkContent content = (ShareLinkContent)
                ((ShareButton) end.findViewById(R.id.action_mode_bar_stub)).getShareContent();
        assertEquals("https://coachsite.example", content.getContentUrl().toString());
        // The congratulation is spoken once the init callback reports success.
        shadowOf(end.tts2).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Congrats, your workout is completed!", shadowOf(end.tts2).getLastSpokenText());

        // Both the another-workout button and back return to the picker, back with CLEAR_TOP. Each
        // logs its own event, in order.
        end.anotherClicked(null);
        assertEquals(SettingsActivity.class.getName(), nextStarted(end));
        end.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), backTo(end));
        assertEquals(List.of("Another clicked in End", "Back pressed in End"), events());
    }
}
