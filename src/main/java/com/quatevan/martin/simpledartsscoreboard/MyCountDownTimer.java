/*
 * Drives the timed phases of Settings2Activity. Each tick redraws the activity's progress bar and
 * time text, and each finish speaks a cue and starts the next phase. maxLength picks the phase: 5
 * is the get-ready count, 1 is the one-second lead-in, and anything above 5 is the exercise itself
 * in seconds.
 */
package com.quatevan.martin.simpledartsscoreboard;

import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * CountdownTimer that controls counting time with extra features
 */


    public class MyCountDownTimer extends CountDownTimer{

        private ProgressBar pb;
        private TextView textTimer;
        private Settings2Activity activity;
        private float seconds;
        int maxLength;
        public MyCountDownTimer(long startTime, long interval,
                                int _maxLength, Settings2Activity _activity) {
            super(startTime, interval);
            this.pb = _activity.pb;
            this.textTimer = _activity.tv;
            this.activity = _activity;
            this.maxLength = _maxLength;
            pb.setRotation(-90);
        }

        /**
         * Chains the phases: 5 leads to AnimateTimer1, 1 leads to AnimateTimer2, and above 5 leads
         * to nextExercise; any other value ends the chain.
         */
        @Override
        public void onFinish() {
            //TODO: when getReady Timer is done, call happens here
            if(maxLength == 5){
                if(activity.soundEnabled == true) {
                    String toSpeak = activity.getActualInstruction(1);
                    activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }

                activity.AnimateTimer1();
            }
            else if(maxLength == 1){
                activity.AnimateTimer2();
            }
            else if(maxLength > 5){

                if(activity.soundEnabled == true) {
                    String toSpeak = "Get ready for " + activity.getActualName();
                    activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
                }
                activity.nextExercise();
            }
        }

        @Override
        public void onTick(long leftTimeInMilliseconds) {

            seconds = leftTimeInMilliseconds / 1000.0f;
            System.out.println("LTIM " + leftTimeInMilliseconds + " " + seconds );
            // Scales the remaining time to 0..1000 of the phase: 30000 ms left of a 60 s phase
            // gives 30 * 1000 / 60 = 500.
            int barVal = (int) (seconds * 1000 / maxLength);
                if(maxLength == 1){
                    // The one-second phase counts up instead: 300 ms left gives 1000 - 300 = 700.
                    barVal = maxLength * 1000 - barVal;
                }
            pb.setProgress(barVal);
            textTimer.setText(String.format(Locale.US, "%d:%02d", (int) seconds / 60, (int) seconds % 60));
            // Cues come 5 and 10 whole seconds into an exercise; for maxLength 60 that is at 55
            // and 50 seconds left.
            if (maxLength - 5 == (int) seconds && maxLength > 5 && activity.soundEnabled == true) {
                String toSpeak = activity.getActualInstruction(2);
                activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }
            if (maxLength - 10 == (int) seconds && maxLength > 5 && activity.soundEnabled == true ) {
                String toSpeak = activity.getActualInstruction(3);
                activity.tts1.speak(toSpeak, TextToSpeech.QUEUE_FLUSH, null);
            }

        }

        public int getRemainingTime(){
            // Truncates to whole seconds and returns at least 1: 12.9 s gives 12, and 0.4 s gives
            // 1.
            return (int)seconds == 0 ? 1 : (int)seconds;
        }
    }
