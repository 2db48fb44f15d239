/*
 * Robolectric tests drive the massage-ball screens: the workout picker, the timed workout, the
 * end, about-us and guidelines screens, and the detail screens. Each test builds its activity,
 * fires clicks, menu items or TTS callbacks, and then advances time with idle(ms). It then checks
 * visible text, view visibility, spoken cues, started intents and the list returned by events().
 * Host.start() runs before every test so that each one begins from the state Host sets up.
 */
package com.quatevan.massageballcoach.massageballpackage;

import static com.quatevan.martinmazanec.myapplication.Host.backTo;
import static com.quatevan.martinmazanec.myapplication.Host.events;
import static com.quatevan.martinmazanec.myapplication.Host.idle;
import static com.quatevan.martinmazanec.myapplication.Host.nextStarted;
import static com.quatevan.martinmazanec.myapplication.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MassageBallTest {

    @Before
    public void setUp() {
        Host.start();
    }

    /**
     * Builds MainActivity with the workout index stored under the given extra key, and runs
     * setup() so that create, start and resume all happen before the caller sees the activity.
     */
    private static MainActivity run(String key, int workout) {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(key, workout)).setup().get();
    }

    /**
     * Checks the next intent the picker started. The -1 default makes the test fail when the extra
     * is missing under that key, not only when the value is wrong.
     */
    private static void assertWorkoutStarted(SettingsActivity picker, String key, int workout) {
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(workout, intent.getIntExtra(key, -1));
    }

    @Test
    public void pickerShowsTheFirstRunDialogAndOpensWorkoutsAndMenuScreens() {
        SettingsActivity picker = Robolectric.setupActivity(SettingsActivity.class);
        assertEquals(picker.getString(R.string.first_run_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // Workouts 1 to 3 are sent under the literal "sth" key and workouts 4 and 5 under
        // SELECTED_WORKOUT. The indices are zero-based, so Workout1Clicked maps to 0.
        picker.Workout1Clicked(null);
        assertWorkoutStarted(picker, "sth", 0);
        picker.Workout2Clicked(null);
        assertWorkoutStarted(picker, "sth", 1);
        picker.Workout3Clicked(null);
        assertWorkoutStarted(picker, "sth", 2);
        picker.Workout4Clicked(null);
        assertWorkoutStarted(picker, SettingsActivity.SELECTED_WORKOUT, 3);
        picker.Workout5Clicked(null);
        assertWorkoutStarted(picker, SettingsActivity.SELECTED_WORKOUT, 4);
        // Each click also records one event, and the events must appear in click order.
        assertEquals(List.of("Workout 1", "Workout 2", "Workout 3", "Workout 4", "Workout 5"), events());

        shadowOf(picker).clickMenuItem(R.id.action_guidlines);
        assertEquals(Guidlines.class.getName(), nextStarted(picker));
        shadowOf(picker).clickMenuItem(R.id.action_about_us);
        assertEquals(ActivityAboutUs.class.getName(), nextStarted(picker));
    }

    @Test
    public void workoutRunsExercisesWithCuesMirroringAndOverallProgress() {
        MainActivity run = run("sth", 0);
        // The test fires the TTS init callback itself with SUCCESS, which is what produces the
        // welcome cue.
        shadowOf(run.tts1).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Welcome back, start with Mounds massage", shadowOf(run.tts1).getLastSpokenText());
        assertEquals("Mounds massage", text(run, R.id.textViewExerciseName));
        // The progress bar's maximum must equal this fixed total for workout 0. Later checks
        // measure progress against it.
        assertEquals(11 * 6000 + 290000 - 6, run.pbComplete.getMax());

        // The first exercise starts with its get-ready phase, as every later one does.
        idle(1500);
        assertEquals(View.VISIBLE, run.findViewById(R.id.textviewGetReady).getVisibility());
        assertEquals("0:03", text(run, R.id.textTimer));
        assertEquals("Get ready for Mounds massage", shadowOf(run.tts1).getLastSpokenText());
        // At 1500 + 4600 = 6100 ms the get-ready phase is over and the exercise timer reads 0:19.
        idle(4600);
        assertEquals(View.INVISIBLE, run.findViewById(R.id.textviewGetReady).getVisibility());
        assertEquals("0:19", text(run, R.id.textTimer));

        // At 6100 + 8400 = 14500 ms the timer reads 0:11, the side-change cue has been spoken, and
        // the animation is mirrored through a negative horizontal scale.
        idle(8400);
        assertEquals("0:11", text(run, R.id.textTimer));
        assertEquals("Change sides", shadowOf(run.tts1).getLastSpokenText());
        assertEquals(-1f, run.gifView.getScaleX(), 0f);
        // Progress counts down from the maximum by elapsed milliseconds: max - 14500, allowing 20
        // ms of slack.
        assertEquals(run.pbComplete.getMax() - 14500, run.pbComplete.getProgress(), 20);

        // At 26100 ms the next exercise begins in its get-ready phase, and the mirroring is reset
        // to scale 1.
        idle(11600);
        assertEquals("Lateral arch massage", text(run, R.id.textViewExerciseName));
        assertEquals(View.VISIBLE, run.findViewById(R.id.textviewGetReady).getVisibility());
        assertEquals(1f, run.gifView.getScaleX(), 0f);
        idle(1000);
        assertEquals("Get ready for Lateral arch massage", shadowOf(run.tts1).getLastSpokenText());
    }

    @Test
    public void pauseStopsTheTimerAndPlayResumesIt() {
        MainActivity run = run("sth", 0);
        // 11500 ms takes the run past the first get-ready phase into the exercise, where pausing
        // shows the play button and the paused image and hides the timer.
        idle(6000 + 5500);
        run.pauseClicked(null);
        assertEquals(View.VISIBLE, run.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.imageView3).getVisibility());
        assertEquals(View.GONE, run.findViewById(R.id.textTimer).getVisibility());
        idle(3000);
        // Three paused seconds leave the timer frozen at 0:14.
        assertEquals("0:14", text(run, R.id.textTimer));

        run.findViewById(R.id.playButton).performClick();
        assertEquals(View.GONE, run.findViewById(R.id.playButton).getVisibility());
        assertEquals(View.VISIBLE, run.findViewById(R.id.textTimer).getVisibility());
        idle(1500);
        // After resuming, 1500 ms moves the timer from 0:14 to 0:12.
        assertEquals("0:12", text(run, R.id.textTimer));

        // Pausing before finish() means the activity is torn down with no timer left running.
        run.pauseClicked(null);
        run.finish();
        assertTrue(run.isFinishing());
    }

    @Test
    public void soundOffKeepsTheCuesSilent() {
        MainActivity run = run("sth", 0);
        run.soundButtonClicked(null);
        // Clearing the last spoken text first means a null result proves nothing was said during
        // the next 15 seconds.
        shadowOf(run.tts1).clearLastSpokenText();
        idle(15000);
        assertNull(shadowOf(run.tts1).getLastSpokenText());
    }

    @Test
    public void previousAtTheFirstExerciseAndBackLeaveForThePickerAndNextIgnoresADoubleTap() throws Exception {
        // Uses workout index 1. Pressing previous on its first exercise leaves for the picker
        // instead of moving backwards.
        MainActivity run = run("sth", 1);
        run.findViewById(R.id.buttonLeft).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted(run));
        run.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), backTo(run));

        run.findViewById(R.id.buttonRight).performClick();
        // A second tap straight after the first is ignored, so only one step forward happens.
        run.findViewById(R.id.buttonRight).performClick();
        assertEquals("Lateral arch massage", run.getActualName());
        // The guard reads the wall clock, not the looper's.
        Thread.sleep(1100);
        run.findViewById(R.id.buttonRight).performClick();
        // After more than a second, next is accepted again, and prev then returns one exercise.
        assertEquals("Front heel massage", run.getActualName());
        run.prevClicked(null);
        assertEquals("Lateral arch massage", run.getActualName());
    }

    @Test
    public void workoutsWithoutExercisesGoStraightToTheEndScreen() {
        // Workout index 4 has no exercises, so setup alone is enough to start EndActivity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(SettingsActivity.SELECTED_WORKOUT, 4)).setup();
        assertEquals(4, controller.get().selectedWorkout);
        assertEquals(EndActivity.class.getName(), nextStarted(controller.get()));
        // The controller is used so the lifecycle can be taken through pause and stop after the
        // redirect.
        controller.pause().stop();
    }

    @Test
    public void endScreenSharesCongratulatesAndLeadsBackToThePicker() {
        EndActivity end = Robolectric.setupActivity(EndActivity.class);
        // Facebook's SDK 4.27 drops the title and the description (deprecated in Graph API 2.9).
        ShareLinkContent content = (ShareLinkContent)
                ((ShareButton) end.findViewById(R.id.fb_share_button)).getShareContent();
        assertEquals("https://play.google.com/store/apps/details?id=com.quatevan.appmaker.massageballcoach",
                content.getContentUrl().toString());
        // As with the workout screen, the congratulation cue is spoken only once the init callback
        // reports SUCCESS.
        shadowOf(end.tts2).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Congrats, your workout is completed!", shadowOf(end.tts2).getLastSpokenText());

        end.anotherClicked(null);
        assertEquals(SettingsActivity.class.getName(), nextStarted(end));
        end.onBackPressed();
        assertEquals(SettingsActivity.class.getName(), backTo(end));
        // Both the another-workout click and the back press must log their events, in that order.
        assertEquals(List.of("Another clicked in End", "Back pressed in End"), events());
    }

    @Test
    public void aboutUsLogsRatingAndFeedbackThanksAndClearsTheField() {
        ActivityAboutUs about = Robolectric.setupActivity(ActivityAboutUs.class);
        RatingBar stars = (RatingBar) about.findViewById(R.id.stars);
        stars.setRating(4);
        // The rating is set first and then clicked, so the logged rating is 4.0. The feedback
        // event follows it.
        stars.performClick();
        EditText feedback = (EditText) about.findViewById(R.id.editText);
        feedback.setText("more neck exercises");
        about.feedbackClicked(null);

        assertEquals(List.of("Feedback rating: 4.0", "Feedback feedback: more neck exercises"), events());
        assertEquals("Thanks for your feedback :)", ShadowToast.getTextOfLatestToast());
        // Sending feedback shows a thank-you toast and empties the text field.
        assertEquals("", feedback.getText().toString());
    }

    @Test
    public void guidelinesAndExerciseDetailsOpenWithTheirLayoutsAndMenus() {
        Guidlines guidelines = Robolectric.setupActivity(Guidlines.class);
        shadowOf(guidelines).clickMenuItem(R.id.action_about_us);
        assertEquals(ActivityAboutUs.class.getName(), nextStarted(guidelines));

        // The unused prefab detail screen is expected to inflate exactly one root view into the
        // content frame.
        assertEquals(1, ((android.view.ViewGroup) Robolectric.setupActivity(
                com.quatevan.massageballcoach.prefabs_notused.DetailOfExercise.class).findViewById(android.R.id.content)).getChildCount());
        Activity stretching = Robolectric.setupActivity(com.quatevan.martin.myapplication.DetailOfExercise.class);
        Activity foamRoller = Robolectric.setupActivity(com.quatevan.foamrollercoach.prefabs_notused.DetailOfExercise.class);
        // AppCompat inflates the options menus on the looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The stars view is looked up only after idling, and must exist on both detail screens.
        assertNotNull(stretching.findViewById(R.id.stars));
        assertNotNull(foamRoller.findViewById(R.id.stars));
    }
}
