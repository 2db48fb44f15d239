/*
 * Shows the guidelines layout, which replaces the base layout set in BaseActivity.onCreate, and
 * keeps BaseActivity's menu for reaching the guidelines and about pages.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.content.Intent;
import android.os.Bundle;

import com.quatevan.martinmazanec.myapplication.R;

public class Guidlines extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidlines);

        Intent intentIn = getIntent();
        int selectedWorkout = intentIn.getIntExtra("sth", 2);

    }


}
