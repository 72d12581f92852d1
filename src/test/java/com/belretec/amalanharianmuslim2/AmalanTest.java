/*
 * Drives the Amalan screen of MainActivity under Robolectric with the clock set to the morning of
 * KAMIS. It checks which lists are built from master data, and how check boxes and the plus/minus
 * dialog write status, jumlah and tema through TaskDbHelper. It also covers adding and deleting
 * user rows and moving between days. AsyncTasks go to a paused executor, so every step that
 * triggers a load must be followed by selesai before reading lists. Helpers look rows up by name,
 * so assertions depend only on the order they spell out.
 */
package com.belretec.amalanharianmuslim2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.model.Amal;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

// Amalan harian: daftar hari dari data master, centang, jumlah, amalan sendiri, ganti hari
@RunWith(RobolectricTestRunner.class)
public class AmalanTest {

    // Kamis 21 Januari 2027 = 12 Sya'ban 1448; Jum'at besoknya = 13 Sya'ban (Ayyamul Bidh)
    static final LocalDate KAMIS = new LocalDate(2027, 1, 21);

    /**
     * Holds every AsyncTask the screen starts until selesai runs them, so a test can decide when
     * loading finishes and can act before a load completes.
     */
    private PausedExecutorService executor;
    private MainActivity activity;

    @Before
    public void bukaAmalan() {
        // Sets Joda's clock to nine in the morning of KAMIS, so the header dates and the rows
        // stored for today both use that day; kembalikanJam restores the system clock after each
        // test.
        DateTimeUtils.setCurrentMillisFixed(KAMIS.toDateTimeAtStartOfDay().plusHours(9).getMillis());
        executor = new PausedExecutorService();
        // This must happen before the activity is created so that even its first load goes to the
        // paused executor.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.nav_amalan);
        selesai();
    }

