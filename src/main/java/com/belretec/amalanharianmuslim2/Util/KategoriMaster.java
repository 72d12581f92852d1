package com.belretec.amalanharianmuslim2.Util;

/**
 * Declares eight named String constants for master categories, read statically; the class holds no
 * state or behaviour.
 */
public class KategoriMaster {

    public static final String puasaSunah = "";
    public static final String jumat = "";
    public static final String ramadhan = "";
    public static final String idulFitri = "";
    public static final String puasaAsyura = "";
    public static final String tasyriq = "";
    public static final String puasaArafah = "";
    public static final String idulAdha = "";
}
