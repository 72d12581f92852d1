/*
 * Seeds TaskDbHelper with Amal rows on days of Rajab 1448, then opens each monthly recap as a user
 * would. The path is the menu to RekapMenu, a button click, and an activity built from the
 * recorded Intent. The recap runs when rekapButton is clicked after choosing month and year, and
 * results are read from the list adapter or the Tholabul labels. The assertions settle the
 * scoring: which rows count, whether status matters, and how jumlah and tema are summed.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.model.Amal;
import com.belretec.amalanharianmuslim2.model.RekapHarianItem;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// Rekap bulanan dari amalan yang disimpan TaskDbHelper, dibuka dari RekapMenu
@RunWith(RobolectricTestRunner.class)
public class RekapTest {

    /**
     * Built on the application context; the recap screens opened later read the rows written
     * through it.
     */
    private TaskDbHelper db;

    @Before
    public void siapkan() {
        // tahun Hijriah di spinner: 1448 dan tiga tahun sebelumnya
        DateTimeUtils.setCurrentMillisFixed(AmalanTest.KAMIS.toDateTimeAtStartOfDay().plusHours(9).getMillis());
        db = new TaskDbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void kembalikanJam() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    // amalan pada tanggal ke-hari bulan Rajab 1448, disimpan seperti daftar amalan menyimpannya
    private void simpan(int hari, String nama, String jenis, boolean selesai, int jumlah, String tema) {
        // Builds the Hijri date with IslamicChronology and converts its start of day to an ISO
        // LocalDate, so the stored Date is the Gregorian day the recap maps back to that Rajab
        // day.
        LocalDate hijri = new LocalDate(1448, 7, hari, IslamicChronology.getInstance());
        Amal amal = new Amal();
        amal.setTanggal(new LocalDate(hijri.toDateTimeAtStartOfDay(), ISOChronology.getInstance()).toDate());
        amal.setNama(nama);
        amal.setJenis(jenis);
        amal.setKategori("5");
        // The id returned by add must be set before the update calls, which find the row by it.
        amal.setId((int) db.add(amal));
        amal.setStatus(selesai);
        db.updateStatus(amal);
        amal.setJumlah(jumlah);
        db.updateJumlah(amal);
        // A null tema leaves the column unset; the Tholabul test relies on this for a row with no
        // theme.
        if (tema != null) {
            amal.setTema(tema);
            db.updateTema(amal);
        }
    }

    /**
     * Each call creates a fresh MainActivity, and the recap activity is built from the recorded
     * Intent because Robolectric does not launch it.
     */
    private AppCompatActivity bukaRekap(int tombol) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.nav_rekap);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(tombol).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        AppCompatActivity rekap = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return rekap;
    }

    @SuppressWarnings("unchecked")
    private static Class<AppCompatActivity> activityClass(Intent intent) {
        try {
            return (Class<AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Months are 1-based here and spinner positions 0-based, so bulan 7 selects position 6; year
     * position 0 is the current Hijri year.
     */
    private void rekap(AppCompatActivity activity, int bulan) {
        ((Spinner) activity.findViewById(R.id.bulan)).setSelection(bulan - 1);
        ((Spinner) activity.findViewById(R.id.tahun)).setSelection(0);
        // The click refills the list, and idling delivers any update posted to the main thread.
        activity.findViewById(R.id.rekapButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // nilai per hari dari tanggal 1 sampai n
    private List<String> baris(AppCompatActivity activity, int n) {
        // Item i of the adapter is day i+1 of the chosen Hijri month.
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listRekap)).getAdapter();
        List<String> hasil = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            hasil.add(((RekapHarianItem) adapter.getItem(i)).getPoin());
        }
        return hasil;
    }

    private List<String> semuaBaris(AppCompatActivity activity) {
        return baris(activity, ((ListView) activity.findViewById(R.id.listRekap)).getAdapter().getCount());
    }

    /**
     * Expected result for a month with no rows: n "0" strings.
     */
    private static List<String> nol(int n) {
        List<String> hasil = new ArrayList<>();
        for (int i = 0; i < n; i++) hasil.add("0");
        return hasil;
    }

    @Test
    public void rekapHarianMenjumlahPoinPerHari() {
        simpan(1, "Sholat Subuh", "W", true, 0, null);
        simpan(1, "Dzikir pagi", "S", true, 0, null);
        simpan(1, "Sedekah", "S", false, 0, null);
        simpan(3, "Sholat sunnah tahajud", "S", true, 2, null);

        AppCompatActivity activity = bukaRekap(R.id.btn_harian);
        rekap(activity, 7);
        // One item per day of the Hijri month: 30 for Rajab 1448, and 29 for Sya'ban below.
        assertEquals(30, semuaBaris(activity).size());
        // Day 1 totals 25 from the two finished rows, while the unfinished Sedekah adds nothing.
        // Day 3's tahajud gives 5, and empty days give 0.
        assertEquals("[25, 0, 5, 0]", baris(activity, 4).toString());
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listRekap)).getAdapter();
        // Item dates are Hijri strings, not Gregorian ones.
        assertEquals("1 Rajab 1448", ((RekapHarianItem) adapter.getItem(0)).getTanggal());

        // bulan tanpa amalan: semua nol
        rekap(activity, 8);
        // The second run replaces the earlier list, so nothing from Rajab carries over.
        assertEquals(nol(29), semuaBaris(activity));
    }

    @Test
    public void rekapQuranMenjumlahHalamanYangSelesai() {
        simpan(2, "Baca Alqur'an", "S", true, 4, null);
        // Only finished rows count, so day 2 shows 4, not 14. Menghapal on day 3 is not added, so
        // only Baca Alqur'an pages are summed.
        simpan(2, "Baca Alqur'an", "S", false, 10, null);
        simpan(3, "Menghapal Alqur'an", "S", true, 5, null);

        AppCompatActivity activity = bukaRekap(R.id.btn_baca_quran);
        assertEquals("Muhasabah Baca Al-Quran", ((TextView) activity.findViewById(R.id.rekap)).getText().toString());
        rekap(activity, 7);
        assertEquals("[0, 4, 0]", baris(activity, 3).toString());
    }

    @Test
    public void rekapSholatSunnahMenjumlahRakaat() {
        simpan(3, "Sholat sunnah tahajud", "S", true, 2, null);
        simpan(3, "Sholat sunnah witir", "S", true, 3, null);
        simpan(3, "Sholat jenazah", "S", true, 2, null);
        simpan(3, "Sholat Sunnah qobliyah dzuhur", "S", false, 2, null);
        simpan(4, "Sholat Subuh", "W", true, 2, null);

        AppCompatActivity activity = bukaRekap(R.id.btn_sholat_sunnah);
        rekap(activity, 7);
        // Day 3 gives 7 = tahajud 2 + witir 3 + jenazah 2. The unchecked qobliyah is dropped, and
        // the jenis "W" Sholat Subuh on day 4 adds nothing.
        assertEquals("[0, 0, 7, 0]", baris(activity, 4).toString());
    }

    private String nilai(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rekapTholabulIlmiPerTemaDanMediaDenganTotal() {
        // Majelis Umum sums 30 + 30 = 60, Fiqih 90, total 150; Kitab Tauhid 60; Internet Bahasa
        // Arab 30. Both TV & Radio rows are left out, one unfinished and one with no tema, so that
        // total is 0.
        simpan(4, "Majelis ilmu", "S", true, 30, "Umum");
        simpan(5, "Majelis ilmu", "S", true, 30, "Umum");
        simpan(5, "Majelis ilmu", "S", true, 90, "Fiqih");
        simpan(5, "Kitab", "S", true, 60, "Tauhid");
        simpan(6, "Internet / Media sosial", "S", true, 30, "Bahasa Arab");
        simpan(6, "TV & Radio", "S", false, 30, "Umum");
        simpan(6, "TV & Radio", "S", true, 30, null);

        AppCompatActivity activity = bukaRekap(R.id.btn_TholabulIlmi);
        // Running the same month twice must give the same values, so the labels are reset before
        // each run rather than added to.
        for (int kali = 0; kali < 2; kali++) {
            rekap(activity, 7);
            assertEquals("60", nilai(activity, R.id.txtNilaiUmumMajelis));
            assertEquals("90", nilai(activity, R.id.txtNilaiFiqihMajelis));
            assertEquals("150", nilai(activity, R.id.txtNilaiTotalMajelis));
            assertEquals("60", nilai(activity, R.id.txtnilaiTauhidBuku));
            assertEquals("60", nilai(activity, R.id.txtnilaiTotalBuku));
            assertEquals("30", nilai(activity, R.id.txtnilaiArabOnline));
            assertEquals("30", nilai(activity, R.id.txtnilaiTotalOnline));
            assertEquals("0", nilai(activity, R.id.txtnilaiTotalTvRadio));
        }

        // Sya'ban has no rows, so the labels fall back to 0 instead of keeping Rajab's values.
        rekap(activity, 8);
        assertEquals("0", nilai(activity, R.id.txtNilaiUmumMajelis));
        assertEquals("0", nilai(activity, R.id.txtNilaiTotalMajelis));
    }
}
