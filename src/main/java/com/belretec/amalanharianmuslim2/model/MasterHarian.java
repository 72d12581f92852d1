/*
 * Mutable holder of one master amal row: String fields such as ukuran, code, parentCode, ibadah,
 * jenis and kategori, plus int id, poin, dalil and mutiara. id, poin and flaghisab have setters
 * but no getters here, so values written to them can only be read through reflection or other
 * code. Unset Strings are null and unset ints are 0.
 */
package com.belretec.amalanharianmuslim2.model;

public class MasterHarian {
    private String ukuran;
    private String parentCode;
    private String code;
    /**
     * Only settable; no getter exposes it.
     */
    private int id;
    private String ibadah;
    private String jenis;
    private String kategori;
    /**
     * poin is settable only, like flaghisab below.
     */
    private int poin;
    private String flaghisab;
    private int dalil;
    private int mutiara;

    public String getUkuran() {
        return ukuran;
    }

    public void setUkuran(String ukuran) {
        this.ukuran = ukuran;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIbadah() {
        return ibadah;
    }

    public void setIbadah(String ibadah) {
        this.ibadah = ibadah;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public void setPoin(int poin) {
        this.poin = poin;
    }

    public void setFlaghisab(String flaghisab) {
        this.flaghisab = flaghisab;
    }

    /**
     * dalil and mutiara both return 0 when never set.
     */
    public int getDalil() {
        return dalil;
    }

    public void setDalil(int dalil) {
        this.dalil = dalil;
    }

    public int getMutiara() {
        return mutiara;
    }

    public void setMutiara(int mutiara) {
        this.mutiara = mutiara;
    }
}
