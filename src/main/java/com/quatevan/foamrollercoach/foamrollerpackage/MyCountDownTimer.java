/*
 * Drives one phase of MainActivity's exercise cycle. On each 5 ms tick it redraws the shared
 * progress bar and time label and speaks the get-ready or change-sides cue once. When it finishes
 * it calls the activity's next step, so 'r' leads to '1', '1' to 'a', and 'a' to the next
 * exercise.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

public class MyCountDownTimer extends CountDownTimer {

    private char type;
    private int maxLength;
    private ProgressBar pb;
    private TextView textTimer;
    private float seconds;

    private MainActivity activity;
    private boolean saidGetReady;
    private boolean saidChangeSides;

    public MyCountDownTimer(long starttime, long interval,int _maxLength,char _type,MainActivity _activity) {
        super(starttime, interval);
        this.type = _type;
        this.pb = _activity.pb;
        this.textTimer = _activity.tv;
        this.activity = _activity;
        // Whole seconds of the full phase, e.g. 40000 gives 40. The bar and the change-sides point
        // use this even when a resume starts the timer shorter.
        this.maxLength = _maxLength/1000;
        this.pb.setRotation(-90);
        saidGetReady = false;
        saidChangeSides = false;

    }

    @Override
    public void onTick(long millisUntilFinished) {

        seconds = millisUntilFinished / 1000.0f;
        // Thousandths of the phase still left: 12 s of 40 s gives 12000/40 = 300.
        int val = (int) (seconds * 1000f / maxLength);
        // Only the 1-second phase counts upward: 0.4 s left gives 1000 - 400 = 600.
        if(maxLength == 1)
            val = maxLength*1000 - val;

        pb.setProgress(val);
        textTimer.setText(String.format(Locale.US, "%d:%02d", (int) seconds / 60, (int) seconds % 60));
        if((int)seconds == 4 && type == 'r' && !saidGetReady) {
            if(activity.soundEnabled) {
                System.out.println("LLL GETREADY");
                saidGetReady = true;
                String toSpeak = "Get ready for " + activity.getActualName();
                activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
        }

        // Fires at whole second maxLength/2+2 while counting down, e.g. 22 for a 40 s step or 12
        // for a 20 s step, and only for steps that change sides.
        if((int)seconds == maxLength/2+2 && type == 'a' && activity.getChangeSides() && !saidChangeSides) {
            if(activity.soundEnabled) {
                System.out.println("LLL CHANGESIDES");
                saidChangeSides = true;
                String toSpeak = "Change sides";
                activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                activity.changeSidesOfGif();
            }
        }
    }

    @Override
    public void onFinish() {

        if(type=='r')
            activity.AnimateTimer1();
        else if(type=='1')
            activity.AnimateTimer2();
        else if(type=='a')
            activity.nextExercise();
    }

    public int getRemainingTime()
    {
        // Never returns 0, so a resume after a pause always has at least one second.
        if((int)seconds == 0)
            return  1;
        return (int)seconds;
    }
}
