/*
 * Builds a day-by-day tally of sunnah prayers for a chosen Hijri month, with the same flow as the
 * Quran recap. onCreateView reuses the Quran recap layout with a different title, fills the month
 * spinner with the twelve Hijri months and the year spinner with the current and three previous
 * Hijri years, and preselects the current month. On each button press, every day of the month is
 * converted to its Gregorian date and scored by hitungPoint from the database helper's entries.
 * updateUI then shows the rows, creating the adapter once and swapping items afterwards.
 */
package com.belretec.amalanharianmuslim2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.Util.HijriHelper;
import com.belretec.amalanharianmuslim2.adapter.RekapSunnahAdapter;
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

public class Rekap_Sunnah_fragment extends Fragment {

    /**
     * Null until the first recap; updateUI creates it once and then only swaps its items.
     */
    private RekapSunnahAdapter adapter;
    private ListView listView;
    private TaskDbHelper mHelper;

    View rootView;

    /**
     * Default-zone chronologies: hijri for building the month's days, iso for the Gregorian date
     * passed to the database helper.
     */
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();
    LocalDate now;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_rekap_quran, container, false);
        listView = (ListView) rootView.findViewById(R.id.listRekap);

        TextView judul = (TextView)rootView.findViewById(R.id.rekap);
        judul.setText("Muhasabah Sholat Sunnah");
        mHelper = new TaskDbHelper(getActivity());

        Spinner spin_bulan = (Spinner)rootView.findViewById(R.id.bulan);
        ArrayList<BulanHijri> listBulan = new ArrayList<>();
        // Ids 1 to 12 match Hijri month numbers, so the spinner index is the month minus one.
        listBulan.add(new BulanHijri(1,"Muharram"));
        listBulan.add(new BulanHijri(2,"Safar"));
        listBulan.add(new BulanHijri(3,"Robi'ul Awal"));
        listBulan.add(new BulanHijri(4,"Robi'ul Tsani"));
        listBulan.add(new BulanHijri(5,"Jumadil Awal"));
        listBulan.add(new BulanHijri(6,"Jumadil Tsani"));
        listBulan.add(new BulanHijri(7,"Rajab"));
        listBulan.add(new BulanHijri(8,"Sya'ban"));
        listBulan.add(new BulanHijri(9,"Ramadhan"));
        listBulan.add(new BulanHijri(10,"Syawal"));
        listBulan.add(new BulanHijri(11,"Dzulkhaidah"));
        listBulan.add(new BulanHijri(12,"Dzulhijjah"));


        BulanHijri[] items = new BulanHijri[listBulan.size()];
        items = listBulan.toArray(items);


        // A local adapter that shadows the field; the field is only set in updateUI.
        ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<BulanHijri>(getActivity(),
                R.layout.list_dalil, items);
        spin_bulan.setAdapter(adapter);


        now = LocalDate.now();
        // Default spinner selection value (today)
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);
        List<String> yearlist = new ArrayList<String>();
        // Current Hijri year first, then three earlier ones; 1445 gives 1445, 1444, 1443, 1442.
        for (int i =0;i< 4;i++){
            LocalDate year = tanggalHijri.minusYears(i);
            yearlist.add(Integer.toString(year.getYear()));
        }


        // Creating adapter for spinner
        String[] items2 = new String[yearlist.size()];
        items2 = yearlist.toArray(items2);
        Spinner spin_tahun = (Spinner)rootView.findViewById(R.id.tahun);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(),
                R.layout.list_dalil, items2);

        spin_tahun.setAdapter(adapter2);
        // Setting selected value
        spin_bulan.setSelection(tanggalHijri.getMonthOfYear() - 1);


        Button rekapButton = (Button)rootView.findViewById(R.id.rekapButton);
        rekapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BulanHijri bulan = (BulanHijri)spin_bulan.getSelectedItem();
                // Builds day 1 of the picked month from the year spinner's numeric text and the
                // month's id.
                LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()),
                        bulan.getId(),1,hijri);

                // The Islamic month has 29 or 30 days here, and the loop emits one row per day.
                int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
                ArrayList<RekapHarianItem> arrayList = new ArrayList<RekapHarianItem>();
                for (int i =1;i<=max;i++){
                    LocalDate tanggalHijri = new LocalDate(startDate.getYear(),startDate.getMonthOfYear(),i, hijri);
                    String tglHijri = tanggalHijri.getDayOfMonth() + " " +
                            HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear())+" "+tanggalHijri.getYear();

                    // Same day in the ISO calendar, since the database is looked up by Gregorian
                    // date.
                    LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(),iso);
                    RekapHarianItem item = new RekapHarianItem();
                    item.setTanggal(tglHijri);
                    item.setPoin(hitungPoint(tanggalMasehi.toDate())+"");
                    arrayList.add(item);
                }

                updateUI(arrayList);

            }
        });
        return rootView;
    }


    /**
     * Attaches the adapter on the first recap and replaces its rows on later ones.
     */
    private void updateUI(ArrayList<RekapHarianItem> arrayList) {
        if (adapter == null) {
            adapter = new RekapSunnahAdapter(getActivity(), arrayList);
            listView.setAdapter(adapter);
        } else {
            adapter.swapItems(arrayList);
        }
    }


    /**
     * Adds up jumlah for entries marked done whose name contains "Sholat sunnah", "Sholat Sunnah"
     * or "Sholat jenazah"; contains is case-sensitive, so only these exact spellings count, and a
     * name may sit anywhere in a longer label. An empty list gives 0.
     */
    private int hitungPoint(Date date){
        int result = 0;
        ArrayList<Amal> amalList = mHelper.getDataByDate(date);
        for (Amal amal:amalList){
            if (amal.isStatus() && (amal.getNama().contains("Sholat sunnah")||amal.getNama().contains("Sholat Sunnah")||
                    amal.getNama().contains("Sholat jenazah"))){
                result = result + amal.getJumlah();
            }
        }
        return result;
    }

}
