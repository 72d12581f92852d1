/*
 * Gives each practice category a numeric string code from "1" to "5" as static constants.
 */
package com.belretec.amalanharianmuslim2.Util;

public class KategoriAmalan {

    public static final String tahunan = "1";
    public static final String subuh = "2";
    public static final String siang = "3";
    public static final String malam = "4";
    public static final String harian = "5";
}
