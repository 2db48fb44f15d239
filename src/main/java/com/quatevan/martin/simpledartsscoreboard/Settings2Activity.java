/*
 * Runs a guided workout. onCreate builds the exercise list for the selected workout and calls
 * nextExercise. nextExercise shows the next exercise and starts a chain of MyCountDownTimer
 * phases: a five-second get-ready count, a one-second lead-in and the exercise itself, each timer
 * calling back into this activity when it finishes. The exercise's finish calls nextExercise again
 * until the list runs out, and then EndActivity starts. countdown, isPaused and pausedMaxLength
 * carry the timer state shared by pausing, lifecycle callbacks and resuming; all spoken cues go
 * through tts1 and check soundEnabled first.
 */
package com.quatevan.martin.simpledartsscoreboard;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quatevan.foamrollercoach.foamrollerpackage.GifView;
import com.quatevan.martinmazanec.myapplication.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
  TODO: refactor the whole class
 */

public class Settings2Activity extends ActionBarActivity {
    /**
     * Public because MyCountDownTimer reads tv and pb in its constructor, so both must be bound
     * before any timer is made.
     */
    public TextView tv ;
    public ProgressBar pb ;
    Button pausebutton;
    Button buttonLeft;
    Button buttonRight;
    TextView exerciseName;
    TextView getReadyTextView;
    public MediaPlayer mpRest;
    public MediaPlayer mpGo;
    MyCountDownTimer countdown; // only one timer is used at a time
    /**
     * Filled once in onCreate; the list order is the order in which the exercises are played.
     */
    private List<Exercise> exercises;
    /**
     * Index of the current exercise: -1 before the first nextExercise, and at or past the list
     * size once the workout is done.
     */
    private int actualIndex;
    /**
     * Read once in onCreate; only workout 2 gets exercises.
     */
    int selectedWorkout;
    public TextView textViewDescription;
    public TextToSpeech tts1;
    public GifView gifView;

    /**
     * Checked before every speak call, both here and in MyCountDownTimer.
     */
    public boolean soundEnabled = true;

    /*
    isPaused -1 means the timer is running; while paused it holds the
    remaining seconds, which are used to restart the timer
     */
    int isPaused = -1;
    /**
     * The maxLength, so the phase, of the timer that the pause stopped; the resume continues it.
     */
    int pausedMaxLength;

