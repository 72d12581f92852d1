/*
 * Walks MainActivity's menu from the default Home2 through Hisab, RekapMenu and reminder and back,
 * checking which fragment fills content_frame. On RekapMenu it clicks each of the four buttons and
 * takes the Intent Robolectric recorded. It builds the target activity by hand to confirm its
 * fragment laid out a rekapButton.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Start aplikasi: MainActivity membuka Home2, menunya membuka layar lain
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles after the click because the fragment replace commits asynchronously.
     */
    private MainActivity bukaMenu(MainActivity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment tampil(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void bukaHomeLaluMenuKeHisabRekapDanReminder() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Home2 is in place only after the initial transaction runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tampil(activity) instanceof Home2);
        assertNotNull(activity.findViewById(R.id.hijri2));

        assertTrue(tampil(bukaMenu(activity, R.id.nav_hisab)) instanceof Hisab);
        TextView masehi = (TextView) activity.findViewById(R.id.textMasehi);
        assertTrue(masehi.getText().length() > 0);

        assertTrue(tampil(bukaMenu(activity, R.id.nav_rekap)) instanceof RekapMenu);
        int[] tombol = {R.id.btn_harian, R.id.btn_TholabulIlmi, R.id.btn_baca_quran, R.id.btn_sholat_sunnah};
        List<Class<? extends AppCompatActivity>> rekap = Arrays.asList(RekapHarian.class, RekapTholabul_ilmi.class, Rekap_bacaan_quran.class, Rekap_Sholat_sunnah.class);
        // tombol and rekap are parallel arrays: button i must start the class at index i.
        for (int i = 0; i < tombol.length; i++) {
            activity.findViewById(tombol[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(rekap.get(i).getName(), intent.getComponent().getClassName());
            // startActivity only records the Intent here, so the activity is built from it and the
            // looper idled so its fragment attaches.
            AppCompatActivity layar = Robolectric.buildActivity(rekap.get(i), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(layar.findViewById(R.id.rekapButton));
        }

        // The reminder item starts an activity instead of swapping a fragment, so it is checked
        // through the recorded Intent.
        bukaMenu(activity, R.id.nav_reminder);
        assertEquals(ReminderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(tampil(bukaMenu(activity, R.id.nav_home)) instanceof Home2);
    }
}
