/*
 * Workout picker. onCreate sets up preferences, Flurry and the Facebook SDK, and onResume shows a
 * guidelines dialog on the first run only. Each of four button handlers starts MainActivity with a
 * workout number from 0 to 3 under the PlayerCount extra. MainActivity and EndActivity return
 * here.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.facebook.FacebookSdk;
import com.flurry.android.FlurryAgent;
import com.quatevan.martinmazanec.myapplication.R;

public class SettingsActivity extends AppCompatActivity {


    /**
     * MainActivity and EndActivity read this key as a plain literal, so a change here must be made
     * there too.
     */
    public static final String SELECTED_WORKOUT = "PlayerCount";
    PackageInfo info;
    SharedPreferences prefs = null;
    protected static int CountOfPlayers = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidlines);
        // Set here because onResume reads it, and onCreate always runs before the first onResume.
        prefs = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
        FacebookSdk.sdkInitialize(getApplicationContext());

    }


    @Override
    protected void onResume() {
        super.onResume();
        // A missing value reads as true, so the dialog shows on the first launch after install or
        // after the app data is cleared.
        if (prefs.getBoolean("firstrun", true)) {
            AlertDialog alertDialog = new AlertDialog.Builder(
                    SettingsActivity.this).create();

            // Setting Dialog Title
            alertDialog.setTitle(R.string.action_guidlines);

            // Setting Dialog Message
            alertDialog.setMessage(getString(R.string.action_about_us));

            // Setting OK Button
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                    new DialogInterface.OnClickListener() {
                        // Nothing to do here; a dialog button dismisses the dialog by itself.
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

            // Showing Alert Message
            alertDialog.show();
            // Written right after show, whether or not OK is tapped, so a user who leaves without
            // tapping still never sees it again. commit writes synchronously.
            prefs.edit().putBoolean("firstrun", false).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base_settings, menu);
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
     * The value 0 under SELECTED_WORKOUT selects which workout MainActivity builds.
     */
    public void Workout1Clicked(View v) {
        FlurryAgent.logEvent("Workout 1");
        Intent i = new Intent(SettingsActivity.this,MainActivity.class);
        i.putExtra(SELECTED_WORKOUT, 0);

        startActivity(i);
    }

    /**
     * Value 1 builds the same six steps as workout 0, apart from the instruction texts.
     */
    public void Workout2Clicked(View v) {
        FlurryAgent.logEvent("Workout 2");
        Intent i = new Intent(SettingsActivity.this,MainActivity.class);
        i.putExtra(SELECTED_WORKOUT, 1);

        startActivity(i);
    }

    /**
     * Workouts 2 and 3 add no exercises in MainActivity, so that screen goes straight on to
     * EndActivity.
     */
    public void Workout3Clicked(View v) {
        FlurryAgent.logEvent("Workout 3");
        Intent i = new Intent(SettingsActivity.this,MainActivity.class);
        i.putExtra(SELECTED_WORKOUT, 2);

        startActivity(i);
    }

    public void Workout4Clicked(View v) {
        FlurryAgent.logEvent("Workout 4");
        Intent i = new Intent(SettingsActivity.this,MainActivity.class);
        i.putExtra(SELECTED_WORKOUT, 3);

        startActivity(i);
    }

}
