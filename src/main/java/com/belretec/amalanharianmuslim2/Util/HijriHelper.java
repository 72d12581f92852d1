/*
 * Turns a Hijri month number into its name and builds a table of day labels per month for the
 * sunnah and feast days. getDatabaseSunnah builds a new table on every call, with month numbers 1
 * to 12 as outer keys and day-of-month numbers as inner keys. A day with no entry has no key, so a
 * lookup for it returns null.
 */
package com.belretec.amalanharianmuslim2.Util;

import java.util.HashMap;
import java.util.Map;

public class HijriHelper {

    /**
     * Only 1 to 12 match a branch; any other value, such as 0 or 13, returns hijriMonth unchanged
     * from its initial value.
     */
    public static String getHijriMonth(int month){
        String hijriMonth = "";

        if(month == 1){
            hijriMonth = Constants.HijriName.satu;
        }else if(month == 2){
            hijriMonth = Constants.HijriName.dua;
        }else if(month == 3){
            hijriMonth = Constants.HijriName.tiga;
        }else if(month == 4){
            hijriMonth = Constants.HijriName.empat;
        }else if(month == 5){
            hijriMonth = Constants.HijriName.lima;
        }else if(month == 6){
            hijriMonth = Constants.HijriName.enam;
        }else if(month == 7){
            hijriMonth = Constants.HijriName.tujuh;
        }else if(month == 8){
            hijriMonth = Constants.HijriName.delapan;
        }else if(month == 9){
            hijriMonth = Constants.HijriName.sembilan;
        }else if(month == 10){
            hijriMonth = Constants.HijriName.sepuluh;
        }else if(month == 11){
            hijriMonth = Constants.HijriName.sebelas;
        }else if(month == 12){
            hijriMonth = Constants.HijriName.duabelas;
        }

        return hijriMonth;
    }

    // hijri month -> (day of month -> label)
    public static Map<Integer, Map<Integer, String>> getDatabaseSunnah() {
        Map<Integer, Map<Integer, String>> databaseSunnah = new HashMap<>();
        Map<Integer, String> sunnahDay;

        sunnahDay = new HashMap<>();
        sunnahDay.put(9, "Puasa Tasu'a");
        sunnahDay.put(10, "Puasa Asyura");
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        // Month 1 marks days 9 and 10 as well as 13 to 15, so a lookup of day 10 gives "Puasa
        // Asyura".
        databaseSunnah.put(1,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(2,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(3,sunnahDay);

        // month 4 shares the map of month 3
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        // Months 3 and 4 refer to one shared map, so a change made through the returned table to
        // either month's map shows in the other.
        databaseSunnah.put(4,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(5,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(6,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(7,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(8,sunnahDay);

        sunnahDay = new HashMap<>();
        // Every day from 1 to 30 is labelled, so any Ramadhan day looked up in this range gets the
        // same label.
        for (int tanggal = 1; tanggal <= 30; tanggal++){
            sunnahDay.put(tanggal, "Puasa Ramadhan");
        }

        databaseSunnah.put(9,sunnahDay);

        sunnahDay = new HashMap<>();
        // Day 1 here carries the feast label, while days 13 to 15 keep the same labels used in
        // most other months.
        sunnahDay.put(1, "Idul Fitri");
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(10,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"Puasa Ayyamul Bidh");
        sunnahDay.put(14,"Puasa Ayyamul Bidh");
        sunnahDay.put(15,"Puasa Ayyamul Bidh");

        databaseSunnah.put(11,sunnahDay);

        sunnahDay = new HashMap<>();
        // The loop stops before 9, giving days 1 to 8 the same label, and the explicit puts then
        // cover days 9 to 13.
        for (int tanggal = 1; tanggal < 9; tanggal++){
            sunnahDay.put(tanggal, "Puasa awal Dzulhijjah");
        }
        sunnahDay.put(9, "Puasa Arafah");
        sunnahDay.put(10, "Idul Adha");
        sunnahDay.put(11, "Hari Tasyriq");
        sunnahDay.put(12, "Hari Tasyriq");
        // Day 13 is labelled "Hari Tasyriq" here, so month 12 has no "Puasa Ayyamul Bidh" entry.
        sunnahDay.put(13,"Hari Tasyriq");

        databaseSunnah.put(12,sunnahDay);

        return databaseSunnah;
    }
}
