/*
 * Mutable holder of one amal entry: an int id, a Date, several String fields, int dalil, mutiara
 * and jumlah, and a boolean status. It only stores and returns values and does no validation or
 * derivation. Each field keeps its Java default (0, null or false) until its setter is called.
 */
package com.belretec.amalanharianmuslim2.model;

import java.util.Date;

public class Amal {
    private int id;
    /**
     * The Date is stored by reference, so the caller and this object share one mutable instance in
     * both directions.
     */
    private Date tanggal;
    private String nama;
    private String jenis;
    /**
     * Starts as false until setStatus is called; isStatus reads it under the JavaBean boolean
     * naming.
     */
    private boolean status;
    private String kategori;
    private String code;
    /**
     * Nothing in this class links parentCode to code of another entry; any such relation is kept
     * by whoever sets them.
     */
    private String parentCode;
    /**
     * dalil and mutiara are plain ints, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int dalil;
    private int mutiara;
    private String ukuran;
    /**
     * jumlah is an int beside the String ukuran, and the two are set independently.
     */
    private int jumlah;
    private String tema;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getTanggal() {
        return tanggal;
    }

    public void setTanggal(Date tanggal) {
        this.tanggal = tanggal;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJenis() {
        return jenis;
    }

    public void setJenis(String jenis) {
        this.jenis = jenis;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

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

    public String getUkuran() {
        return ukuran;
    }

    public void setUkuran(String ukuran) {
        this.ukuran = ukuran;
    }

    public int getJumlah() {
        return jumlah;
    }

    public void setJumlah(int jumlah) {
        this.jumlah = jumlah;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }
}
