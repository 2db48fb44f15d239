/*
 * Activity that only inflates the exercise-detail layout when created. It has no state and no
 * handlers of its own.
 */
package com.quatevan.massageballcoach.prefabs_notused;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quatevan.martinmazanec.myapplication.R;

public class DetailOfExercise extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_of_exercise);

    }
}
