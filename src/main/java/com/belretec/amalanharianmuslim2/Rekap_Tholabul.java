/*
 * Builds a monthly study summary for a chosen Hijri month and year. The summary counts recorded
 * amounts per study theme and per source ("Majelis ilmu", "Kitab", "TV & Radio", "Internet") and
 * shows them in a grid of text views. onCreateView binds 44 value views and 4 total views, fills
 * the month and year spinners, and wires the recap button. Each click zeroes the counter fields,
 * walks every day of the chosen month, and passes each day's Gregorian date to hitungPoint, which
 * adds that day's completed entries to the counters. updateUI then copies all counters into the
 * views. The counters are shared fields, so they must be zeroed before each run and read only
 * after the day loop ends.
 */
package com.belretec.amalanharianmuslim2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.Util.HijriHelper;
import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.model.Amal;
import com.belretec.amalanharianmuslim2.model.BulanHijri;
import com.belretec.amalanharianmuslim2.model.RekapHarianItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

/**
 * Fragment that keeps all counters and views as instance fields. One instance therefore holds one
 * recap at a time, and each click replaces it.
 */
public class Rekap_Tholabul extends Fragment  {
    /**
     * Created in onCreateView and used only by hitungPoint, so hitungPoint must not run before the
     * view has been created.
     */
    private TaskDbHelper mHelper;

    //rekap tholabul
    TextView tauhidMajelis, AkidahMajelis,AkhlakMajelis,FiqihMajelis,MuammalahMajelis,TajwidMajelis,FaraidMajelis,HadisMajelis,AlquranMajelis,ArabMajelis,UmumMajelis,TotalMajelis,
            TauhidBuku, AkidahBuku,AkhlakBuku,FiqihBuku,MuammalahBuku,TajwidBuku,FaraidBuku,HadisBuku,AlquranBuku,ArabBuku,UmumBuku,TotalBuku,
            TauhidTV, AkidahTV,AkhlakTv,FiqihTv,MuammalahTv,TajwidTv,FaraidTv,HadisTv,AlquranTv,ArabTv,UmumTv,TotalTv,
            TauhidOnline, AkidahOnline,AkhlakOnline,FiqihOnline,MuammalahOnline,TajwidOnline,FaraidOnline,HadisOnline,AlquranOnline,ArabOnline,UmumOnline,TotalOnline;

    /**
     * Per-theme amounts from entries whose name contains "Majelis ilmu"; each addition here is
     * also added to jumlahMajelis.
     */
    int majelisUmum = 0;
    int majelisTauhid = 0;
    int majelisAkidah = 0;
    int majelisAkhlak = 0;
    int majelisFiqih = 0;
    int majelisMuammalah = 0;
    int majelisTajwid = 0;
    int majelisFaraidh = 0;
    int majelisHadits = 0;
    int majelisQuran = 0;
    int majelisArab = 0;

    /**
     * Per-theme amounts from entries whose name contains "Kitab"; each addition here is also added
     * to jumlahKitab.
     */
    int BukuUmum = 0;
    int BukuTauhid = 0;
    int BukuAkidah = 0;
    int BukuAkhlak = 0;
    int BukuFiqih = 0;
    int BukuMuammalah = 0;
    int BukuTajwid = 0;
    int BukuFaraidh = 0;
    int BukuHadits = 0;
    int BukuQuran = 0;
    int BukuArab = 0;

    /**
     * Per-theme amounts from entries whose name contains "TV & Radio"; each addition here is also
     * added to jumlahTv.
     */
    int TvUmum = 0;
    int TvTauhid = 0;
    int TvAkidah = 0;
    int TvAkhlak = 0;
    int TvFiqih = 0;
    int TvMuammalah = 0;
    int TvTajwid = 0;
    int TvFaraidh = 0;
    int TvHadits = 0;
    int TvQuran = 0;
    int TvArab = 0;

