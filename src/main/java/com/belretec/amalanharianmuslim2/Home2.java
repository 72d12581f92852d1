/*
 * Hosts a Caldroid month calendar that highlights Sunnah days taken from the Hijri table in
 * HijriHelper.getDatabaseSunnah. It also shows the Hijri date and Sunnah note for the tapped day.
 * refreshHijriMonth pushes highlights per Hijri month whenever the shown Gregorian month changes.
 * The selected day gets a second colour, and previousDate remembers it so the next selection can
 * restore that day's Sunnah colour or clear it. The header names the Hijri month range that covers
 * the visible Gregorian month.
 */
package com.belretec.amalanharianmuslim2;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.Util.HijriHelper;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Home2 extends Fragment {
    View rootView;
    CaldroidFragment caldroidFragment;
    /**
     * onCreateView sets this to today, so the first selection has a date whose background it can
     * restore.
     */
    Date previousDate = null;


    final CaldroidListener listener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            Log.e("PREV DATE ",""+previousDate);
            // The old selection is repainted with the Sunnah colour if its Hijri day is in the
            // table; otherwise its background is cleared. Only then does the new date get the
            // accent colour.
            if (isDateDaySunnah(previousDate)){
                ColorDrawable red = new ColorDrawable(

                        getResources().getColor(R.color.primary_dark));
                caldroidFragment.setBackgroundDrawableForDate(red, previousDate);
            }
            else {
                caldroidFragment.clearBackgroundDrawableForDate(previousDate);
            }
            ColorDrawable green = new ColorDrawable(

                    getResources().getColor(R.color.accent));
            caldroidFragment.setBackgroundDrawableForDate(green, date);
            previousDate = date;
            caldroidFragment.refreshView();
            // The Date instant is re-read in IslamicChronology to get the Hijri day, month and
            // year for the label.
            DateTime dateHijr = new DateTime(date, hijri);
            TextView sel = (TextView) rootView.findViewById(R.id.selectedDay);
            sel.setText(dateHijr.getDayOfMonth()+" "+
                    HijriHelper.getHijriMonth(dateHijr.getMonthOfYear())+" "+
                    dateHijr.getYear());

            TextView ket = (TextView) rootView.findViewById(R.id.keteranganSunnah);
            ket.setText(getKeteranganSunnah(date));
        }

        @Override
        public void onChangeMonth(int month, int year) {
            // Caldroid passes the month before the year, while refreshHijriMonth takes the year
            // first.
            refreshHijriMonth(year, month);

        }

        @Override
        public void onLongClickDate(Date date, View view) {

        }

        @Override
        public void onCaldroidViewCreated() {
        }
    };
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home2, container, false);

        caldroidFragment = new CaldroidFragment();

        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based and Caldroid expects 1 to 12, so January (0) is passed as
        // 1.
        args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
        args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
        args.putInt(CaldroidFragment.THEME_RESOURCE, R.style.CaldroidDefault);

        caldroidFragment.setArguments(args);

        FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();

        caldroidFragment.setCaldroidListener(listener);

        // The initial marks use today's Gregorian month, matching the MONTH and YEAR arguments
        // given to Caldroid.
        LocalDate now = LocalDate.now();
        refreshHijriMonth(now.getYear(), now.getMonthOfYear());
        previousDate = now.toDate();

        return rootView;
    }

    /**
     * Marks Sunnah days for the Hijri months at the first and last day of the given Gregorian
     * month, plus the Hijri month before and the one after. This way, days of adjacent months
     * shown in the grid also get marks. If the whole Gregorian month falls inside one Hijri month,
     * that month is simply marked twice.
     */
    private void refreshHijriMonth(int year, int month){
        DateTime firstDay = new DateTime(year, month, 1, 0, 0, 0, iso);
        DateTime lastDay = firstDay.dayOfMonth().withMaximumValue();
        DateTime firstDayHjr = new DateTime(firstDay,hijri);
        DateTime lastDayHjr = new DateTime(lastDay, hijri);
        TextView hijriMonth = (TextView) rootView.findViewById(R.id.hijri2);
        hijriMonth.setText(HijriHelper.getHijriMonth(firstDayHjr.getMonthOfYear()) + " " +
                firstDayHjr.getYear() + " - " + HijriHelper.getHijriMonth(lastDayHjr.getMonthOfYear()) + " " +
                lastDayHjr.getYear());

        Log.e("Awal bulan ", firstDay.toString());
        Log.e("Akhir bulan ", lastDay.toString());

        generateDaySunnah(firstDayHjr.getYear(), firstDayHjr.getMonthOfYear());
        generateDaySunnah(lastDayHjr.getYear(), lastDayHjr.getMonthOfYear());
        DateTime mundur1 = firstDayHjr.minusMonths(1);
        generateDaySunnah(mundur1.getYear(), mundur1.getMonthOfYear());

        DateTime maju1 = lastDayHjr.plusMonths(1);
        generateDaySunnah(maju1.getYear(), maju1.getMonthOfYear());

    }

    /**
     * Looks up the day map for the date's Hijri month and scans its keys for the date's Hijri day.
     */
    private boolean isDateDaySunnah(Date previousDate) {
        DateTime prevDate = new DateTime(previousDate, hijri);
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        Map<Integer, String> monthly = dbSunnah.get(prevDate.getMonthOfYear());
        for( Map.Entry<Integer, String> day : monthly.entrySet()){
            if(day.getKey().equals(prevDate.getDayOfMonth()) ) return true;
        }
        return false;
    }

    /**
     * Returns an empty string when the Hijri month has no table entry. Otherwise it returns the
     * map's value for the day, which is null for a day without a note.
     */
    private String getKeteranganSunnah(Date selectedDay){
        DateTime selected = new DateTime(selectedDay, hijri);
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        Map<Integer, String> monthly = dbSunnah.get(selected.getMonthOfYear());
        String keteranganHari = "";
        if(monthly != null) keteranganHari = monthly.get(selected.getDayOfMonth());
        return keteranganHari;
    }

    /**
     * Every date gets the same primary_dark drawable, and a single refreshView afterwards redraws
     * the calendar.
     */
    private void generateDaySunnah(int year, int month){
        ColorDrawable red = new ColorDrawable(

                getResources().getColor(R.color.primary_dark));

        List<Date> listDay = getDateSunnah(year, month);
        Log.e("################# ",""+listDay.size());
        for(int i = 0 ; i < listDay.size() ; i++){
            Log.e("@@@@@@@@@@@@@@@@ ", ""+String.valueOf(listDay.get(i)));
            caldroidFragment.setBackgroundDrawableForDate(red, listDay.get(i));
        }
        caldroidFragment.refreshView();
    }

    /**
     * Turns each table day of the given Hijri month into a Gregorian Date at midnight in the
     * default zone. Every day key must fit within the month's length, because Joda rejects an
     * out-of-range day-of-month with an exception.
     */
    private List<Date> getDateSunnah(int year, int month){
        List<Date> result = new ArrayList<Date>();
        Map<Integer, Map<Integer, String>> dbSunnah = HijriHelper.getDatabaseSunnah();
        Map<Integer, String> listDaySunnah = dbSunnah.get(month);
        for(Map.Entry<Integer, String> day : listDaySunnah.entrySet()){
            DateTime dayHij = new DateTime(year, month, day.getKey(), 0, 0, 0, hijri);
            System.out.println("anehhhhh "+dayHij.toString("dd MM yyyy"));
            DateTime dayGreg = new DateTime(dayHij, iso);
            result.add(dayGreg.toDate());
        }
        return result;
    }

}
