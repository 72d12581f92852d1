/*
 * Names the preferences file used by PreferenceHandler and the keys stored in it.
 */
package com.belretec.amalanharianmuslim2.Util;

public class PreferencesContract {
    public static final String PREFERENCE_NAME = "settings";
    public static final String Reminder = "reminder";
    public static final String Tanggal = "";
    public static final String Jam = "";
}
