/*
 * Hosts the Rekap fragment as the activity's entire content, adding it only on the first creation.
 */
package com.belretec.amalanharianmuslim2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RekapHarian extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is restoring the activity and has already re-attached
        // the fragment, so adding it again would show a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Rekap()).commit();
        }
    }
}
