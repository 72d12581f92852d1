package com.belretec.amalanharianmuslim2.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes string values in the private "settings" preferences file, encrypting each value
 * on write and decrypting it on read through PasswordSecurity.
 */
public class PreferenceHandler{
    private Context context;
    private PasswordSecurity passwordSecurity;

    public PreferenceHandler(Context context){
        this.passwordSecurity = new PasswordSecurity();
        this.context = context;
    }

    public String get(String key){
        String encryptedValue = this.context.getSharedPreferences(PreferencesContract.PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, null);

        // A missing key returns null from getString, which decrypt turns into its initial value;
        // the result is then trimmed of surrounding whitespace.
        return passwordSecurity.decrypt(encryptedValue).trim();
    }

    public void put(String key, String value){
        String encryptedValue = this.passwordSecurity.encrypt(value);

        SharedPreferences sharedPref = this.context.getSharedPreferences(PreferencesContract.PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, encryptedValue);
        // apply() writes in the background, so the new value can be read back at once, but it may
        // not be on disk yet.
        editor.apply();
    }
}
