/*
 * Workout-complete screen: on creation it loads a banner ad, points the Facebook share button at
 * the app's store page with title and description taken from string resources, and speaks a
 * congratulation once the speech engine reports its status. Its menu opens the guidelines and
 * about pages, while both the another-workout button and back lead to SettingsActivity. The speech
 * engine lives in tts2 from onCreate until onDestroy stops and releases it.
 */
package com.quatevan.massageballcoach.massageballpackage;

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

public class EndActivity extends BaseActivity {


    public TextToSpeech tts2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_end);

        Intent intentIn = getIntent();
        int selectedWorkout = intentIn.getIntExtra("PlayerCount", 2);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.quatevan.appmaker.massageballcoach"))
                .setContentTitle(getString(R.string.facebook_content_title))
                .setContentDescription(getString(R.string.facebook_content_description))
                .build();
        ShareButton shareButton = (ShareButton) findViewById(R.id.fb_share_button);
        shareButton.setShareContent(content);

        // Speech is issued from the init callback because the engine cannot speak until it has
        // reported its status; the application context is passed to the engine rather than the
        // activity.
        tts2 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                // Only ERROR counts as failure; in that case the screen stays silent and just
                // prints a message.
                if (status != TextToSpeech.ERROR)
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

        Intent intentOut;
        switch (id)
        {

            // Both menu entries open their screen with a "sth" extra of 0 and report the item as
            // handled; any other item falls back to the default handling.
            case R.id.action_guidlines: intentOut = new Intent(EndActivity.this, Guidlines.class);
                intentOut.putExtra("sth", 0);
                startActivity(intentOut);
                return true;

            case R.id.action_about_us: intentOut = new Intent(EndActivity.this, ActivityAboutUs.class);
                intentOut.putExtra("sth", 0);
                startActivity(intentOut);
                return true;

            default:return super.onOptionsItemSelected(item);
        }



    }

    /**
     * Starts SettingsActivity with PlayerCount 2 but without the clear-top flag that back uses, so
     * this screen stays in the stack beneath it.
     */
    public void anotherClicked(View v)
    {
        FlurryAgent.logEvent("Another clicked in End");
        Intent intentOut = new Intent(EndActivity.this, SettingsActivity.class);
        intentOut.putExtra("PlayerCount", 2);
        startActivity(intentOut);
    }

    /**
     * Back never returns to the workout; it opens the SettingsActivity below and closes the
     * screens above it, so the picker's back leaves the app.
     */
    @Override
    public void onBackPressed()
    {
        FlurryAgent.logEvent("Back pressed in End");
        Intent intentOut = new Intent(EndActivity.this, SettingsActivity.class);
        intentOut.putExtra("PlayerCount", 2);
        intentOut.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentOut);
    }


    /**
     * stop halts any speech still playing before shutdown releases the engine; the null check
     * guards the case where tts2 was never assigned.
     */
    @Override
    public void onDestroy()
    {
        if(tts2!=null){
            tts2.stop();
            tts2.shutdown();
        }
        System.out.println("onDestroy");
        super.onDestroy();
    }
}
