/*
 * Runs the app's screens inside one activity. On a first start it shows Home2 in the content
 * frame. Each options-menu item then either swaps a new fragment into that same frame through
 * tampilkan or, for the reminder item, starts ReminderActivity. Both start-up and menu clicks go
 * through tampilkan, so only one screen fragment sits in the frame at a time.
 */
package com.belretec.amalanharianmuslim2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Home2 is added only on a fresh start; after recreation the fragment manager restores the
        // previous fragment, and adding Home2 again would replace the screen the user was on.
        if (savedInstanceState == null) {
            tampilkan(new Home2());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_home:
                tampilkan(new Home2());
                return true;
            case R.id.nav_amalan:
                tampilkan(new Amalan());
                return true;
            case R.id.nav_setahun:
                tampilkan(new Setahun());
                return true;
            case R.id.nav_dalil:
                tampilkan(new Dalil());
                return true;
            case R.id.nav_hisab:
                tampilkan(new Hisab());
                return true;
            case R.id.nav_rekap:
                tampilkan(new RekapMenu());
                return true;
            case R.id.nav_reminder:
                startActivity(new Intent(this, ReminderActivity.class));
                return true;
        }
        // Ids not matched above fall back to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * replace removes whatever fragment is in R.id.content_frame, and commit runs asynchronously,
     * so the new view exists only after the main looper runs. This is why the tests idle the
     * looper after each menu click.
     */
    private void tampilkan(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
