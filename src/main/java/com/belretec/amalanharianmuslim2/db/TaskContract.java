/*
 * Holds the database file name, schema version and the table and column names shared by the SQLite
 * helper, so the table definition, inserts and queries all refer to the same strings.
 */
package com.belretec.amalanharianmuslim2.db;

import android.provider.BaseColumns;

public class TaskContract {


    public static final String DB_NAME = "com.belretec.amalan.db";
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade on devices that hold a database with an
     * older version.
     */
    public static final int DB_VERSION = 23;

    public class TaskEntry implements BaseColumns {
        public static final String TABLE = "amalan";

        public static final String COL_DATE = "tanggal";
        public static final String COL_JENIS = "jenis";
        public static final String COL_TASK_TITLE = "title";
        public static final String COL_STATUS = "status";
        public static final String COL_KATEGORI = "kategori";
        public static final String COL_PARENT_CODE = "parentCode";
        public static final String COL_CODE = "code";
        public static final String COL_MUTIARA = "mutiara";
        public static final String COL_DALIL = "dalil";
        public static final String COL_UKURAN = "ukuran";
        public static final String COL_JUMLAH = "jumlah";
        /**
         * The Java name differs from the stored column name, which is tema.
         */
        public static final String COL_KETTHOLABUL = "tema";

    }

}
