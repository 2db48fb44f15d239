package com.quatevan.massageballcoach.massageballpackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.quatevan.martinmazanec.myapplication.R;

/**
 * Parent of the menu-driven screens; subclasses call setContentView again, which replaces
 * activity_base.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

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

            // The "sth" extra of 0 is what Guidlines reads; it only falls back to 2 when the extra
            // is absent.
            case R.id.action_guidlines: intentOut = new Intent(BaseActivity.this, Guidlines.class);
                intentOut.putExtra("sth", 0);
                startActivity(intentOut);
                return true;

            case R.id.action_about_us: intentOut = new Intent(BaseActivity.this, ActivityAboutUs.class);
                intentOut.putExtra("sth", 0);
                startActivity(intentOut);
                return true;

            // Any other item, including Home/Up, goes to the platform handling.
            default:return super.onOptionsItemSelected(item);
        }



    }


}
