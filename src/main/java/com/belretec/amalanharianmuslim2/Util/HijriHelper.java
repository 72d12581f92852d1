package com.belretec.amalanharianmuslim2.Util;

import java.util.HashMap;
import java.util.Map;

public class HijriHelper {

    public static String getHijriMonth(int month){
        String hijriMonth = "";

        if(month == 1){
            hijriMonth = "";
        }else if(month == 2){
            hijriMonth = "";
        }else if(month == 3){
            hijriMonth = "";
        }else if(month == 4){
            hijriMonth = "";
        }else if(month == 5){
            hijriMonth = "";
        }else if(month == 6){
            hijriMonth = "";
        }else if(month == 7){
            hijriMonth = "";
        }else if(month == 8){
            hijriMonth = Constants.HijriName.delapan;
        }else if(month == 9){
            hijriMonth = "";
        }else if(month == 10){
            hijriMonth = "";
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
        sunnahDay.put(9, "");
        sunnahDay.put(10, "");
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(1,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(2,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(3,sunnahDay);

        // month 4 shares the map of month 3
        new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(4,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(5,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(6,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(7,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(8,sunnahDay);

        sunnahDay = new HashMap<>();
        for (int IzinRamadhan = 1; IzinRamadhan <= 30; IzinRamadhan++){
            sunnahDay.put(IzinRamadhan, "");
        }

        databaseSunnah.put(9,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(1, "");
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(10,sunnahDay);

        sunnahDay = new HashMap<>();
        sunnahDay.put(13,"");
        sunnahDay.put(14,"");
        sunnahDay.put(15,"");

        databaseSunnah.put(11,sunnahDay);

        sunnahDay = new HashMap<>();
        for (int IzinRamadhan = 1; IzinRamadhan < 9; IzinRamadhan++){
            sunnahDay.put(IzinRamadhan, "");
        }
        sunnahDay.put(9, "");
        sunnahDay.put(10, "");
        sunnahDay.put(11, "");
        sunnahDay.put(12, "");
        sunnahDay.put(13,"");

        databaseSunnah.put(12,sunnahDay);

        return databaseSunnah;
    }
}
