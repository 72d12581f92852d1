/*
 * Holds one row of the Dalil table: an id plus four text fields. DatabaseHelper fills each field
 * by column position in getDalils and getDalil.
 */
package com.belretec.amalanharianmuslim2.model;

public class Dalil {
    private int id;
    private String tahapan;
    private String dalil;
    private String doa;
    private String keutamaan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTahapan() {
        return tahapan;
    }

    public void setTahapan(String tahapan) {
        this.tahapan = tahapan;
    }

    public String getDalil() {
        return dalil;
    }

    public void setDalil(String dalil) {
        this.dalil = dalil;
    }

    public String getDoa() {
        return doa;
    }

    public void setDoa(String doa) {
        this.doa = doa;
    }

    public String getKeutamaan() {
        return keutamaan;
    }

    public void setKeutamaan(String keutamaan) {
        this.keutamaan = keutamaan;
    }

    /**
     * Shows only the tahapan text, which is null when that column is null.
     */
    @Override
    public String toString() {
        return getTahapan();
    }
}