    @After
    public void kembalikanJam() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * First idles the main looper so pending transactions and clicks post their tasks, then runs
     * the queued background work, then idles again so results posted back to the main thread are
     * delivered. Leaving out either idle leaves views or list data stale.
     */
    private void selesai() {
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void klik(int id) {
        activity.findViewById(id).performClick();
        selesai();
    }

    private ExpandableListView daftar(int id) {
        return (ExpandableListView) activity.findViewById(id);
    }

    /**
     * Flattens each group into one string: the group name, then each child name after " / ",
     * giving strings like the "Sholat / Sholat Dzuhur / ..." entries asserted below.
     */
    private List<String> judul(int id) {
        ExpandableListAdapter adapter = daftar(id).getExpandableListAdapter();
        List<String> hasil = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            StringBuilder baris = new StringBuilder(((Amal) adapter.getGroup(g)).getNama());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                baris.append(" / ").append(((Amal) adapter.getChild(g, c)).getNama());
            }
            hasil.add(baris.toString());
        }
        return hasil;
    }

    /**
     * Returns the index of the first group whose Amal name equals nama; an unknown name fails the
     * test with that name as the message instead of returning -1.
     */
    private int posisi(ExpandableListAdapter adapter, String nama) {
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((Amal) adapter.getGroup(g)).getNama().equals(nama)) return g;
        }
        throw new AssertionError(nama);
    }

    private View header(int listId, String nama) {
        return pakaiUlang(listId, null, nama);
    }

    /**
     * Asks the adapter for a group row, passing baris as the convertView to reuse; header passes
     * null, so a fresh row is built.
     */
    private View pakaiUlang(int listId, View baris, String nama) {
        ExpandableListView elv = daftar(listId);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        return adapter.getGroupView(posisi(adapter, nama), false, baris, elv);
    }

    private View anak(int listId, String induk, int c) {
        ExpandableListView elv = daftar(listId);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        // Child rows are always requested with a null convertView, so no reuse is involved.
        return adapter.getChildView(posisi(adapter, induk), c, false, null, elv);
    }

    /**
     * Reads back today's stored rows and skips those with kategori "2", so only the row the screen
     * updates is matched; no match fails the test.
     */
    private Amal tersimpan(String nama) {
        for (Amal amal : new TaskDbHelper(activity).getDataByDateTema(KAMIS.toDate())) {
            if (amal.getNama().equals(nama) && !"2".equals(amal.getKategori())) return amal;
        }
        throw new AssertionError(nama);
    }

    private String teks(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void daftarHariDibuatDariDataMaster() {
        // Both header texts come from the fixed clock; the Hijri line is the same day converted.
        assertEquals("21 January 2027", teks(R.id.textMasehi));
        assertEquals("12 Sya'ban 1448", teks(R.id.textHijri));
        // KAMIS has no entries in the yearly list, while the fixed sections are filled from master
        // data.
        assertTrue(judul(R.id.list_todo_tahun).isEmpty());
        assertEquals("[Amalan Bangun Tidur / Doa bangun tidur, "
                + "Sholat sunnah qobliyah subuh / Solat Sunah dilakukan di rumah, Sholat Subuh, "
                + "Dzikir & Doa pagi / Dzikir pagi]", judul(R.id.list_todo_subuh).toString());
        assertEquals("[Sholat sunnah duha, Sholat / Sholat Dzuhur / Sholat Sunnah qobliyah dzuhur / Sholat jenazah, "
                + "Tidur siang, Tholabul ilmi / Majelis ilmu / Kitab / TV & Radio / Internet / Media sosial]",
                judul(R.id.list_todo_siang).toString());
        // Only the size is checked here; the tahajud and witir groups in this list are used by
        // later tests.
        assertEquals(3, judul(R.id.list_todo_malam).size());
        assertEquals("[Al Qur'an & Hadits / Baca Alqur'an / Menghapal Alqur'an, "
                + "Dzikir & Doa / Istighfar / Subhanallah wabihamdihi / Sholawat nabi, Muamalah / Sedekah]",
                judul(R.id.list_todo_harian).toString());

        // tombol bagian membuka dan menutup daftarnya
        klik(R.id.btn_pagi);
        // Each click flips the list: the first leaves it VISIBLE, the second GONE.
        assertEquals(View.VISIBLE, daftar(R.id.list_todo_subuh).getVisibility());
        klik(R.id.btn_pagi);
        assertEquals(View.GONE, daftar(R.id.list_todo_subuh).getVisibility());
    }

    @Test
    public void nextKeJumatDanAyyamulBidhLaluPrevKembali() {
        klik(R.id.btn_tahunan);
        klik(R.id.next);
        assertEquals("22 January 2027", teks(R.id.textMasehi));
        assertEquals("13 Sya'ban 1448", teks(R.id.textHijri));
        // After next the yearly list is GONE, yet its adapter already holds the new day's groups,
        // so contents are read through the adapter.
        assertEquals(View.GONE, daftar(R.id.list_todo_tahun).getVisibility());
        // The next day is a Friday and the 13th of the Hijri month, so both the Friday group and
        // the Ayyamul Bidh fast appear.
        assertEquals("[Amalan hari Jum'at / Sholat Jum'at / Membaca surat Al Kahfi, "
                + "Puasa Ayyamul Bidh 13 / Buka Puasa]", judul(R.id.list_todo_tahun).toString());

        // Going back reloads KAMIS, which again has no yearly entries.
        klik(R.id.prev);
        assertEquals("21 January 2027", teks(R.id.textMasehi));
        assertTrue(judul(R.id.list_todo_tahun).isEmpty());
    }

    @Test
    public void hariRayaMemakaiDaftarMasternya() {
        // 10 Dzulhijjah 1448 = 17 Mei 2027: Idul Adha; sehari sebelumnya Arafah
        for (int i = 0; i < 116; i++) {
            // 116 clicks without draining the executor queue 116 loads. They run only in selesai,
            // and the screen must end on the last day, KAMIS plus 116 days.
            activity.findViewById(R.id.next).performClick();
        }
        selesai();
        assertEquals("17 May 2027", teks(R.id.textMasehi));
        assertEquals("[Sholat Idul Adha]", judul(R.id.list_todo_tahun).toString());
        // tiap klik membuat daftar untuk harinya sendiri, walau tugasnya baru jalan setelah klik berikutnya
        assertFalse(new TaskDbHelper(activity).getDataByDate(KAMIS.plusDays(1).toDate()).isEmpty());

        // The day before has only Puasa Arafah in its master list.
        klik(R.id.prev);
        assertEquals("[Puasa Arafah]", judul(R.id.list_todo_tahun).toString());
    }

    @Test
    public void pindahMenuSebelumDaftarSelesaiDimuat() {
        activity.findViewById(R.id.next).performClick();
        shadowOf(activity).clickMenuItem(R.id.nav_home);
        selesai();
        assertNull(activity.findViewById(R.id.list_todo_tahun));
    }

    @Test
    public void centangSholatSunnahMenyimpanStatusDanRakaat() {
        // The standalone header row writes to the database as soon as its checkBox1 is clicked,
        // with no selesai needed.
        CheckBox tahajud = (CheckBox) header(R.id.list_todo_malam, "Sholat sunnah tahajud").findViewById(R.id.checkBox1);
        tahajud.performClick();
        assertTrue(tersimpan("Sholat sunnah tahajud").isStatus());
        assertEquals(2, tersimpan("Sholat sunnah tahajud").getJumlah());

        CheckBox witir = (CheckBox) header(R.id.list_todo_malam, "Sholat sunnah witir").findViewById(R.id.checkBox1);
        witir.performClick();
        // Checking stores a default jumlah per prayer: 2 for tahajud, 3 for witir.
        assertEquals(3, tersimpan("Sholat sunnah witir").getJumlah());
        // Unchecking resets jumlah to 0 as well as clearing status, so the earlier count is not
        // kept.
        witir.performClick();
        assertFalse(tersimpan("Sholat sunnah witir").isStatus());
        assertEquals(0, tersimpan("Sholat sunnah witir").getJumlah());

        // Child 1 of the Sholat group is the qobliyah dzuhur row, which defaults to 2 and resets
        // to 0 in the same way.
        CheckBox qobliyah = (CheckBox) anak(R.id.list_todo_siang, "Sholat", 1).findViewById(R.id.checkBox1);
        qobliyah.performClick();
        assertEquals(2, tersimpan("Sholat Sunnah qobliyah dzuhur").getJumlah());
        qobliyah.performClick();
        assertEquals(0, tersimpan("Sholat Sunnah qobliyah dzuhur").getJumlah());

        // masih tercentang setelah refresh
        klik(R.id.refreshIc);
        // A header built after the refresh reflects the stored state: checked, and labelled "2
        // Rakaat" from the saved jumlah.
        View baru = header(R.id.list_todo_malam, "Sholat sunnah tahajud");
        assertTrue(((CheckBox) baru.findViewById(R.id.checkBox1)).isChecked());
        assertEquals("2 Rakaat", ((TextView) baru.findViewById(R.id.jumlah)).getText().toString());
    }

    /**
     * Clicking a row's input view opens its dialog, which is then Robolectric's latest dialog.
     */
    private Dialog bukaDialog(View baris) {
        baris.findViewById(R.id.input).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button kali times, then returns the R.id.nilai text; values carry over between
     * calls on the same dialog.
     */
    private String nilai(Dialog dialog, int tombol, int kali) {
        for (int i = 0; i < kali; i++) dialog.findViewById(tombol).performClick();
        return ((TextView) dialog.findViewById(R.id.nilai)).getText().toString();
    }

    @Test
    public void dialogPlusMinusSimpanJumlahDanTema() {
        Dialog duha = bukaDialog(header(R.id.list_todo_siang, "Sholat sunnah duha"));
        // Duha starts at 2 and never drops below it: two pluses give 4, and three minuses from 4
        // stop at 2.
        assertEquals("4", nilai(duha, R.id.dialogBtPlus, 2));
        assertEquals("2", nilai(duha, R.id.dialogBtMinus, 3));
        // Simpan stores the shown value (2) and closes the dialog.
        duha.findViewById(R.id.dialogButtonSimpan).performClick();
        assertEquals(2, tersimpan("Sholat sunnah duha").getJumlah());
        assertFalse(duha.isShowing());

        Dialog witir = bukaDialog(header(R.id.list_todo_malam, "Sholat sunnah witir"));
        // Witir steps by 1 from 3: two pluses give 5, two minuses back to 3.
        assertEquals("5", nilai(witir, R.id.dialogBtPlus, 2));
        assertEquals("3", nilai(witir, R.id.dialogBtMinus, 2));

        // Istighfar starts at 0 and stays at 0 on minus, so the count never goes negative.
        Dialog istighfar = bukaDialog(anak(R.id.list_todo_harian, "Dzikir & Doa", 0));
        assertEquals("0", nilai(istighfar, R.id.dialogBtMinus, 1));

        Dialog majelis = bukaDialog(anak(R.id.list_todo_siang, "Tholabul ilmi", 0));
        // For a Tholabul ilmi child the dialog shows the tema row linId and hides the dalil
        // button.
        assertEquals(View.VISIBLE, majelis.findViewById(R.id.linId).getVisibility());
        assertEquals(View.GONE, majelis.findViewById(R.id.dalil).getVisibility());
        Spinner tema = (Spinner) majelis.findViewById(R.id.spTema);
        // The spinner listener fires only after the looper idles; index 1 makes the stored tema
        // "Tauhid".
        tema.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Here each plus adds 30: minus at 0 stays 0, then two pluses give 60, which Simpan
        // stores.
        assertEquals("0", nilai(majelis, R.id.dialogBtMinus, 1));
        assertEquals("60", nilai(majelis, R.id.dialogBtPlus, 2));
        majelis.findViewById(R.id.dialogButtonSimpan).performClick();
        assertEquals(60, tersimpan("Majelis ilmu").getJumlah());
        assertEquals("Tauhid", tersimpan("Majelis ilmu").getTema());
    }

    /**
     * Clicks a dialog button and returns the trimmed text of the AlertDialog it opens, whose
     * custom view is a TextView.
     */
    private String tampilkan(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) shadowOf(alert).getView()).getText().toString().trim();
    }

    @Test
    public void dialogMenampilkanDalilDanMutiaraSalaf() {
        Dialog duha = bukaDialog(header(R.id.list_todo_siang, "Sholat sunnah duha"));
        assertTrue(tampilkan(duha, R.id.dalil).startsWith("Dua rakaat fajar"));
        assertEquals("Jagalah sholat sunnah seperti menjaga yang wajib.", tampilkan(duha, R.id.mutiara));

        Dialog sholat = bukaDialog(header(R.id.list_todo_siang, "Sholat"));
        // Rows without a dalil or mutiara show a fallback message instead of an empty dialog.
        assertEquals("Dalil Belum Tersedia", tampilkan(sholat, R.id.dalil));
        Dialog istighfar = bukaDialog(anak(R.id.list_todo_harian, "Dzikir & Doa", 0));
        assertEquals("Mutiara Salaf Belum Tersedia", tampilkan(istighfar, R.id.mutiara));
    }

    /**
     * Adds a user row through the fab's text prompt; selesai waits for the save and the reload.
     */
    private void tambah(String nama) {
        klik(R.id.fab);
        AlertDialog tambah = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(tambah).getView()).setText(nama);
        tambah.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        selesai();
    }

    @Test
    public void tambahDanHapusAmalanSendiri() {
        for (String nama : new String[]{"Puasa Daud", "Menjenguk orang sakit"}) {
            tambah(nama);
        }
        // User rows land in the yearly list in the order added and are stored with kategori "1".
        assertEquals("[Puasa Daud, Menjenguk orang sakit]", judul(R.id.list_todo_tahun).toString());
        assertEquals("1", tersimpan("Menjenguk orang sakit").getKategori());

        View hapus = header(R.id.list_todo_tahun, "Menjenguk orang sakit").findViewById(R.id.hapusTask);
        // Only user-added rows show hapusTask; master rows like Tidur siang keep it GONE.
        assertEquals(View.VISIBLE, hapus.getVisibility());
        assertEquals(View.GONE, header(R.id.list_todo_siang, "Tidur siang").findViewById(R.id.hapusTask).getVisibility());
        hapus.performClick();
        // Confirming deletes the row, and idling the looper is enough for the list to drop it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[Puasa Daud]", judul(R.id.list_todo_tahun).toString());
    }

    @Test
    public void headerYangDipakaiUlangMengikutiAmalannya() {
        klik(R.id.next);
        tambah("Puasa Daud");
        tambah("Menjenguk orang sakit");
        // One header view is reused for a master group, then for two user rows, then for the
        // master group again. Each rebind must reset hapusTask visibility and the delete target,
        // so the confirmation names the row it now shows.
        View baris = header(R.id.list_todo_tahun, "Amalan hari Jum'at");
        baris = pakaiUlang(R.id.list_todo_tahun, baris, "Puasa Daud");
        assertEquals(View.VISIBLE, baris.findViewById(R.id.hapusTask).getVisibility());
        baris = pakaiUlang(R.id.list_todo_tahun, baris, "Menjenguk orang sakit");
        baris.findViewById(R.id.hapusTask).performClick();
        assertEquals("Apa kamu yakin untuk menghapus Menjenguk orang sakit ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        baris = pakaiUlang(R.id.list_todo_tahun, baris, "Amalan hari Jum'at");
        assertEquals(View.GONE, baris.findViewById(R.id.hapusTask).getVisibility());

        // A Sholat header reused for duha must still show checkBox2 for duha.
        View siang = pakaiUlang(R.id.list_todo_siang, header(R.id.list_todo_siang, "Sholat"), "Sholat sunnah duha");
        assertEquals(View.VISIBLE, siang.findViewById(R.id.checkBox2).getVisibility());
    }

    @Test
    public void upgradeMenambahKolomTemaSekaliSaja() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE amalan (_id INTEGER PRIMARY KEY)");
        TaskDbHelper helper = new TaskDbHelper(activity);
        helper.onUpgrade(db, 22, 23);
        // The insert succeeds only if the first upgrade added the tema column.
        db.execSQL("INSERT INTO amalan (tema) VALUES ('Fiqih')");
        // tabel versi 23 sudah punya kolom tema
        helper.onUpgrade(db, 23, 24);
        db.close();
    }
}
