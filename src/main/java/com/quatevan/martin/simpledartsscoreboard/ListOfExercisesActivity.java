package com.quatevan.martin.simpledartsscoreboard;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.quatevan.martinmazanec.myapplication.R;

/**
 * Lists the names of the stretching exercises; the layout's ListView takes them from the
 * stretching_exercises array.
 */
public class ListOfExercisesActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No adapter is set in code; the list comes from the layout alone.
        setContentView(R.layout.activity_list_of_exercises);
    }
}
