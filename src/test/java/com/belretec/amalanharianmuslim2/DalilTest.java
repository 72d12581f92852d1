/*
 * Opens the Dalil screen from MainActivity's menu and checks the five list items in order. It then
 * taps items and reads the AlertDialog text built from a dalil and, where one exists, a doa.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// Layar Dalil: semua dalil per tahapan, ketuk untuk Dalil dan Doa
@RunWith(RobolectricTestRunner.class)
public class DalilTest {

    @Test
    public void daftarTahapanDanIsiDalil() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.nav_dalil);
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.list_view);
        StringBuilder tahapan = new StringBuilder();
        // Items are read through the adapter and joined with "; " so order and count are checked
        // in one string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            tahapan.append(list.getAdapter().getItem(i)).append("; ");
        }
        assertEquals("Bangun Tidur; Sholat Sunnah; Puasa; Dzikir; Al Qur'an; ", tahapan.toString());

        // Position 0 shows a dialog with a Dalil section and then a Doa section, each heading
        // followed by a blank line.
        list.performItemClick(null, 0, 0);
        TextView isi = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Dalil \n\nSegala puji bagi Allah yang menghidupkan kami setelah mematikan kami. (HR. Bukhari)\n\n"
                + "Doa \n\nAlhamdulillahilladzi ahyana ba'da ma amatana wa ilaihin nusyur", isi.getText().toString().trim());

        // dalil tanpa doa hanya menampilkan dalilnya
        list.performItemClick(null, 4, 4);
        // Position 4 has no doa, so the text ends after the dalil section.
        isi = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Dalil \n\nBacalah Al Qur'an, karena ia akan datang memberi syafaat pada hari kiamat. (HR. Muslim)",
                isi.getText().toString().trim());
    }
}
