/*
 * Checks Hijri month names and sunnah-day marking on three screens reached from MainActivity, with
 * the clock set to the same morning as AmalanTest. On Home it calls the CaldroidFragment listener
 * directly, as a month change or date tap would, and reads the labels and the background map. On
 * Setahun it inspects the twelve-month expandable list and its dalil popups. On Hisab it steps
 * days with next and prev.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import hirondelle.date4j.DateTime;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Nama bulan Hijriah dan hari sunnah: Home (kalender), Amalan Setahun, Hisab
@RunWith(RobolectricTestRunner.class)
public class KalenderHijriTest {

    private MainActivity activity;

    @Before
    public void buka() {
        // 21 Januari 2027 = 12 Sya'ban 1448
        DateTimeUtils.setCurrentMillisFixed(AmalanTest.KAMIS.toDateTimeAtStartOfDay().plusHours(9).getMillis());
        // MainActivity opens Home2 by default, so the calendar fragment exists once the looper is
        // idle.
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void kembalikanJam() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void buka(int menu) {
        shadowOf(activity).clickMenuItem(menu);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String teks(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeMenandaiBulanDanHariSunnah() {
        CaldroidFragment kalender = (CaldroidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        // Calling the listener directly skips Caldroid's own UI and tests only the app's reaction
        // to month changes and taps.
        CaldroidListener listener = kalender.getCaldroidListener();
        listener.onChangeMonth(1, 2027);
        // The label names the two Hijri months that the Gregorian month spans.
        assertEquals("Rajab 1448 - Sya'ban 1448", teks(R.id.hijri2));
        // 13-15 Sya'ban (22-24 Januari) ditandai, 12 Sya'ban tidak
        assertTrue(kalender.getBackgroundForDateTimeMap().containsKey(new DateTime(2027, 1, 24, 0, 0, 0, 0)));
        // A day before the 13th is absent, so marking is not applied to the whole month.
        assertFalse(kalender.getBackgroundForDateTimeMap().containsKey(new DateTime(2027, 1, 20, 0, 0, 0, 0)));

        listener.onSelectDate(new LocalDate(2027, 1, 22).toDate(), null);
        assertEquals("13 Sya'ban 1448", teks(R.id.selectedDay));
        assertEquals("Puasa Ayyamul Bidh", teks(R.id.keteranganSunnah));

        listener.onSelectDate(new LocalDate(2027, 1, 21).toDate(), null);
        assertEquals("12 Sya'ban 1448", teks(R.id.selectedDay));
        // An unmarked day sets keteranganSunnah to an empty string rather than keeping the
        // previous text.
        assertEquals("", teks(R.id.keteranganSunnah));

        listener.onChangeMonth(5, 2027);
        // A later month checks the Arafah rule on the 9th of Dzulhijjah.
        assertEquals("Dzulkhaidah 1448 - Dzulhijjah 1448", teks(R.id.hijri2));
        listener.onSelectDate(new LocalDate(2027, 5, 16).toDate(), null);
        assertEquals("9 Dzulhijjah 1448", teks(R.id.selectedDay));
        assertEquals("Puasa Arafah", teks(R.id.keteranganSunnah));
    }

    @Test
    public void setahunDuaBelasBulanDenganAmalannyaDanDalil() {
        buka(R.id.nav_setahun);
        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group index follows Hijri month order from 0, so Sya'ban at index 7 is the eighth month.
        assertEquals(12, adapter.getGroupCount());
        assertEquals("Sya'ban", adapter.getGroup(7));
        assertEquals(3, adapter.getChildrenCount(7));
        assertEquals("Dzulkhaidah", adapter.getGroup(10));
        assertEquals(3, adapter.getChildrenCount(10));
        assertEquals("Dzulhijjah", adapter.getGroup(11));
        assertEquals(13, adapter.getChildrenCount(11));

        // With group 0 expanded, flat position 0 is its header and position 1 its first child, so
        // the click opens that child's dalil.
        list.expandGroup(0);
        list.performItemClick(null, 1, 1);
        TextView dalil = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Puasa Tasu'a", ((TextView) adapter.getChildView(0, 0, false, null, list)).getText().toString());
        assertTrue(dalil.getText().toString().startsWith("Barangsiapa berpuasa Ramadhan"));

        // A later row with no dalil shows a Toast instead of a dialog.
        list.performItemClick(null, 3, 3);
        assertEquals("Dalil belum tersedia", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hisabBerpindahHari() {
        buka(R.id.nav_hisab);
        // Hisab starts on today's date from the fixed clock.
        assertEquals("12 Sya'ban 1448", teks(R.id.textHijri));
        activity.findViewById(R.id.next).performClick();
        assertEquals("22 January 2027", teks(R.id.textMasehi));
        assertEquals("13 Sya'ban 1448", teks(R.id.textHijri));
        // Two prev clicks from the next day land one day before KAMIS; the labels are asserted
        // without idling, so they update synchronously.
        activity.findViewById(R.id.prev).performClick();
        activity.findViewById(R.id.prev).performClick();
        assertEquals("20 January 2027", teks(R.id.textMasehi));
        assertEquals("11 Sya'ban 1448", teks(R.id.textHijri));
    }
}
