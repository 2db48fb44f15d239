package com.quatevan.martin.simpledartsscoreboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.quatevan.martinmazanec.myapplication.R;

/**
 * Screen shown after the last exercise of a workout; its buttons lead back to workout selection.
 */
public class EndActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        Intent intent = getIntent();
        // The extra is read with a default of 2, but the result is discarded, so the value has no
        // effect here.
        intent.getIntExtra(SettingsActivity.SELECTED_WORKOUT, 2);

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
        if (id == R.id.progressBar2) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void anotherClicked(View b) {
        // Always passes 2 under the SELECTED_WORKOUT key, whatever this screen received.
        Intent intentOut = new Intent(this, SettingsActivity.class);
        intentOut.putExtra(SettingsActivity.SELECTED_WORKOUT, 2);
        startActivity(intentOut);
    }

    public void shareClicked(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
