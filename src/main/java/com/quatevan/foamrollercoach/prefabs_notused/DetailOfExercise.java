package com.quatevan.foamrollercoach.prefabs_notused;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.quatevan.martinmazanec.myapplication.R;

/**
 * Activity that only shows a layout and a menu; it sets the about-us layout, not an
 * exercise-specific one.
 */
public class DetailOfExercise extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_about_us);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail_of_exercise, menu);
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
            // Consuming this id stops the event from reaching the default handling in the
            // superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
