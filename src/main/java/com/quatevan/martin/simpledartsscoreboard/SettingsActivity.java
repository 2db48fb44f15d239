/*
 * Shows the workout chooser. Each workout button starts Settings2Activity with its number under
 * SELECTED_WORKOUT, and a preference flag makes a one-time dialog appear on the first resume.
 * FlurryAgent is started in onCreate with its logging turned off.
 */
package com.quatevan.martin.simpledartsscoreboard;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.quatevan.martinmazanec.myapplication.R;

//TODO: refactor the whole class
public class SettingsActivity extends ActionBarActivity {
    /**
     * Intent extra key that carries the selected workout number.
     */
    public final static String SELECTED_WORKOUT = "PlayerCount";
    protected static int CountOfPlayers = 2;


    /**
     * Null until onCreate sets it; onResume reads it, and the lifecycle runs onResume after
     * onCreate.
     */
    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        prefs = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);
        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A missing flag reads as true, so the dialog shows on the first resume. commit writes
        // false synchronously, so later resumes skip the dialog, also after a restart.
        if (prefs.getBoolean("firstrun", true)) {
            new AlertDialog.Builder(this)
                    .setTitle("First Run")
                    .setMessage("This only pops up once")
                    .setNeutralButton("OK", null)
                    .show();

            prefs.edit().putBoolean("firstrun", false).commit();
        }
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

    /**
     * The four workout buttons pass workouts 0 to 3. Settings2Activity fills its list only for 2,
     * so the others go straight to EndActivity.
     */
    public void Workout1Clicked (View v) {
        Intent intent = new Intent(this, Settings2Activity.class);
        intent.putExtra(SELECTED_WORKOUT, 0);
        startActivity(intent);
    }

    public void Workout2Clicked (View v) {
        Intent intent = new Intent(this, Settings2Activity.class);
        intent.putExtra(SELECTED_WORKOUT, 1);
        startActivity(intent);
    }

    /**
     * Workout 2 is the only one with exercises, and it is also the default Settings2Activity uses
     * when the extra is missing.
     */
    public void Workout3Clicked (View v) {
        Intent intent = new Intent(this, Settings2Activity.class);
        intent.putExtra(SELECTED_WORKOUT, 2);
        startActivity(intent);
    }

    public void Workout4Clicked (View v) {
        Intent intent = new Intent(this, Settings2Activity.class);
        intent.putExtra(SELECTED_WORKOUT, 3);
        startActivity(intent);
    }

    /**
     * Uses the same extra key as the workout buttons, with the value 3.
     */
    public void InstructionsBasicClicked (View v) {
        Intent intent = new Intent(this, ListOfExercisesActivity.class);
        intent.putExtra(SELECTED_WORKOUT, 3);
        startActivity(intent);
    }
}
