/*
 * Holds the twelve Hijri month names as string constants in calendar order, from Muharram to
 * Dzulhijjah, and HijriHelper.getHijriMonth turns a month number from 1 to 12 into one of them.
 */
package com.belretec.amalanharianmuslim2.Util;

public class Constants {
    /**
     * The inner class is not static, but it holds only compile-time constants, which are read as
     * Constants.HijriName.x without any instance.
     */
    public class HijriName {
        public static final String satu = "Muharram";
        public static final String dua = "Safar";
        public static final String tiga = "Robi'ul Awal";
        public static final String empat = "Robi'ul Tsani";
        public static final String lima = "Jumadil Awal";
        public static final String enam = "Jumadil Tsani";
        public static final String tujuh = "Rajab";
        public static final String delapan = "Sya'ban";
        public static final String sembilan = "Ramadhan";
        public static final String sepuluh = "Syawal";
        public static final String sebelas = "Dzulkhaidah";
        public static final String duabelas = "Dzulhijjah";
    }
}