    /**
     * Per-theme amounts from entries whose name contains "Internet"; each addition here is also
     * added to jumlahOnline.
     */
    int OnlineUmum = 0;
    int OnlineTauhid = 0;
    int OnlineAkidah = 0;
    int OnlineAkhlak = 0;
    int OnlineFiqih = 0;
    int OnlineMuammalah = 0;
    int OnlineTajwid = 0;
    int OnlineFaraidh = 0;
    int OnlineHadits = 0;
    int OnlineQuran = 0;
    int OnlineArab = 0;

    /**
     * Per-source totals over the eleven themes. Every counted entry raises exactly one theme
     * counter and its source total, so each total equals the sum of its eleven theme counters. An
     * entry with an unmatched theme or name raises neither.
     */
    int jumlahMajelis = 0;
    int jumlahKitab = 0;
    int jumlahTv = 0;
    int jumlahOnline = 0;

    /**
     * Joda's Islamic calendar in the default time zone. It builds the month's days from the
     * spinner values and gives the current Hijri month and year.
     */
    Chronology hijri = IslamicChronology.getInstance();
    /**
     * ISO (Gregorian) calendar, used to express each Hijri day as the Gregorian day whose Date is
     * passed to hitungPoint.
     */
    Chronology iso = ISOChronology.getInstance();

    /**
     * Today in the ISO calendar; set and read only in onCreateView to derive the current Hijri
     * date.
     */
    LocalDate now;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        rootView = inflater.inflate(R.layout.fragment_rekap_tholabul_ilmi, container, false);

        //tauhid
        tauhidMajelis = (TextView) rootView.findViewById(R.id.txtNilaiTauhidMajelis);
        // Each theme binds four views, one per source. The ids do not follow one spelling pattern,
        // so each must be copied exactly from the layout rather than derived from the others.
        TauhidBuku = (TextView) rootView.findViewById(R.id.txtnilaiTauhidBuku);
        TauhidOnline = (TextView) rootView.findViewById(R.id.txtnilaiTauhidOnline);
        TauhidTV = (TextView) rootView.findViewById(R.id.txtnilaiTauhidTvRadio);

        //akidah
        AkidahMajelis = (TextView) rootView.findViewById(R.id.txtNilaiAkidahMajelis);
        AkidahBuku = (TextView) rootView.findViewById(R.id.txtnilaiAkidahBuku);
        AkidahOnline = (TextView) rootView.findViewById(R.id.txtnilaiAkidahOnline);
        AkidahTV = (TextView) rootView.findViewById(R.id.txtnilaiAkidahTvRadio);

