/*
 * Sets up a darts game and starts MainActivity with it. onCreate limits the player picker to 2
 * through 8. startClicked reads all eight name fields, the picker value and the checked
 * starting-score button into the Intent. onCreate must run first, because startClicked looks up
 * views in the layout it sets.
 */
package com.example.martinmazanec.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioGroup;

/**
 * Game setup: the player count, the starting score and the players' names, handed to
 * MainActivity as the "PlayerCount", "StartingAt" and "NamesArray" extras.
 */
public class SettingsActivity extends ActionBarActivity {

    /**
     * Holds one id per name field, in player order. startClicked sends every field whatever the
     * player count, so names beyond the chosen count are sent too.
     */
    private static final int[] NAME_IDS = {R.id.name1, R.id.name2, R.id.name3, R.id.name4,
            R.id.name5, R.id.name6, R.id.name7, R.id.name8};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darts_settings);

        NumberPicker PlayerCount = (NumberPicker) findViewById(R.id.playerCount);
        PlayerCount.setMinValue(2);
        PlayerCount.setMaxValue(8);
    }

    public void startClicked(View button) {
        String[] NamesArray = new String[NAME_IDS.length];
        for (int i = 0; i < NAME_IDS.length; i++) {
            NamesArray[i] = ((EditText) findViewById(NAME_IDS[i])).getText().toString();
        }
        RadioGroup StartingAt = (RadioGroup) findViewById(R.id.startingAt);

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("PlayerCount", ((NumberPicker) findViewById(R.id.playerCount)).getValue());
        // Any checked id other than score501 gives 301, including -1 when nothing is checked.
        intent.putExtra("StartingAt", StartingAt.getCheckedRadioButtonId() == R.id.score501 ? 501 : 301);
        intent.putExtra("NamesArray", NamesArray);
        startActivity(intent);
    }
}
