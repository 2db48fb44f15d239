/*
 * Runs a timed massage-ball workout. onCreate builds the exercise list chosen by the incoming
 * intent and creates the speech engine, and the first onInit call then moves actualIndex from -1
 * to the first exercise. Each exercise shows its GIF, resets the whole-workout progress bar and is
 * driven by MyCountDownTimer instances of type 'r' (get-ready), '1' and 'a' (the exercise length),
 * held one at a time in countdown while actual_type records the phase. Pausing, by the button or
 * through onPause, stores the timer's remaining time in isPaused, and playClicked restarts from
 * it. Moving past the last exercise opens EndActivity; moving back before the first opens
 * SettingsActivity.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quatevan.martinmazanec.myapplication.R;
import com.quatevan.massageballcoach.classes.GifMovieView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener{


    //my shared preferences
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;

    //defining widgets on View
    public ProgressBar pb;
    public ProgressBar pbComplete;
    public TextView tv;
    Button playButton;
    TextView textTimer;
    TextView exerciseName;
    TextView getReadyTextView;
    Button buttonRight;
    Button buttonLeft;
    private TextView textViewDescription;
    private TextView textViewDescription2;
    private ImageView imageViewOnPause;
    private RadioGroup radioGroup;
    protected AdView adView;

    /**
     * The one live timer: every start path cancels the previous instance first, and pausing sets
     * it to null, so any use must check for null.
     */
    MyCountDownTimer countdown;
    /**
     * Remaining workout total computed by initializePbComplete; progressComplete is reset to the
     * same value for each new exercise.
     */
    public int maxLengthComplete;
    public float progressComplete;

    public boolean soundEnabled = true;

    public GifMovieView gifView;
    int selectedWorkout;

    public TextToSpeech tts1;


    private long startTime;
    private long difference;

    //workout
    private List<Exercise> exercises;
    /**
     * Index into exercises: -1 before the first exercise, and at or beyond exercises.size() once
     * the workout has ended.
     */
    public int actualIndex;
    /**
     * Type letter of the timer started last; AnimateTimerAfterPause only honours a stored
     * remaining time when this is 'a'.
     */
    public char actual_type;

    /**
     * -1 while running; otherwise it holds the value getRemainingTime returned at the pause, which
     * playClicked multiplies by 1000 to get the restart duration.
     */
    int isPaused = -1;
    private LinearLayout linearLayoutOnPause;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //setup PB
        pb = (ProgressBar)findViewById(R.id.progressBar);

        pb.setRotation(-90);


        pbComplete = (ProgressBar)findViewById(R.id.progressBar2);
        pb.setRotation(180);
        tv = (TextView)findViewById(R.id.textTimer);

        //setup Button
        playButton = (Button) findViewById(R.id.playButton);


        //setup TextView
        textTimer = (TextView)findViewById(R.id.textTimer);

        //ad
        adView = (AdView)findViewById(R.id.adView2);
        AdRequest.Builder builder = new AdRequest.Builder();
        //Used when testing to get test ads
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        adView.loadAd(builder.build());


        buttonRight = (Button) findViewById(R.id.buttonRight);
        buttonLeft = (Button) findViewById(R.id.buttonLeft);

        exerciseName= (TextView) findViewById(R.id.textViewExerciseName);
        getReadyTextView = (TextView)findViewById(R.id.textviewGetReady);
        imageViewOnPause =(ImageView) findViewById(R.id.imageView3);

        //gif view
        gifView = (GifMovieView) findViewById(R.id.gif1);

        //shared preferences
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        exercises = new ArrayList<Exercise>();


        //ads
        AdView mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //selected workout
        Intent intentIn = getIntent();
        // Chooses the exercise list: 0 and 1 have lists, any other value (the default 2) leaves it
        // empty. Workouts 4 and 5 send theirs under SELECTED_WORKOUT instead of "sth".
        selectedWorkout = intentIn.getIntExtra("sth", intentIn.getIntExtra(SettingsActivity.SELECTED_WORKOUT, 2));
        // The list is filled here, before onResume's onInit call reads it through nextExercise.
        generateWorkout(selectedWorkout);



        // This activity is its own listener, so the engine's readiness arrives in onInit below.
        tts1 = new TextToSpeech(this, this);

        // -1 marks the workout as not started: the first onInit call sees it and starts exercise
        // 0.
        actualIndex = -1;


        AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        System.out.println("VOLUME:" + am.getStreamVolume(AudioManager.STREAM_MUSIC));
        int streamVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Raises the media volume to level 5 when it is lower; louder settings are left untouched.
        if (streamVolume<5) {am.setStreamVolume(AudioManager.STREAM_MUSIC, 5 ,0);}
    }




    /**
     * Called both by the engine and directly from onResume with status 1. On the first resume
     * actualIndex is -1, so nothing is spoken and nextExercise moves to index 0; the engine's own
     * later callback then finds index 0 and speaks the welcome with that exercise's name.
     */
    @Override
    public void onInit(int status) {
        System.out.println("ONINIT NORM" + status);
        if (status != TextToSpeech.ERROR) {
            tts1.setLanguage(Locale.US);
            System.out.println("ONINIT OK" + actualIndex);
            if(actualIndex == 0){ tts1.speak("Welcome back, start with " + exercises.get(0).getName() , TextToSpeech.QUEUE_FLUSH, null); }
        }        else
            System.out.println("ONINIT BAD");
        // Runs whatever the status, so the workout still starts when speech fails.
        if(actualIndex==-1){nextExercise();}
    }


    /**
     * Get-ready phase for the current exercise: shows the get-ready label and the exercise name,
     * then starts a 5000-long timer of type 'r'.
     */
    public void AnimateTimer0(){

        //setup PB
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Context.getDrawable(int) exists only from Lollipop, hence the version check; older
            // devices keep the current bar colour.
            pb.setProgressDrawable(getDrawable(R.drawable.progress_bar_orange));
        }
        //setup TV
        getReadyTextView.setVisibility(View.VISIBLE);


        exerciseName.setText(exercises.get(actualIndex).getName());

        // Cancelling the old timer first means two timers never tick at once.
        if(countdown!=null){countdown.cancel();}

        countdown = new MyCountDownTimer(5000,5,5000,'r',this);
        actual_type = 'r';
        countdown.start();
    }

    /**
     * Hides the get-ready label and runs a 1000-long timer of type '1'.
     */
    public void AnimateTimer1(){

        getReadyTextView.setVisibility(View.INVISIBLE);

        if(countdown!=null){countdown.cancel();}

        countdown = new MyCountDownTimer(1000,5, 1000, '1', this);
        actual_type = '1';
        countdown.start();
    }

    /**
     * Runs the current exercise for its full length as type 'a', with the blue bar.
     */
    public void AnimateTimer2(){

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            pb.setProgressDrawable(getDrawable(R.drawable.progress_bar_blue));
        }

        if(countdown!=null){countdown.cancel();}

        countdown = new MyCountDownTimer(exercises.get(actualIndex).getLength(),5,exercises.get(actualIndex).getLength(),'a',this);
        actual_type = 'a';
        countdown.start();
    }

    /**
     * Restarts the timer after a pause. If the pause happened in the 'a' phase, actTime is used;
     * from 'r' or '1' the full exercise length replaces it. For example, pausing a 20000 exercise
     * during get-ready resumes with a 20000 'a' timer, and the rest of the get-ready is skipped.
     */
    public void AnimateTimerAfterPause(int actTime){

        //StartTimer


        if(countdown!=null){countdown.cancel();}

        if(actual_type != 'a'){  actTime = exercises.get(actualIndex).getLength(); }


        // The full length is passed alongside actTime, which may be shorter, whereas the other
        // start paths pass the same value twice.
        countdown = new MyCountDownTimer(actTime,5, exercises.get(actualIndex).getLength(), 'a', this);
        actual_type = 'a';

        //setup TV
        getReadyTextView.setVisibility(View.INVISIBLE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            pb.setProgressDrawable(getDrawable(R.drawable.progress_bar_blue));
        }


        countdown.start();
    }

    /**
     * Acts only while the timer is running, so a second tap while paused changes nothing. It
     * freezes the timer into isPaused, shows the pause image and the play button, and hides the
     * navigation buttons, the timer text and the bar.
     */
    public void pauseClicked(View v)
    {
        FlurryAgent.logEvent("Pause clicked in Main");
        if (isPaused == -1){
            isPaused = countdown.getRemainingTime();
            countdown.cancel();
            countdown = null;

            gifView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
            imageViewOnPause.setVisibility(View.VISIBLE);

            //roba hide
            buttonRight.setVisibility(View.INVISIBLE);
            buttonLeft.setVisibility(View.INVISIBLE);
            textTimer.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resumes from isPaused and restores the running layout; onResume also calls it after a pause
     * caused by leaving the screen.
     */
    public void playClicked(View v)
    {
        //Timer
        AnimateTimerAfterPause(isPaused * 1000 );
        isPaused = -1;

        imageViewOnPause.setVisibility(View.GONE);
        //roba unhide
        buttonRight.setVisibility(View.VISIBLE);
        buttonLeft.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        textTimer.setVisibility(View.VISIBLE);
        pb.setVisibility(View.VISIBLE);
    }

    public void soundButtonClicked(View v)
    {
        if(soundEnabled){

        }

        soundEnabled  = !soundEnabled;
    }

    @Override
    public void onBackPressed()
    {
        FlurryAgent.logEvent("Back pressed in MainActivity");
        Intent intentOut = new Intent(MainActivity.this, SettingsActivity.class);
        intentOut.putExtra("sth", 2);
        // Back to the picker below, closing this screen, so the picker's back leaves the app.
        intentOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentOut);
    }

    public void prevClicked(View v)
    {
        FlurryAgent.logEvent("Prev clicked");
        prevExercise();
    }

    /**
     * Ignores taps that come within 1000 ms of the previous one; startTime starts at 0, so the
     * first tap always passes.
     */
    public void nextClicked(View v)
    {
        FlurryAgent.logEvent("Next clicked");
        difference = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        if (difference>1000){
            nextExercise();
        }
    }


    /**
     * Goes back by subtracting 2 and letting nextExercise add 1, so index 3 becomes 2; at index 0
     * or -1 it opens SettingsActivity instead.
     */
    public void prevExercise()
    {
        if (actualIndex <=0)
        {
            Intent intentOut = new Intent(MainActivity.this, SettingsActivity.class);
            intentOut.putExtra("sth", 2);
            startActivity(intentOut);
        }
        else {
            actualIndex = actualIndex - 2;
            nextExercise();
        }
    }

    /**
     * Advances actualIndex by one. Past the last exercise it opens EndActivity, which happens at
     * once for an empty list; otherwise it resets the progress bar, loads the exercise's GIF and
     * starts its get-ready phase.
     */
    public void nextExercise()
    {
        actualIndex++;
        System.out.println("actualIndex......");

        if (actualIndex >= exercises.size())
        {
            Intent intentOut = new Intent(MainActivity.this, EndActivity.class);
            intentOut.putExtra("sth", 2);
            startActivity(intentOut);
        }
        else
           {
            initializePbComplete();
            gifView.setMovieResource(exercises.get(actualIndex).getId());

            AnimateTimer0();
        }
    }





    /**
     * Public entry point that flips the GIF through GifMovieView.changeSides.
     */
    public void changeSidesOfGif()
    {

        gifView.changeSides();
    }



    @Override
    public void finish(){
        // countdown is null while paused.
        if(countdown!=null){countdown.cancel();}
        if(tts1!=null){
            tts1.stop();
            tts1.shutdown();
        }
        super.finish();


    }


    /**
     * Leaving the screen releases the speech engine and nulls tts1 so that onResume builds a new
     * one, and freezes a running timer into isPaused.
     */
    @Override
    public void onPause()
    {
        adView.pause();
        if(tts1!=null){
            tts1.stop();
            tts1.shutdown();
            tts1 = null;
        }

        // Skipped when the button has already paused the workout, so the stored time is not
        // overwritten and no null timer is read.
        if (isPaused == -1 && countdown != null){
            isPaused = countdown.getRemainingTime();
            countdown.cancel();
            countdown = null;}
        super.onPause();
    }

    @Override
    public void onResume()
    {
        System.out.println("ONINIT RESUME");
        // Speech is shut down in onPause, so a new engine is needed on every later resume.
        if(tts1==null){tts1 = new TextToSpeech(this, this);}
        // Status 1 is not ERROR, so the language is set and, before the first exercise, the
        // workout starts here rather than waiting for the engine's own callback.
        onInit(1);

        // Resuming after a pause restarts the timer of the current exercise, using the time stored
        // in onPause; the first resume leaves the get-ready phase that onInit started running.
        if (isPaused != -1 && actualIndex < exercises.size()) playClicked(playButton);
        super.onResume();
        adView.resume();
    }

    /**
     * Releases the ad view and the speech engine; tts1 may already be null after onPause.
     */
    @Override
    public void onDestroy()
    {
        adView.destroy();
        if(tts1!=null){
            tts1.stop();
            tts1.shutdown();
        }
        System.out.println("onDestroyMain");
        super.onDestroy();


    }

    /**
     * Name of the current exercise; actualIndex must be within the list.
     */
    public String getActualName()
    {
       return exercises.get(actualIndex).getName();
    }



    /**
     * Adds each exercise's length plus 6000, from actualIndex to the end, then subtracts 6. For
     * workout 0 at index 0, the lengths total 290000 and 11 × 6000 adds 66000, giving 356000, so
     * the result is 355994; at index 1 it is 329994.
     */
    private void initializePbComplete() {

        int mx = 0;
        int i = actualIndex;

        while(i<exercises.size()) {
            mx = mx + 6000; //changesides


            mx = mx + exercises.get(i).getLength();
            i++;
        }

        System.out.println("MX:::"+ mx + "exercises.size() " + exercises.size());
        maxLengthComplete = mx-6;
        progressComplete = maxLengthComplete;

        // The maximum is set only at the first exercise, so later calls lower the bar's progress
        // against the full workout total, e.g. 329994 of 355994 at index 1.
        if(actualIndex == 0) pbComplete.setMax(maxLengthComplete);
        pbComplete.setProgress(maxLengthComplete);


    }

    /**
     * Whether the current exercise switches sides; actualIndex must be within the list.
     */
    public boolean getChangeSides(){

        return exercises.get(actualIndex).getChangeSides();
    }


    /**
     * Workout 0 gets 11 exercises and workout 1 gets 32; any other value adds none, so
     * nextExercise goes straight to EndActivity. Lengths use the same units as the 5000 get-ready
     * timer.
     */
    private void generateWorkout(int workout)
    {
        switch (workout)
        {


            case 0:
                exercises.add(new Exercise("Mounds massage",R.drawable.e_feet_fingers,20000, R.string.empty_text, true));

                exercises.add(new Exercise("Lateral arch massage",R.drawable.e_feet_classic,20000, R.string.empty_text,  true));

                exercises.add(new Exercise("Calf rolling",R.drawable.e_calf3,20000, R.string.empty_text,  true));

                exercises.add(new Exercise("Cobbler's pose glutes",R.drawable.e_glutes,20000, R.string.empty_text,  true));

                exercises.add(new Exercise("Lumbar fascia",R.drawable.e_glutes2,20000, R.string.empty_text,  true));

                exercises.add(new Exercise("Peroneals",R.drawable.e_peroneal_middle,60000, R.string.empty_text, true));

                exercises.add(new Exercise("Chest circles",R.drawable.e_chest_rounds,30000, R.string.empty_text,  true));

                exercises.add(new Exercise("Rhomboids area",R.drawable.e_rhombos,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Shoulder massage",R.drawable.e_shoulder,20000, R.string.empty_text,  true));

                exercises.add(new Exercise("Side neck rolling",R.drawable.e_neck_side,20000, R.string.empty_text, true));

                exercises.add(new Exercise("Upper neck circles",R.drawable.e_neck_rounds,20000, R.string.empty_text,  true));


             break;

            case 1:

                exercises.add(new Exercise("Mounds massage",R.drawable.e_feet_fingers,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Lateral arch massage",R.drawable.e_feet_classic,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Front heel massage",R.drawable.e_feet_heel,30000, R.string.empty_text, true));

                exercises.add(new Exercise("Inner arch massage",R.drawable.e_feet_inner,30000, R.string.empty_text,  true));

                exercises.add(new Exercise("Calf circles",R.drawable.e_calf2,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Calf rolling",R.drawable.e_calf3,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Calf hand pressing",R.drawable.e_calf_side,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Cobbler's pose glutes",R.drawable.e_glutes,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Gluteus circles",R.drawable.e_glutes3,40000, R.string.empty_text, true));

                exercises.add(new Exercise("Lumbar fascia",R.drawable.e_glutes2,30000, R.string.empty_text, true));

                //PERONEAL
                exercises.add(new Exercise("Lower peroneals right",R.drawable.e_peroneal_bttm,15000, R.string.empty_text, false));

                exercises.add(new Exercise("Medium peroneals right",R.drawable.e_peroneal_middle,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Upper peroneals right",R.drawable.e_peroneal_top,15000, R.string.empty_text, false));

                //LEFT
                exercises.add(new Exercise("Lower peroneals left",R.drawable.e_peroneal_bttm,15000, R.string.empty_text, false));

                exercises.add(new Exercise("Medium peroneals left",R.drawable.e_peroneal_middle,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Upper peroneals left",R.drawable.e_peroneal_top,15000, R.string.empty_text, false));


                //oblique
                exercises.add(new Exercise("Oblique rolling right",R.drawable.e_bricho2,20000, R.string.empty_text, false));

                exercises.add(new Exercise("Oblique press right",R.drawable.e_bricho1,20000, R.string.empty_text,  false));

                exercises.add(new Exercise("Oblique rolling left",R.drawable.e_bricho2,20000, R.string.empty_text, false));

                exercises.add(new Exercise("Oblique press left",R.drawable.e_bricho1,20000, R.string.empty_text,  false));


                //chest
                exercises.add(new Exercise("Chest circles right",R.drawable.e_chest_rounds,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Chest rolling right",R.drawable.e_chest_updown,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Chest pressing right",R.drawable.e_chest_press,20000, R.string.empty_text,  false));

                exercises.add(new Exercise("Chest circles left",R.drawable.e_chest_rounds,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Chest rolling left",R.drawable.e_chest_updown,15000, R.string.empty_text,  false));

                exercises.add(new Exercise("Chest pressing left",R.drawable.e_chest_press,20000, R.string.empty_text,  false));


                exercises.add(new Exercise("Rhomboids",R.drawable.e_rhombos,60000, R.string.empty_text, true));

                exercises.add(new Exercise("Lats",R.drawable.e_lats,40000, R.string.empty_text,  true));

                exercises.add(new Exercise("Shoulder",R.drawable.e_shoulder,60000, R.string.empty_text,  true));

                exercises.add(new Exercise("Side neck rolling",R.drawable.e_neck_side,40000, R.string.empty_text, true));

                exercises.add(new Exercise("Side neck press",R.drawable.e_neck_side3,40000, R.string.empty_text,true));

                exercises.add(new Exercise("Upper neck circles", R.drawable.e_neck_rounds,40000, R.string.empty_text,true));


                break;
        }
    }




}
