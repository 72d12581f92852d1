/*
 * Pairs an int id with a nama; toString returns only nama, so list widgets that display objects
 * show it.
 */
package com.belretec.amalanharianmuslim2.model;

public class BulanHijri {
    private int id;
    private String nama;

    public BulanHijri(int id, String nama) {
        this.id = id;
        this.nama = nama;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return nama;
    }
}