        //akhlak
        AkhlakMajelis = (TextView) rootView.findViewById(R.id.txtNilaiAkhlakMajelis);
        AkhlakBuku = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakdBuku);
        AkhlakTv = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakTvRadio);
        AkhlakOnline = (TextView) rootView.findViewById(R.id.txtnilaiAkhlakOnline);

        //fiqih
        FiqihMajelis = (TextView) rootView.findViewById(R.id.txtNilaiFiqihMajelis);
        FiqihBuku = (TextView) rootView.findViewById(R.id.txtnilaiFiqihdBuku);
        FiqihOnline = (TextView) rootView.findViewById(R.id.txtnilaiFiqihOnline);
        FiqihTv = (TextView) rootView.findViewById(R.id.txtnilaiFiqihTvRadio);

        //muamalah
        MuammalahBuku = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahdBuku);
        MuammalahMajelis = (TextView) rootView.findViewById(R.id.txtNilaiMuammalahMajelis);
        MuammalahOnline = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahOnline);
        MuammalahTv = (TextView) rootView.findViewById(R.id.txtnilaiMuammalahTvRadio);

        //tajwid
        TajwidBuku = (TextView) rootView.findViewById(R.id.txtnilaiTajwidBuku);
        TajwidMajelis = (TextView) rootView.findViewById(R.id.txtNilaiTajwidMajelis);
        TajwidOnline = (TextView) rootView.findViewById(R.id.txtnilaiTajwidOnline);
        TajwidTv = (TextView) rootView.findViewById(R.id.txtnilaiTajwidTvRadio);

        //faroid
        FaraidBuku = (TextView) rootView.findViewById(R.id.txtnilaiFaraiddBuku);
        FaraidMajelis = (TextView) rootView.findViewById(R.id.txtNilaiFaraidMajelis);
        FaraidOnline = (TextView) rootView.findViewById(R.id.txtnilaiFaraidOnline);
        FaraidTv = (TextView) rootView.findViewById(R.id.txtnilaiFaraidTvRadio);

        //hadis
        HadisBuku = (TextView) rootView.findViewById(R.id.txtnilaiHaditsBuku);
        HadisMajelis = (TextView) rootView.findViewById(R.id.txtNilaiHaditsMajelis);
        HadisOnline = (TextView) rootView.findViewById(R.id.txtnilaiHaditsOnline);
        HadisTv = (TextView) rootView.findViewById(R.id.txtnilaiHaditsTvRadio);

        //al-quran
        AlquranBuku = (TextView) rootView.findViewById(R.id.txtnilaialBuku);
        AlquranMajelis = (TextView) rootView.findViewById(R.id.txtNilaialMajelis);
        AlquranOnline = (TextView) rootView.findViewById(R.id.txtnilaialOnline);
        AlquranTv = (TextView) rootView.findViewById(R.id.txtnilaialTvRadio);

        //arab
        ArabBuku = (TextView) rootView.findViewById(R.id.txtnilaiArabBuku);
        ArabMajelis = (TextView) rootView.findViewById(R.id.txtNilaiArabMajelis);
        ArabOnline = (TextView) rootView.findViewById(R.id.txtnilaiArabOnline);
        ArabTv = (TextView) rootView.findViewById(R.id.txtnilaiArabTvRadio);

        //umum
        UmumMajelis = (TextView) rootView.findViewById(R.id.txtNilaiUmumMajelis);
        UmumBuku = (TextView) rootView.findViewById(R.id.txtnilaiUmumBuku);
        UmumOnline = (TextView) rootView.findViewById(R.id.txtnilaiUmumOnline);
        UmumTv = (TextView) rootView.findViewById(R.id.txtnilaiUmumTvRadio);

        //jumlah nilai Total Decleration
        TotalBuku = (TextView) rootView.findViewById(R.id.txtnilaiTotalBuku);
        // The total row shows per-source sums; note that TotalBuku is filled from jumlahKitab, the
        // total for "Kitab" entries.
        TotalMajelis = (TextView) rootView.findViewById(R.id.txtNilaiTotalMajelis);
        TotalOnline = (TextView) rootView.findViewById(R.id.txtnilaiTotalOnline);
        TotalTv = (TextView) rootView.findViewById(R.id.txtnilaiTotalTvRadio);

        // Created before the button listener is attached, so the helper exists by the time any
        // click reaches hitungPoint.
        mHelper = new TaskDbHelper(getActivity());

        //SPINNER BULAN Setting

        final Spinner spin_bulan = (Spinner) rootView.findViewById(R.id.bulan);

        // Months are added in calendar order with ids 1 to 12, so a list position is always id
        // minus 1. Both the initial setSelection and the click handler's getId rely on this
        // ordering.
        ArrayList<BulanHijri> listBulan = new ArrayList<>();
        listBulan.add(new BulanHijri(1, "Muharram"));
        listBulan.add(new BulanHijri(2, "Safar"));
        listBulan.add(new BulanHijri(3, "Robi'ul Awal"));
        listBulan.add(new BulanHijri(4, "Robi'ul Tsani"));
        listBulan.add(new BulanHijri(5, "Jumadil Awal"));
        listBulan.add(new BulanHijri(6, "Jumadil Tsani"));
        listBulan.add(new BulanHijri(7, "Rajab"));
        listBulan.add(new BulanHijri(8, "Sya'ban"));
        listBulan.add(new BulanHijri(9, "Ramadhan"));
        listBulan.add(new BulanHijri(10, "Syawal"));
        listBulan.add(new BulanHijri(11, "Dzulkhaidah"));
        listBulan.add(new BulanHijri(12, "Dzulhijjah"));

        BulanHijri[] items = new BulanHijri[listBulan.size()];
        items = listBulan.toArray(items);

        // ArrayAdapter shows each BulanHijri through its toString; list_dalil serves as the row
        // layout for both spinners.
        ArrayAdapter<BulanHijri> adapter =
                new ArrayAdapter<>(getActivity(),R.layout.list_dalil, items);
        spin_bulan.setAdapter(adapter);


        //SPINNER TAHUN Setting
        now = LocalDate.now();
        // Converts today's midnight instant into the Islamic calendar, giving the current Hijri
        // year and month used to fill and preselect the spinners.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);


        List<String> yearlist = new ArrayList<>();

        // Year list String karena hanya list tahun hijriah
        //tahun ini dan 3 tahun sebelumnya
        for (int i = 0; i <4; i++) {

            // minusYears in the Islamic chronology steps whole Hijri years, so a current year Y
            // yields the entries Y, Y-1, Y-2 and Y-3, newest first.
            LocalDate year = tanggalHijri.minusYears(i);
            // Years are kept as strings only for display; the click handler parses the selected
            // one back into an int.
            yearlist.add(Integer.toString(year.getYear()));

        }

        String[] items2 = new String[yearlist.size()];
        items2= yearlist.toArray(items2);

        final Spinner spin_tahun = (Spinner) rootView.findViewById(R.id.tahun);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(),R.layout.list_dalil, items2);
        spin_tahun.setAdapter(adapter2);


        //setting bulan dgn bulan saat ini
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear() - 1);

        Button rekapButton = (Button) rootView.findViewById(R.id.rekapButton);
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rekap baru dihitung dari nol, tidak ditambahkan ke hasil rekap sebelumnya
                majelisUmum = majelisTauhid = majelisAkidah = majelisAkhlak = majelisFiqih = majelisMuammalah = majelisTajwid = majelisFaraidh = majelisHadits = majelisQuran = majelisArab = 0;
                BukuUmum = BukuTauhid = BukuAkidah = BukuAkhlak = BukuFiqih = BukuMuammalah = BukuTajwid = BukuFaraidh = BukuHadits = BukuQuran = BukuArab = 0;
                TvUmum = TvTauhid = TvAkidah = TvAkhlak = TvFiqih = TvMuammalah = TvTajwid = TvFaraidh = TvHadits = TvQuran = TvArab = 0;
                OnlineUmum = OnlineTauhid = OnlineAkidah = OnlineAkhlak = OnlineFiqih = OnlineMuammalah = OnlineTajwid = OnlineFaraidh = OnlineHadits = OnlineQuran = OnlineArab = 0;
                jumlahMajelis = jumlahKitab = jumlahTv = jumlahOnline = 0;
                // The cast holds because the month adapter contains only BulanHijri items.
                BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
                // Day 1 of the selected Hijri month. parseInt succeeds on these items because
                // every year string came from Integer.toString.
                LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString())
                        ,bulan.getId(),1,hijri);

                // Length of that month in Joda's Islamic calendar, 29 or 30 days; for example,
                // month 1 gives 30 and month 2 gives 29. Bounding the loop by it means no day is
                // built that the calendar would reject.
                int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();

                ArrayList<RekapHarianItem> rekapBulanan = new ArrayList<>();

                // One pass per day from 1 to max. Each day's amounts are added to the same
                // counters, so after the loop they cover the whole month.
                for (int a = 1; a <= max; a++) {
                    // Rebuilds the day in the Hijri calendar from the start date's year and month.
                    // This local hides the tanggalHijri declared in onCreateView.
                    LocalDate tanggalHijri = new LocalDate(startDate.getYear(), startDate.getMonthOfYear(), a, hijri);
                    String tglHijri = tanggalHijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " " + tanggalHijri.getYear();
                    // Same midnight instant expressed in the ISO calendar. Its toDate() is the
                    // java.util.Date that hitungPoint looks up.
                    LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);
                    final RekapHarianItem item = new RekapHarianItem();

                    item.setTanggal(tglHijri);

                    // hitungPoint is called here for its effect on the counter fields; that is
                    // where the day's amounts are added.
                    item.setPoin(hitungPoint(tanggalMasehi.toDate()) + "");

                }
                // Runs once after all days are counted, so the views change only when the whole
                // month's totals are ready.
                updateUI();


            }
        });

        return rootView;
    }
    /**
     * Copies every counter into its view with String.valueOf. It only reads the fields, so a
     * second call without a new count shows the same numbers.
     */
    private void updateUI() {
        tauhidMajelis.setText(String.valueOf(majelisTauhid));
        TauhidBuku.setText(String.valueOf(BukuTauhid));
        TauhidOnline.setText(String.valueOf(OnlineTauhid));
        TauhidTV.setText(String.valueOf(TvTauhid));

        AkidahMajelis.setText(String.valueOf(majelisAkidah));
        AkidahBuku.setText(String.valueOf(BukuAkidah));
        AkidahOnline.setText(String.valueOf(OnlineAkidah));
        AkidahTV.setText(String.valueOf(TvAkidah));

        AkhlakMajelis.setText(String.valueOf(majelisAkhlak));
        AkhlakBuku.setText(String.valueOf(BukuAkhlak));
        AkhlakTv.setText(String.valueOf(TvAkhlak));
        AkhlakOnline.setText(String.valueOf(OnlineAkhlak));

        FiqihMajelis.setText(String.valueOf(majelisFiqih));
        FiqihBuku.setText(String.valueOf(BukuFiqih));
        FiqihOnline.setText(String.valueOf(OnlineFiqih));
        FiqihTv.setText(String.valueOf(TvFiqih));

        MuammalahBuku.setText(String.valueOf(BukuMuammalah));
        MuammalahMajelis.setText(String.valueOf(majelisMuammalah));
        MuammalahOnline.setText(String.valueOf(OnlineMuammalah));
        MuammalahTv.setText(String.valueOf(TvMuammalah));

        TajwidBuku.setText(String.valueOf(BukuTajwid));
        TajwidMajelis.setText(String.valueOf(majelisTajwid));
        TajwidOnline.setText(String.valueOf(OnlineTajwid));
        TajwidTv.setText(String.valueOf(TvTajwid));

        FaraidBuku.setText(String.valueOf(BukuFaraidh));
        FaraidMajelis.setText(String.valueOf(majelisFaraidh));
        FaraidOnline.setText(String.valueOf(OnlineFaraidh));
        FaraidTv.setText(String.valueOf(TvFaraidh));

        HadisBuku.setText(String.valueOf(BukuHadits));
        HadisMajelis.setText(String.valueOf(majelisHadits));
        HadisOnline.setText(String.valueOf(OnlineHadits));
        HadisTv.setText(String.valueOf(TvHadits));

        AlquranBuku.setText(String.valueOf(BukuQuran));
        AlquranMajelis.setText(String.valueOf(majelisQuran));
        AlquranOnline.setText(String.valueOf(OnlineQuran));
        AlquranTv.setText(String.valueOf(TvQuran));

        ArabBuku.setText(String.valueOf(BukuArab));
        ArabMajelis.setText(String.valueOf(majelisArab));
        ArabOnline.setText(String.valueOf(OnlineArab));
        ArabTv.setText(String.valueOf(TvArab));

        UmumMajelis.setText(String.valueOf(majelisUmum));
        UmumBuku.setText(String.valueOf(BukuUmum));
        UmumOnline.setText(String.valueOf(OnlineUmum));
        UmumTv.setText(String.valueOf(TvUmum));

        // The totals come from the jumlah fields, which hitungPoint raises alongside each theme
        // counter.
        TotalBuku.setText(String.valueOf(jumlahKitab));
        TotalMajelis.setText(String.valueOf(jumlahMajelis));
        TotalOnline.setText(String.valueOf(jumlahOnline));
        TotalTv.setText(String.valueOf(jumlahTv));

    }
    /**
     * Loads one day's entries through getDataByDateTema and adds each qualifying entry's getJumlah
     * to one theme-by-source counter and to that source's total. An entry counts only when its
     * status is true, its theme is not null, its theme contains one of eleven theme keywords, and
     * its name contains one of four source keywords; anything else is skipped. For example, a done
     * entry whose theme contains "Fiqih", whose name contains "Kitab", and whose jumlah is 2
     * raises both BukuFiqih and jumlahKitab by 2.
     */
    private int hitungPoint(Date date) {
        ArrayList<Amal> amalList = mHelper.getDataByDateTema(date);
        int result = 0;


        for (Amal amal : amalList) {

            // Entries not marked done add nothing, whatever their theme or amount.
            if (amal.isStatus() == true) {
                // Tested before any contains call on the theme, since calling contains on a null
                // theme would throw.
                if (amal.getTema() == null) {
                    // amal tanpa tema tidak dihitung

                    //UMUM
                } else if (amal.getTema().contains("Umum")) {
                    // The source is chosen by case-sensitive substring tests in a fixed order:
                    // "Majelis ilmu", then "Kitab", then "TV & Radio", then "Internet". A name
                    // holding two keywords goes to the first one, and a name holding none adds
                    // nothing, not even to a total. The same order repeats in every theme branch.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisUmum += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuUmum += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvUmum += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineUmum += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //TAUHID
                } else if (amal.getTema().contains("Tauhid")) {
                    // Themes are tested in the order Umum, Tauhid, Akidah, Akhlak, Fiqih,
                    // Muammalah, Tajwid, Faraidh, Musthalahul Hadits, Al-Qur'an and Bahasa Arab.
                    // Because contains matches substrings, a theme text holding two keywords
                    // counts only under the earlier one; for example, text with both "Umum" and
                    // "Fiqih" goes to Umum.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisTauhid += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuTauhid += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvTauhid += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineTauhid += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //AKIDAH
                } else if (amal.getTema().contains("Akidah")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisAkidah += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuAkidah += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvAkidah += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineAkidah += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //AKHLAK
                } else if (amal.getTema().contains("Akhlak")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisAkhlak += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuAkhlak += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvAkhlak += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineAkhlak += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //FIQIH
                } else if (amal.getTema().contains("Fiqih")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisFiqih += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuFiqih += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvFiqih += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineFiqih += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //MUAMALAH
                } else if (amal.getTema().contains("Muammalah")) {
                    // The keyword is spelled "Muammalah", and the match is exact and
                    // case-sensitive, so other spellings of the theme fall through.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisMuammalah += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuMuammalah += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvMuammalah += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineMuammalah += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //TAJWID
                } else if (amal.getTema().contains("Tajwid")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisTajwid += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuTajwid += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvTajwid += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineTajwid += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //FARAIDH
                } else if (amal.getTema().contains("Faraidh")) {
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisFaraidh += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuFaraidh += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvFaraidh += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineFaraidh += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //HADIST
                } else if (amal.getTema().contains("Musthalahul Hadits")) {
                    // This branch needs the whole phrase "Musthalahul Hadits"; a theme that
                    // contains only "Hadits" matches no branch and is skipped.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisHadits += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuHadits += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvHadits += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineHadits += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //QURAN
                } else if (amal.getTema().contains("Al-Qur'an")) {
                    // The match includes the apostrophe in "Al-Qur'an", so a theme spelled without
                    // it is not counted here.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisQuran += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuQuran += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvQuran += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineQuran += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }

                    //ARAB
                } else if (amal.getTema().contains("Bahasa Arab")) {
                    // Last theme test; a theme that also fails this check is skipped without
                    // touching any counter or total.
                    if (amal.getNama().contains("Majelis ilmu")) {
                        majelisArab += amal.getJumlah();
                        jumlahMajelis += amal.getJumlah();
                    } else if (amal.getNama().contains("Kitab")) {
                        BukuArab += amal.getJumlah();
                        jumlahKitab += amal.getJumlah();
                    } else if (amal.getNama().contains("TV & Radio")) {
                        TvArab += amal.getJumlah();
                        jumlahTv += amal.getJumlah();
                    } else if (amal.getNama().contains("Internet")) {
                        OnlineArab += amal.getJumlah();
                        jumlahOnline += amal.getJumlah();
                    }
                }
            }

        }
        return result;
    }

}
