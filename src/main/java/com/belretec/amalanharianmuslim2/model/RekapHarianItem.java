/*
 * Holds one row of a daily recap as two Strings, tanggal and poin; because poin is text, any
 * arithmetic on it needs parsing first.
 */
package com.belretec.amalanharianmuslim2.model;

public class RekapHarianItem {
    private String tanggal;
    private String poin;

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getPoin() {
        return poin;
    }

    public void setPoin(String poin) {
        this.poin = poin;
    }
}
