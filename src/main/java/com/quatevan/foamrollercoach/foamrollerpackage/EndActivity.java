/*
 * Closing screen of a workout. It loads a banner ad, gives a Facebook share button a link post
 * whose title and description come from string resources, and speaks a congratulation once its own
 * TextToSpeech engine reports ready. The Another button and the back key both start
 * SettingsActivity with workout extra 2. onDestroy stops and releases the speech engine.
 */
package com.quatevan.foamrollercoach.foamrollerpackage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quatevan.martinmazanec.myapplication.R;

import java.util.Locale;

public class EndActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);



        Intent mIntent = getIntent();
        final int selectedWorkout = mIntent.getIntExtra("PlayerCount", 2);

        // The request carries no extra options, and the banner loads as soon as the screen is
        // created.
        AdView mAdView = (AdView) findViewById(R.id.action_mode_bar);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://coachsite.example"))
                .setContentTitle(getString(R.string.accept))
                .setContentDescription(
                        getString(R.string.abc_toolbar_collapse_description))
                .build();

        ShareButton shareButton = (ShareButton) findViewById(R.id.action_mode_bar_stub);

        shareButton.setShareContent(content);
        tts2 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // Only ERROR counts as failure. Any other status sets US English and speaks, and
                // QUEUE_FLUSH drops anything already queued.
                if(status != TextToSpeech.ERROR)
                {
                    tts2.setLanguage(Locale.US);
                    tts2.speak("Congrats, your workout is completed!", TextToSpeech.QUEUE_FLUSH, null);
                }
                else
                {
                    System.out.println("TTS Errr");
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_end, menu);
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
     * Handler for the Another button: it logs a Flurry event and opens the workout picker. Unlike
     * onBackPressed, it adds no FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void anotherClicked(View v) {
        FlurryAgent.logEvent("Another clicked in End");
        Intent i = new Intent(EndActivity.this,SettingsActivity.class);
        i.putExtra("PlayerCount", 2);

        startActivity(i);
    }

    /**
     * super.onBackPressed is never called, so back does not simply close this screen; it logs an
     * event and starts the picker instead.
     */
    @Override
    public void onBackPressed() {
        // disable going back to the MainActivity

        FlurryAgent.logEvent("Back pressed in End");
        Intent i = new Intent(EndActivity.this,SettingsActivity.class);
        i.putExtra("PlayerCount", 2);
        // The picker below comes back and the screens above it close, so its back leaves the app.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(i);
    }

    /**
     * Created in onCreate and used from its own init listener; onDestroy stops and shuts it down.
     */
    public TextToSpeech tts2;

    /**
     * stop cuts off any speech still playing, and shutdown then releases the engine's resources.
     */
    @Override
    public void onDestroy() {

        if (tts2 != null) {
            tts2.stop();
            tts2.shutdown();
        }
         System.out.println("onDestroy");
        super.onDestroy();
    }
}
