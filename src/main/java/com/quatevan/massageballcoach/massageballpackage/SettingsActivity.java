/*
 * Entry screen that starts analytics, shows a one-time first-run dialog, and opens MainActivity
 * with a zero-based workout index chosen by button. Its options menu opens the guidelines and
 * about screens. The first-run flag lives in private shared preferences that are loaded in
 * onCreate, and onResume reads them later.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.quatevan.martinmazanec.myapplication.R;

public class SettingsActivity extends BaseActivity {
    /**
     * Intent extra key for the workout index, used only by workouts 4 and 5.
     */
    public static final String SELECTED_WORKOUT = "PlayerCount";
    protected static int CountOfPlayers = 2;
    PackageInfo info;
    SharedPreferences prefs = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Private preferences file that holds the firstrun flag read in onResume.
        prefs = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        // Facebook SDK setup uses the application context, so it does not hold on to this
        // activity.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing key reads as true, so a fresh install counts as a first run.
        if(prefs.getBoolean("firstrun", true)) {
            // Do first run stuff here then set 'firstrun' as false
            // using the following line to edit/commit prefs
            new AlertDialog.Builder(this)
                    .setTitle(R.string.first_run_title)
                    .setMessage(R.string.first_run_description)
                    .setNeutralButton("OK", null)
                    .show();
            // The flag is cleared once the dialog is shown, and commit writes it at once, so later
            // resumes skip the dialog.
            prefs.edit().putBoolean("firstrun", false).commit();
        }
    }

    @SuppressWarnings("UnusedParameters")
    public void Workout1Clicked(View v) {
        // Each button logs its own analytics event before opening the workout screen.
        FlurryAgent.logEvent("Workout 1");
        Intent i = new Intent(this, MainActivity.class);
        // Workouts 1 to 3 pass their index under "sth", while 4 and 5 pass theirs under
        // SELECTED_WORKOUT, so MainActivity has to read both keys.
        i.putExtra("sth", 0);
        startActivity(i);

    }

    @SuppressWarnings("UnusedParameters")
    public void Workout2Clicked(View v) {
        FlurryAgent.logEvent("Workout 2");
        Intent i2 = new Intent(this, MainActivity.class);
        i2.putExtra("sth", 1);
        startActivity(i2);
    }
    @SuppressWarnings("UnusedParameters")
    public void Workout3Clicked(View v) {
        FlurryAgent.logEvent("Workout 3");
        Intent i2 = new Intent(this, MainActivity.class);
        i2.putExtra("sth", 2);
        startActivity(i2);
    }
    @SuppressWarnings("UnusedParameters")
    public void Workout4Clicked(View v) {
        FlurryAgent.logEvent("Workout 4");
        Intent i2 = new Intent(this, MainActivity.class);
        // Index 3 is the fourth workout, because the indices start at 0.
        i2.putExtra(SELECTED_WORKOUT, 3);
        startActivity(i2);
    }
    @SuppressWarnings("UnusedParameters")
    public void Workout5Clicked(View v) {
        FlurryAgent.logEvent("Workout 5");
        Intent i2 = new Intent(this, MainActivity.class);
        i2.putExtra(SELECTED_WORKOUT, 4);
        startActivity(i2);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        System.out.println("Options1");
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId()) {
            case R.id.action_guidlines:
                // Both menu screens get "sth" set to 0, the same key workout 1 uses.
                Intent intent = new Intent(SettingsActivity.this, Guidlines.class);
                intent.putExtra("sth", 0);
                SettingsActivity.this.startActivity(intent);
                return true;
            case R.id.action_about_us:
                Intent intent2 = new Intent(SettingsActivity.this, ActivityAboutUs.class);
                intent2.putExtra("sth", 0);
                SettingsActivity.this.startActivity(intent2);
                return true;
            default:
                // Unhandled items go to the base class.
                return super.onOptionsItemSelected(item);
        }
    }
}