    /**
     * Sets the language once an engine initialises; onCreate and onResume make engines with it.
     */
    private final TextToSpeech.OnInitListener ttsInit = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            // Any status except ERROR counts as ready; the language is set on whatever engine tts1
            // holds when the callback runs.
            if (status != TextToSpeech.ERROR) {
                tts1.setLanguage(Locale.US);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidlines);
        // The view ids are used as the layout names them. These lookups must come before
        // nextExercise at the end of onCreate, which reaches them through the timers.
        pb = (ProgressBar) findViewById(R.id.textView10);
        tv = (TextView) findViewById(R.id.textView11);
        pausebutton = (Button) findViewById(R.id.imageView);
        buttonRight = (Button) findViewById(R.id.textView4);
        buttonLeft = (Button) findViewById(R.id.textView);
        exerciseName = (TextView) findViewById(R.id.fb_share_button);
        getReadyTextView = (TextView) findViewById(R.id.button4);
        // Both players are made here and released in onDestroy.
        mpRest = MediaPlayer.create(getApplicationContext(), R.raw.rest);
        mpGo = MediaPlayer.create(getApplicationContext(), R.raw.go);
        textViewDescription = (TextView) findViewById(R.id.textView30);
        gifView = (GifView) findViewById(R.id.textView29);
        exercises = new ArrayList<>();
        // Made here and again in onResume after onPause has shut it down, so tts1 is null while
        // the activity is in the background.
        tts1 = new TextToSpeech(getApplicationContext(), ttsInit);

//TODO: move these examples to another class that lists all of the exercises
        Intent intent = getIntent();
        // With no extra the workout is 2; only case 2 fills the list.
        selectedWorkout = intent.getIntExtra(SettingsActivity.SELECTED_WORKOUT, 2);
        switch (selectedWorkout) {
            case 2:
                // Each entry takes a name, a drawable id later given to gifView, a length in ms, a
                // description string and three instruction strings; every entry uses the same
                // three instruction strings.
                exercises.add(new Exercise("Hip flexor left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.status_bar_notification_info_overflow,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Hip flexor right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.status_bar_notification_info_overflow,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Hamstring left",
                        R.drawable.common_plus_signin_btn_icon_dark_disabled, 60000,
                        R.string.facebook_app_id,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Hamstring right",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.facebook_app_id,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Adductor left",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.messenger_send_button_text,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Adductor right",
                        R.drawable.common_plus_signin_btn_icon_dark_disabled, 60000,
                        R.string.messenger_send_button_text,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Glute left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.create_calendar_title,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Glute right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.create_calendar_title,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Quadriceps left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.description_quadriceps,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Quadriceps right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.description_quadriceps,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Calf left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.abc_toolbar_collapse_description,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Calf right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.abc_toolbar_collapse_description,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("IT band left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.title_activity_detail_of_exercise,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("IT band right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.title_activity_detail_of_exercise,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Peroneal left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.description_peroneal,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Peroneal right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.description_peroneal,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Shin left",
                        R.drawable.common_ic_googleplayservices, 60000,
                        R.string.description_shin,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Shin right",
                        R.drawable.common_plus_signin_btn_icon_dark, 60000,
                        R.string.description_shin,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                // The last two exercises run 30 s; AnimateTimer2 scales the bar and the cues to it.
                exercises.add(new Exercise("Tibialis left",
                        R.drawable.common_ic_googleplayservices, 30000,
                        R.string.description_tibialis,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                exercises.add(new Exercise("Tibialis right",
                        R.drawable.common_plus_signin_btn_icon_dark, 30000,
                        R.string.description_tibialis,
                        R.string.store_picture_message,
                        R.string.store_picture_title,
                        R.string.title_activity_aboutus));
                break;

            // Any other workout leaves the list empty, so nextExercise below starts EndActivity at
            // once.
            default:
                break;
        }
        // Starts at -1 so that the first nextExercise increment lands on index 0.
        actualIndex = -1;
        nextExercise();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.progressBar2) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
    TODO: refactor all of these ugly functions
     */

    public void AnimateTimer0() {
        // Get-ready phase: a 5000 ms timer with maxLength 5, ticking every 5 ms. Its finish speaks
        // instruction 1 and calls AnimateTimer1.
        getReadyTextView.setVisibility(View.VISIBLE);
        // Stops the previous timer before this one replaces it in countdown.
        if (countdown != null) {
            countdown.cancel();
        }
        /*TODO: change 5 to a constant */
        countdown = new MyCountDownTimer(5000, 5, 5,
                this);
        countdown.start();
    }

    public void AnimateTimer1() {

        // Hides the get-ready label and runs a 1000 ms phase with maxLength 1. Its bar fills up,
        // and its finish calls AnimateTimer2.
        getReadyTextView.setVisibility(View.GONE);
        if (countdown != null) {
            countdown.cancel();
        }

        //TODO: change 5 to constant

        countdown = new MyCountDownTimer(1000, 5, 1,
                this);
        countdown.start();

    }

    public void AnimateTimer2() {

        if (countdown != null) {
            countdown.cancel();
        }

        // maxLength is the exercise's length in seconds, above 5, which makes onFinish go to the
        // next exercise.
        countdown = new MyCountDownTimer(exercises.get(actualIndex).getLength(),
                5, exercises.get(actualIndex).getLength() / 1000, this);
        // A 30000 ms exercise gives a 30 s timer with maxLength 30, so its spoken cues come at 25
        // and 20 seconds left.
        countdown.start();
    }

    public void AnimateTimerAfterPause(int length) {
        //TODO: Total refactor

        if (countdown != null) {
            countdown.cancel();
        }

        // Takes the length in milliseconds; pauseClicked passes whole seconds times 1000, so any
        // fraction of a second is lost. The paused phase goes on where it stopped.
        countdown = new MyCountDownTimer(length, 5, pausedMaxLength, this);

        // For example, paused with 42.7 s left of a 60 s exercise, pauseClicked passes 42000, and
        // the new timer starts its bar at 42 * 1000 / 60 = 700.
        countdown.start();
    }

    public void pauseClicked(View v) {
        /*
           Cancels the timer during pause; when unpaused, restarts it from the time it stopped at
         */


        if (isPaused == -1) {
            // The remaining whole seconds, at least 1, so the saved value stays apart from the -1
            // running mark.
            isPaused = countdown.getRemainingTime();
            // Saving the phase lets the resumed timer keep the same bar scaling, cues and finish
            // step.
            pausedMaxLength = countdown.maxLength;
            countdown.cancel();

            // A null countdown tells finish there is no timer to cancel; isPaused now marks the
            // paused state.
            countdown = null;
            pausebutton.setBackgroundResource(R.drawable.e_calf2); //TODO: change
            // While paused the description replaces the animation and the two side buttons are
            // hidden; resuming swaps them back.
            gifView.setVisibility(View.GONE);
            textViewDescription.setVisibility(View.VISIBLE);
            buttonRight.setVisibility(View.INVISIBLE);
            buttonLeft.setVisibility(View.INVISIBLE);

        } else {
            // Resumes from the saved whole seconds in the saved phase; a pause in the one-second
            // phase restarts it at a full 1000 ms.
            AnimateTimerAfterPause(isPaused * 1000);
            // Back to -1 so that the next press pauses again.
            isPaused = -1;
            pausebutton.setBackgroundResource(R.drawable.e_calf1);
            gifView.setVisibility(View.VISIBLE);
            textViewDescription.setVisibility(View.GONE);
            buttonRight.setVisibility(View.VISIBLE);
            buttonLeft.setVisibility(View.VISIBLE);
        }
    }

    public void soundButtonClicked(View v) {
        // toggles the spoken instructions on and off
        if (soundEnabled == true) {
        }
        // Affects only speech that starts later; a cue already playing is not stopped here.
        soundEnabled = !soundEnabled;
    }

    /**
     * Without the super call, the back key has no effect on this screen.
     */
    public void onBackPressed() {
        // back navigation is disabled during a workout
    }
    public void nextClicked(View v) {
        // Skips the rest of the current exercise; AnimateTimer0 cancels the running timer.
        nextExercise();
    }
    public void nextExercise() {
        actualIndex++;
        // Spoken only on the move from the first exercise to the second.
        if (actualIndex == 1 && soundEnabled == true) {
            String toSpeak = "Welcome back.";
            tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
        // Past the last exercise EndActivity starts with workout 2, whatever was selected, and no
        // timer is started.
        if (actualIndex >= exercises.size()) {
            Intent intentOut = new Intent(this, EndActivity.class);
            intentOut.putExtra(SettingsActivity.SELECTED_WORKOUT, 2);
            startActivity(intentOut);
        } else {
            // Sets the description and the animation for the new index before AnimateTimer0; its
            // timers read this exercise through actualIndex.
            textViewDescription.setText(exercises.get(actualIndex).getDescription(this));
            gifView.setExercise(exercises.get(actualIndex).getId());
            AnimateTimer0();
        }
    }

    @Override
    public void finish() {
        // Pausing sets countdown to null.
        if (countdown != null) {
            countdown.cancel();
        }
        // Stops and shuts down speech when the activity ends; onPause may already have set tts1 to
        // null.
        if(tts1 != null){
            tts1.stop();
            tts1.shutdown();
        }
        super.finish();
    }

    @Override
    public void onPause(){
        // Speech is shut down on every pause; onResume makes a new engine, since a shut-down one
        // cannot speak again.
        if(tts1 != null){
            tts1.stop();
            tts1.shutdown();
            tts1 = null;
        }
        // Going to the background saves the timer the same way pauseClicked does, but changes only
        // the pause button image. onResume does not restart the timer, so the user resumes with
        // the pause button.
        if (isPaused == -1 && countdown != null) {
            isPaused = countdown.getRemainingTime();
            pausedMaxLength = countdown.maxLength;
            countdown.cancel();

            countdown = null;
            pausebutton.setBackgroundResource(R.drawable.e_calf2);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // tts1 is null only after onPause, so each engine shut down there is replaced once.
        if (tts1 == null) {
            tts1 = new TextToSpeech(getApplicationContext(), ttsInit);
        }
    }

    public void onDestroy() {
        // Releases speech and both media players when the activity is destroyed.
        if(tts1 != null){
            tts1.stop();
            tts1.shutdown();
        }
        if (mpRest != null) {
            mpRest.release();
        }
        if (mpGo != null) {
            mpGo.release();
        }
        super.onDestroy();
    }

    /*
    NOTFIX: TERRIBLE NAMING
     */
    public String getActualName() {
        // Requires actualIndex to be within the list; MyCountDownTimer calls this from an exercise
        // phase's finish, before nextExercise advances the index.
        return exercises.get(actualIndex).getName();
    }

    public String getActualInstruction(int i) {
        String toReturn;
        // 1, 2 and 3 map to the three instruction strings; any other number returns a fixed
        // message.
        switch (i) {
            case 1: toReturn = exercises.get(actualIndex).getInstruction1(this); break;
            case 2: toReturn = exercises.get(actualIndex).getInstruction2(this); break;
            case 3: toReturn = exercises.get(actualIndex).getInstruction3(this); break;
            default: toReturn = "Something went wrong with the app"; break;
        }
        return toReturn;
    }

}
