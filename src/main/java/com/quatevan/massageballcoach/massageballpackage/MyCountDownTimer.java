/*
 * Counts down one exercise phase for MainActivity and redraws its screen on each tick: the phase
 * bar, the overall bar, and an m:ss label. It also speaks voice cues once per timer. The overall
 * bar is driven by MainActivity.progressComplete, which each tick lowers by the time passed since
 * the tick before. The type character picks the cues, and onFinish uses it to choose which
 * MainActivity step runs next, so a chain of timers moves the workout forward.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class MyCountDownTimer extends CountDownTimer {
    private char type;
    private TextView textTimer;
    private ProgressBar pb;
    private ProgressBar pbComplete;
    private float seconds;
    /**
     * Phase length in whole seconds, from integer division of the millisecond length.
     */
    private int maxLength;
    private boolean saidGetReady;
    private boolean saidChangeSides;
    private float lastLeftTimeInMilliseconds = 0; //it will hold the left time
    private MainActivity activity;

    public MyCountDownTimer(long millisInFuture, long countDownInterval, int _maxLength,
                            char _type, MainActivity _activity) {
        super(millisInFuture, countDownInterval);
        type = _type;
        pb = _activity.pb;
        pbComplete = _activity.pbComplete;
        textTimer = _activity.tv;
        activity = _activity;
        maxLength = _maxLength / 1000;

        saidGetReady = false;
        saidChangeSides = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        seconds = millisUntilFinished / 1000f;

        // Scales the remaining seconds against the phase length, e.g. 15 s left of 30 gives 500.
        int barVal = (int) (seconds * 1000f / maxLength);
        // A one-second phase fills the bar upward instead of draining it: 0.4 s left gives 1000 -
        // 400 = 600.
        if (maxLength == 1) {
            barVal = maxLength * 1000 - barVal;
        }

        pb.setProgress(barVal);

        // Subtract the time elapsed since the previous tick from the overall progress
        if (lastLeftTimeInMilliseconds != 0)
            activity.progressComplete -= lastLeftTimeInMilliseconds - millisUntilFinished;
        // Starts at 0, so the first tick takes nothing off the overall progress. After that, 29000
        // then 28000 takes off 1000.
        lastLeftTimeInMilliseconds = millisUntilFinished;

        System.out.println("Max: " + activity.maxLengthComplete + " seconds: " + seconds + " barVal2: " +
                Float.toString(activity.progressComplete));
        pbComplete.setProgress((int) activity.progressComplete);

        // 75.4 s shows as 1:15.
        textTimer.setText(String.format(Locale.US, "%d:%02d", (int) seconds / 60, (int) seconds % 60));
        // Several ticks can fall inside the same whole second, so the flag keeps the cue to one
        // per timer.
        if (((int) seconds == 4) && (type == 'r') && !saidGetReady && activity.soundEnabled) {
            saidGetReady = true;
            String toSpeak = "Get ready for " + activity.getActualName();
            activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
        }
        // Fires at half the phase plus two seconds by integer division: 60 gives 32 and 45 gives
        // 24.
        if (((int) seconds == maxLength / 2 + 2) && (type == 'a') && activity.getChangeSides() && !saidChangeSides && activity.soundEnabled) {
            saidChangeSides = true;
            String toSpeak = "Change sides";
            activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            activity.changeSidesOfGif();
        }
    }

    @Override
    public void onFinish() {
        // Any other type character ends the timer without starting anything.
        if (type == 'r') {
            activity.AnimateTimer1();
        } else if (type == '1') {
            activity.AnimateTimer2();
        } else if (type == 'a') {
            activity.nextExercise();
        }
    }

    public int getRemainingTime() {
        // Whole seconds left, but never 0: 0.7 s left gives 1.
        return (int) seconds == 0 ? 1 : (int) seconds;
    }

}
