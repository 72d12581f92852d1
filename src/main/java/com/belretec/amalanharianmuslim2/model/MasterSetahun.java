/*
 * Mutable holder of one yearly amal entry, keyed by the int fields bulan and tanggal, whose ibadah
 * text ExpandableListAdapter shows as child rows. Only bulan, tanggal, ibadah and dalil have
 * getters.
 */
package com.belretec.amalanharianmuslim2.model;

public class MasterSetahun {
    private int id;
    private int bulan;
    /**
     * An int here, unlike the Date-typed tanggal in Amal.
     */
    private int tanggal;
    private String ibadah;
    private String jenis;
    private int poin;
    private String flaghisab;
    private int dalil;
    private int mutiara;

    /**
     * id, jenis, poin, flaghisab and mutiara are write-only in this class.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getBulan() {
        return bulan;
    }

    public void setBulan(int bulan) {
        this.bulan = bulan;
    }

    public int getTanggal() {
        return tanggal;
    }

    public void setTanggal(int tanggal) {
        this.tanggal = tanggal;
    }

    /**
     * Null until set, and it would then appear as empty text in the adapter's child row.
     */
    public String getIbadah() {
        return ibadah;
    }

    public void setIbadah(String ibadah) {
        this.ibadah = ibadah;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public void setPoin(int poin) {
        this.poin = poin;
    }

    public void setFlaghisab(String flaghisab) {
        this.flaghisab = flaghisab;
    }

    public int getDalil() {
        return dalil;
    }

    public void setDalil(int dalil) {
        this.dalil = dalil;
    }

    public void setMutiara(int mutiara) {
        this.mutiara = mutiara;
    }
}
