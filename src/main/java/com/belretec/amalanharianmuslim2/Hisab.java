/*
 * Shows one Gregorian date beside its Hijri equivalent, with next and previous buttons that move
 * the date by a day and redraw both labels. It also binds a list to whatever preparedData returns.
 * The mutable field now is the shared state: each button shifts it, and updateTanggal renders it.
 */
package com.belretec.amalanharianmuslim2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.Util.HijriHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Hisab extends Fragment {
    ListView listView;
    View rootView;
    LocalDate now;
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        rootView =  inflater.inflate(R.layout.fragment_hisab, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        // now must be set before updateTanggal runs, because that method reads it.
        now = LocalDate.now();
        updateTanggal();

        ImageButton next = (ImageButton) rootView.findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LocalDate is immutable, so the shifted value has to be assigned back to now
                // before redrawing.
                now = now.plusDays(1);
                updateTanggal();
            }
        });

        ImageButton prev = (ImageButton) rootView.findViewById(R.id.prev);
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now = now.minusDays(1);
                updateTanggal();
            }
        });

        // preparedData returns a new empty list on each call, so the adapter starts with zero
        // rows.
        String[] listData = new String[preparedData().size()];
        preparedData().toArray(listData);
        ArrayAdapter arrayAdapter =
                new ArrayAdapter(getActivity(), R.layout.list_dalil, listData);
        listView.setAdapter(arrayAdapter);
        listView.setTextFilterEnabled(true);
        return rootView;
    }

    private void updateTanggal(){
        TextView textMasehi = (TextView) rootView.findViewById(R.id.textMasehi);
        textMasehi.setText(now.toString("dd MMMM yyyy"));

        // The Gregorian date is taken at the start of the day in the default zone and re-read in
        // IslamicChronology, which yields the Hijri day, month number and year. HijriHelper then
        // turns the month number into a name for the label.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);
        TextView textHijri = (TextView) rootView.findViewById(R.id.textHijri);
        textHijri.setText(tanggalHijri.getDayOfMonth()+" "+
                HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear())+" "+
                tanggalHijri.getYear());
    }


    private List<String> preparedData() {
        List<String> data = new ArrayList<String>();
        return data;
    }

}
