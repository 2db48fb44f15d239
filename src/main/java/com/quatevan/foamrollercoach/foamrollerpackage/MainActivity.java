/*
 * Runs a chosen workout. The exercise list is built from the intent's workout number, and each
 * exercise passes through three MyCountDownTimer phases: 5 s get-ready ('r'), a 1 s phase ('1')
 * and the exercise itself ('a'). Each timer's onFinish calls the next AnimateTimer method, and the
 * last one calls nextExercise. The activity and its timer share actualIndex, countdown,
 * actual_type, soundEnabled, the views and tts1. The first exercise is started from onInit.
 * Stepping past the end opens EndActivity, and stepping back before the start opens
 * SettingsActivity.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.quatevan.martinmazanec.myapplication.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends Activity implements TextToSpeech.OnInitListener {
    TextView getReadyTextView;
    public ProgressBar pb;
    Button buttonLeft;
    Button buttonRight;

    private List<Exercise> exercises;
    public TextView tv;
    MyCountDownTimer countdown;
    /**
     * -1 until the first nextExercise. After that it is the index of the current step, and it
     * equals exercises.size() once the last step has ended.
     */
    public int actualIndex;
    public TextView textViewDescription;
    /**
     * Gates the get-ready and change-sides cues that MyCountDownTimer speaks.
     */
    public boolean soundEnabled = true;
    public GifView gifView;
    Button pausebutton;
    /**
     * Phase of the running timer, 'r', '1' or 'a', as set by the AnimateTimer methods; a resume
     * reads it to choose how much time to restore.
     */
    public char actual_type;
    int selectedWorkout;
    /**
     * Time of the last Next tap. It starts at 0, so the first tap always passes the one-second
     * check.
     */
    private long startTime;
    private long difference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        pb = (ProgressBar) findViewById(R.id.search_src_text);
        tv = (TextView) findViewById(R.id.search_close_btn);
        pausebutton = (Button) findViewById(R.id.editText);
        buttonRight = (Button) findViewById(R.id.textView15);
        buttonLeft = (Button) findViewById(R.id.ratingBar);
        exerciseName = (TextView) findViewById(R.id.search_go_btn);
        getReadyTextView = (TextView) findViewById(R.id.submit_area);
        textViewDescription = (TextView) findViewById(R.id.textView7);
        gifView = (GifView) findViewById(R.id.select_dialog_listview);

        exercises = new ArrayList<Exercise>();

        Intent mIntent = getIntent();
        // Without the extra the value is 2, which builds no exercises.
        selectedWorkout = mIntent.getIntExtra("PlayerCount", 2);
        generateWorkout(selectedWorkout);

        tts1 = new TextToSpeech(this, this);
        // -1 tells the first onInit call, whether from onResume or from the engine, to start the
        // first exercise.
        actualIndex = -1;

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        System.out.println("VOLUME:" + am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A music-stream volume below 5 is raised to 5; flag 0 shows no volume UI.
        if(am.getStreamVolume(AudioManager.STREAM_MUSIC) < 5) {
            am.setStreamVolume(AudioManager.STREAM_MUSIC,5, 0);
        }

    }

    @Override
    public void onInit(int status) {
        System.out.println("ONINIT NORM"+status);
        if(status != TextToSpeech.ERROR)
        {

            tts1.setLanguage(Locale.US);
            System.out.println("ONINIT OK"+actualIndex);
            // Speaks the welcome only while the first step is current, for example when the engine
            // reports after onResume has already started index 0.
            if(actualIndex == 0)
                tts1.speak("Welcome back, start with "+exercises.get(0).getName(), TextToSpeech.QUEUE_FLUSH, null);
        }
        else
        {
            System.out.println("ONINIT BAD");
        }
        // Only one call ever sees -1, so later calls from onResume or the engine never restart or
        // skip a step.
        if(actualIndex == -1)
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
        if (id == R.id.cancel_action) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Get-ready phase: it cancels any running timer so that two never drive the same views, then
     * runs 5 s of type 'r'. MyCountDownTimer speaks the cue at 4 s, and its onFinish calls
     * AnimateTimer1.
     */
    public void AnimateTimer0() {

        // Context.getDrawable(int) exists only from API 21, so older devices keep the current bar
        // drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pb.setProgressDrawable(getDrawable(R.drawable.common_plus_signin_btn_text_dark_focused));
        getReadyTextView.setVisibility(View.VISIBLE);
        exerciseName.setText(exercises.get(actualIndex).getName());
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new MyCountDownTimer(5000, 5, 5000, 'r', this);
        actual_type = 'r';
        countdown.start();
    }

    /**
     * A 1 s phase of type '1' with the get-ready label hidden; its onFinish calls AnimateTimer2.
     */
    public void AnimateTimer1() {
        getReadyTextView.setVisibility(View.INVISIBLE);
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new MyCountDownTimer(1000, 5, 1000, '1', this);
        actual_type = '1';
        countdown.start();
    }

    /**
     * The step's length in ms serves as both duration and full length, e.g. 20000 for Lower back;
     * onFinish calls nextExercise.
     */
    public void AnimateTimer2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pb.setProgressDrawable(getDrawable(R.drawable.common_plus_signin_btn_text_dark_disabled));
        if (countdown != null) {
            countdown.cancel();
        }
        countdown = new MyCountDownTimer(exercises.get(actualIndex).getLength(), 5, exercises.get(actualIndex).getLength(), 'a', this);
        actual_type = 'a';
        countdown.start();
    }


    /**
     * Resumes with actTime milliseconds left; if the pause hit a get-ready or short phase the full
     * exercise length is used instead, skipping the rest of that phase.
     */
    public void AnimateTimerAfterPause(int actTime) {
        if (countdown != null) {
            countdown.cancel();
        }

        if(actual_type!='a') actTime=exercises.get(actualIndex).getLength();//getReady

        // maxLength stays the full length so the bar shows 12 s of 40 s correctly after a resume
        // with actTime = 12000.
        countdown = new MyCountDownTimer(actTime, 5, exercises.get(actualIndex).getLength(), 'a', this);
        actual_type='a';
        // A pause during get-ready leaves the label visible, so it is hidden here.
        getReadyTextView.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            pb.setProgressDrawable(getDrawable(R.drawable.common_plus_signin_btn_text_dark_disabled));

        countdown.start();
    }

    TextView exerciseName;
    /**
     * -1 while running; otherwise the whole seconds left at the pause, at least 1.
     */
    int isPaused = -1;

    /**
     * Toggles on isPaused. The first tap saves the seconds left and drops the timer, and the next
     * tap resumes from them. If onPause already saved a time, the first tap resumes.
     */
    public void pauseClicked(View v) {
        FlurryAgent.logEvent("Pause clicked in Main");
        if (isPaused == -1) {
            isPaused = countdown.getRemainingTime();
            countdown.cancel();
            countdown = null;
            pausebutton.setBackgroundResource(R.drawable.common_plus_signin_btn_text_dark);
            gifView.setVisibility(View.GONE);
            textViewDescription.setVisibility(View.VISIBLE);
            buttonRight.setVisibility(View.INVISIBLE);
            buttonLeft.setVisibility(View.INVISIBLE);

        } else {
            // Seconds back to milliseconds: 12 saved gives a 12000 ms timer.
            AnimateTimerAfterPause(isPaused * 1000);
            isPaused = -1;
            pausebutton.setBackgroundResource(R.drawable.common_plus_signin_btn_icon_light_pressed);
            gifView.setVisibility(View.VISIBLE);
            textViewDescription.setVisibility(View.GONE);
            buttonRight.setVisibility(View.VISIBLE);
            buttonLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips soundEnabled; the welcome speech in onInit does not read it.
     */
    public void soundButtonClicked(View v) {

        if(soundEnabled) {
        }
        soundEnabled=!soundEnabled;
    }

    /**
     * super.onBackPressed is never called; back logs an event and starts the picker.
     */
    @Override
    public void onBackPressed() {
        // disable going back to the MainActivity
        FlurryAgent.logEvent("Back pressed in MainActivity");
        Intent i = new Intent(MainActivity.this,SettingsActivity.class);
        i.putExtra("PlayerCount", 2);
        // Back to the picker below, closing this screen, so the picker's back leaves the app.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);
    }
    public void prevClicked(View v) {
        FlurryAgent.logEvent("Prev clicked");
        prevExercise();
    }

    /**
     * A tap counts only if more than 1000 ms have passed since the previous tap. startTime moves
     * on every tap, so taps 0.4 s apart never advance.
     */
    public void nextClicked(View v) {
        FlurryAgent.logEvent("Next clicked");
        difference = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        if(difference > 1000)
            nextExercise();
    }

    /**
     * Subtracting 2, then the +1 in nextExercise, nets one step back: index 3 becomes 2.
     */
    public void prevExercise() {
        if(actualIndex <= 0) {
            // At the first step, Prev leaves for the picker, here without FLAG_ACTIVITY_CLEAR_TOP.
            Intent i = new Intent(MainActivity.this,SettingsActivity.class);
            i.putExtra("PlayerCount", 2);

            startActivity(i);
        }
        else
        {
            actualIndex -=2;
            nextExercise();
        }
    }

    /**
     * Reached from Next, from Prev, from the end of an 'a' phase and from the first onInit. The
     * index is raised before the bounds check, so after the last step it equals size and
     * EndActivity opens.
     */
    public void nextExercise(){
        System.out.println("ONINIT NEXTEXERCISE");
        ++actualIndex;
        System.out.println("actualIndex......");
        // With an empty list, as for workouts 2 and 3, the very first call lands here.
        if (actualIndex >= exercises.size()) {
            Intent i = new Intent(MainActivity.this,EndActivity.class);
            i.putExtra("PlayerCount", 2);

            startActivity(i);
        } else {
            // Description and animation are set before the get-ready timer starts; the description
            // is shown only while paused.
            textViewDescription.setText(exercises.get(actualIndex).getDescription(this));
            gifView.setExercise(exercises.get(actualIndex).getId());
            AnimateTimer0();
        }
    }


    /**
     * Called by the timer at the change-sides point, and only while sound is on.
     */
    public void changeSidesOfGif() {

        gifView.changeSides();
    }

    /**
     * Cancelling here keeps a running timer's onFinish from starting another phase after the
     * screen closes.
     */
    @Override
    public void finish() {
        // A pause sets countdown to null.
        if (countdown != null) {
            countdown.cancel();
        }
        if (tts1 != null) {
            tts1.stop();
            tts1.shutdown();
        }
        super.finish();
    }

    /**
     * Releases the engine and nulls it, so onResume builds a new one.
     */
    @Override
    public void onPause() {
        if (tts1 != null) {
            tts1.stop();
            tts1.shutdown();
            tts1 = null;
        }

        // Saves the time left like a Pause tap unless the user already paused. Only the button
        // icon changes, not the other views.
        if (isPaused == -1 && countdown != null) {
            isPaused = countdown.getRemainingTime();
            countdown.cancel();
            countdown = null;
            pausebutton.setBackgroundResource(R.drawable.common_plus_signin_btn_text_dark);
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        System.out.println("ONINIT RESUME" );
        // The engine that onCreate made is kept until the first pause.
        if (tts1 == null) {
            tts1 = new TextToSpeech(this,this);
        }
        // Called directly with status 1 instead of waiting for the engine, so the workout starts
        // at once; a later real callback finds actualIndex no longer -1.
        onInit(1);
        super.onResume();

    }


    public TextToSpeech tts1;

    @Override
    public void onDestroy() {

        if (tts1 != null) {
            tts1.stop();
            tts1.shutdown();
        }
        System.out.println("onDestroyMain");
        super.onDestroy();
    }

    /**
     * Both read the current step for MyCountDownTimer, so actualIndex must be a valid index while
     * a timer runs.
     */
    public String getActualName() {
        return exercises.get(actualIndex).getName();
    }
    public boolean getChangeSides() {
        return exercises.get(actualIndex).getChangeSides();
    }


    /**
     * Cases 0 and 1 add the same six steps, 20000 or 40000 ms each, for 180 s of exercise in all,
     * and differ only in instruction strings. 2, 3 and any other number add none.
     */
    private void generateWorkout(int workout) {
        switch (workout) {
            case 0:
                exercises.add(new Exercise("Lower back",R.drawable.common_full_open_on_phone,20000,R.string.common_open_on_phone, false));
                exercises.add(new Exercise("Side back",R.drawable.common_google_signin_btn_icon_dark,20000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Upper back",R.drawable.common_google_signin_btn_icon_dark_focused,40000,R.string.abc_action_bar_home_subtitle_description_format, false));
                exercises.add(new Exercise("Lats",R.drawable.common_google_signin_btn_icon_dark_disabled,20000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Agreeing",R.drawable.common_signin_btn_icon_pressed_light,40000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Disagreeing",R.drawable.common_signin_btn_text_dark,40000,R.string.common_google_play_services_updating_text, true));
                break;
            case 1:
                exercises.add(new Exercise("Lower back",R.drawable.common_full_open_on_phone,20000,R.string.common_google_play_services_updating_text, false));
                exercises.add(new Exercise("Side back",R.drawable.common_google_signin_btn_icon_dark,20000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Upper back",R.drawable.common_google_signin_btn_icon_dark_focused,40000,R.string.common_google_play_services_updating_text, false));
                exercises.add(new Exercise("Lats",R.drawable.common_google_signin_btn_icon_dark_disabled,20000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Agreeing",R.drawable.common_signin_btn_icon_pressed_light,40000,R.string.common_google_play_services_updating_text, true));
                exercises.add(new Exercise("Disagreeing",R.drawable.common_signin_btn_text_dark,40000,R.string.common_google_play_services_updating_text, true));
                break;
            case 2:
                break;
            case 3:

                break;
            default:
                break;
        }
    }
}
