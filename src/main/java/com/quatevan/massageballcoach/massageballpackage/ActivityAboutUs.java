/*
 * Feedback screen: the rating bar and the text box each report to Flurry by folding the user's
 * input into the event name, after which the text box is cleared and a thank-you toast is shown.
 */
package com.quatevan.massageballcoach.massageballpackage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.quatevan.martinmazanec.myapplication.R;

public class ActivityAboutUs extends BaseActivity {

    EditText editText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_about_us);


        Intent intentIn = getIntent();
        int selectedWorkout = intentIn.getIntExtra("PlayerCount", 2);
    }

    public void starsClicked(View v)
    {
        // The clicked view must be the RatingBar itself; a rating of 4.5, for example, is logged
        // as the event "Feedback rating: 4.5".
        float rating = ((RatingBar) v).getRating();
        FlurryAgent.logEvent("Feedback rating: " + rating);
    }

    public void feedbackClicked(View v)
    {
        editText = (EditText) findViewById(R.id.editText);
        FlurryAgent.logEvent("Feedback feedback: " + editText.getText());
        editText.setText("");
        Toast.makeText(getBaseContext(),"Thanks for your feedback :)", Toast.LENGTH_LONG).show();

    }
}
