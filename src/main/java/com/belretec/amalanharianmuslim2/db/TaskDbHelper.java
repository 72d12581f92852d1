/*
 * Stores daily deed records in one SQLite table and converts them to and from Amal objects. Every
 * date is written and compared as a yyyy-MM-dd string, so any time of day in a Date is dropped,
 * and a date filter matches only when both sides use that exact pattern. The write methods open
 * the writable database for each call. The read methods open a readable one, walk the cursor by
 * column index, close the cursor and database, and return a new list. Column indexes follow each
 * query's own projection order, which is not the same in every method.
 */
package com.belretec.amalanharianmuslim2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belretec.amalanharianmuslim2.model.Amal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskDbHelper extends SQLiteOpenHelper {


    /**
     * Passes DB_VERSION to SQLiteOpenHelper, which calls onCreate when no database file exists and
     * onUpgrade when the stored version is lower.
     */
    public TaskDbHelper(Context context) {
        super(context, TaskContract.DB_NAME, null, TaskContract.DB_VERSION);
    }

    // onCreate runs when the database is first created
    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d("ini masuk","onCreate");
        // Builds the full current schema, tema included. Status defaults to 0, so a row from add
        // reads back as not done, while jumlah and tema start as NULL because add never sets them.
        String createTable = "CREATE TABLE " + TaskContract.TaskEntry.TABLE + " ( " +
                TaskContract.TaskEntry._ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " + TaskContract.TaskEntry.COL_DATE +
                " DATE NOT NULL, " + TaskContract.TaskEntry.COL_TASK_TITLE +
                " TEXT NOT NULL, " + TaskContract.TaskEntry.COL_JENIS +
                " TEXT NOT NULL, "  + TaskContract.TaskEntry.COL_KATEGORI +
                " TEXT NOT NULL, "  + TaskContract.TaskEntry.COL_CODE +
                " TEXT, "  + TaskContract.TaskEntry.COL_PARENT_CODE +
                " TEXT, "  + TaskContract.TaskEntry.COL_DALIL +
                " NUMERIC, "  + TaskContract.TaskEntry.COL_MUTIARA +
                " NUMERIC, "  + TaskContract.TaskEntry.COL_UKURAN +
                " TEXT, "  + TaskContract.TaskEntry.COL_JUMLAH +
                " NUMERIC, "  + TaskContract.TaskEntry.COL_KETTHOLABUL +
                " TEXT, "  + TaskContract.TaskEntry.COL_STATUS +
                "  INTEGER DEFAULT 0);";
                db.execSQL(createTable);

    }

    // onUpgrade runs when the database version changes
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("ini masuk upgrade", "yayayyaa");
        // Only adds the tema column. Existing rows stay in place, with tema NULL.
        String updateTable = "ALTER TABLE " + TaskContract.TaskEntry.TABLE +
                " ADD COLUMN " + TaskContract.TaskEntry.COL_KETTHOLABUL +
                " TEXT ";

        // kolom tema datang dengan versi 23; tabel dari onCreate versi itu sudah memilikinya
        if (oldVersion < 23) {
              // DB_VERSION is 23, and SQLiteOpenHelper upgrades only from a lower stored version,
              // so this guard currently always passes. After a later bump it keeps databases
              // already at 23 from getting a duplicate column, which SQLite would reject.
              db.execSQL( updateTable);
        }
    }

    //handling all CRUD operations
    public long add(Amal taskObj) {
        // A new SimpleDateFormat per call avoids sharing one between threads, since the class is
        // not thread-safe. The pattern must stay identical to the one in the query methods, or
        // date lookups will miss.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only the calendar day survives, so two Dates on the same day at different hours store
        // the same string. tanggal must be non-null for format to succeed.
        values.put(TaskContract.TaskEntry.COL_DATE, sdf.format(taskObj.getTanggal()));
        // nama, jenis and kategori feed NOT NULL columns, so they need values for the row to be
        // stored.
        values.put(TaskContract.TaskEntry.COL_TASK_TITLE, taskObj.getNama());
        values.put(TaskContract.TaskEntry.COL_JENIS, taskObj.getJenis());
        values.put(TaskContract.TaskEntry.COL_KATEGORI, taskObj.getKategori());
        values.put(TaskContract.TaskEntry.COL_CODE, taskObj.getCode());
        values.put(TaskContract.TaskEntry.COL_PARENT_CODE, taskObj.getParentCode());
        values.put(TaskContract.TaskEntry.COL_DALIL, taskObj.getDalil());
        values.put(TaskContract.TaskEntry.COL_MUTIARA, taskObj.getMutiara());
        values.put(TaskContract.TaskEntry.COL_UKURAN, taskObj.getUkuran());

        // No _ID is supplied, so SQLite assigns the next autoincrement id, which is returned; -1
        // means the insert failed. Calling add twice for the same deed and day therefore stores
        // two rows. The id is not written back into taskObj.
        long value = db.insertWithOnConflict(TaskContract.TaskEntry.TABLE,
                null, values, SQLiteDatabase.CONFLICT_REPLACE);

        db.close();
        return value;
    }

    //DELETE Amalan berdasarkan id
    public int delete(Amal taskObj) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the primary key, so at most one row is removed, and the result is 0 when the id
        // is absent.
        int value = db.delete(TaskContract.TaskEntry.TABLE, TaskContract.TaskEntry._ID + " = ?",
                         new String[]{Integer.toString(taskObj.getId())});

        db.close();


        return value;
    }
//DELETE Amalan berdasarkan code
    public int deleteTaskCode(String code) {

        SQLiteDatabase db = this.getWritableDatabase();
        // The schema does not make code unique, so this removes every row with that code on all
        // dates, and the count can exceed one.
        int value = db.delete(TaskContract.TaskEntry.TABLE, TaskContract.TaskEntry.COL_CODE + " = ?",
                new String[]{code});

        db.close();


        return value;
    }

    public int deleteAll() {

        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause clears the whole table across all dates, not just one day.
        int value = db.delete(TaskContract.TaskEntry.TABLE, null,null);

        db.close();


        return value;
    }

//Update data

    public int updateStatus(Amal taskObj){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The boolean is stored as 1 or 0, which the read methods turn back into a boolean with
        // getInt(...) == 1.
        values.put(TaskContract.TaskEntry.COL_STATUS, taskObj.isStatus());

     // Keyed on the primary key, so the result is 1 when the row exists and 0 otherwise. Only
     // status changes.
     int value=   db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values, TaskContract.TaskEntry._ID +
                " = ?", new String[]{Integer.toString(taskObj.getId())} ,                SQLiteDatabase.CONFLICT_REPLACE);

        return value;
    }

    public int updateJumlah(Amal taskObj){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Writes jumlah alone. The id must come from a row read back by a query, because add does
        // not set it on the Amal.
        values.put(TaskContract.TaskEntry.COL_JUMLAH, taskObj.getJumlah());

        int value=   db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values, TaskContract.TaskEntry._ID +
                        " = ?", new String[]{Integer.toString(taskObj.getId())} ,                SQLiteDatabase.CONFLICT_REPLACE);

        return value;
    }

    public int updateTema(Amal taskObj){
        Log.d("ini update tema", "yayayyaa");
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // On databases created before version 23, the tema column exists only after onUpgrade has
        // run.
        values.put(TaskContract.TaskEntry.COL_KETTHOLABUL, taskObj.getTema());

        int value=   db.updateWithOnConflict(TaskContract.TaskEntry.TABLE, values, TaskContract.TaskEntry._ID +
                        " = ?", new String[]{Integer.toString(taskObj.getId())} ,                SQLiteDatabase.CONFLICT_REPLACE);

        return value;
    }

    // Query Amalan berdasarkan tanggal
    public ArrayList<Amal> getDataByDate(Date tanggal) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection order fixes the indexes used below. Here parentCode is index 6 and code
        // is index 7, the reverse of getParentDataByDate and getChildDataByDate.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[]{TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE,
                        TaskContract.TaskEntry.COL_TASK_TITLE,
                        TaskContract.TaskEntry.COL_JENIS,
                        TaskContract.TaskEntry.COL_STATUS,
                        TaskContract.TaskEntry.COL_KATEGORI,
                        TaskContract.TaskEntry.COL_PARENT_CODE,
                        TaskContract.TaskEntry.COL_CODE,
                        TaskContract.TaskEntry.COL_DALIL,
                        TaskContract.TaskEntry.COL_MUTIARA,
                        TaskContract.TaskEntry.COL_UKURAN,
                        TaskContract.TaskEntry.COL_JUMLAH
                        },
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{sdf.format(tanggal)}, null, null, null);
        // moveToFirst is false on an empty result, so a day with no rows yields an empty list, not
        // null.
        if (cursor.moveToFirst()) {
            do {
                Amal taskObj = new Amal();
                taskObj.setId(cursor.getInt(0));

                try {
                    // A stored date that fails to parse is only printed. The row is still added,
                    // with tanggal left unset.
                    taskObj.setTanggal(sdf.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                taskObj.setJenis((cursor.getString(3)));
                // Any stored status other than 1, including the default 0, reads as not done.
                taskObj.setStatus(cursor.getInt(4) == 1);
                taskObj.setNama(cursor.getString(2));
                taskObj.setKategori(cursor.getString(5));
                taskObj.setParentCode(cursor.getString(6));
                taskObj.setCode(cursor.getString(7));
                taskObj.setDalil(cursor.getInt(8));
                taskObj.setMutiara(cursor.getInt(9));
                taskObj.setUkuran(cursor.getString(10));
                // tema is not projected here. getDataByDateTema is the variant that reads it, at
                // index 12.
                taskObj.setJumlah(cursor.getInt(11));
                taskList.add(taskObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return taskList;
    }

    // Query Amalan berdasarkan tanggal tema
    public ArrayList<Amal> getDataByDateTema(Date tanggal) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Same projection as getDataByDate plus tema at index 12, so parentCode and code keep
        // indexes 6 and 7.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[]{TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE,
                        TaskContract.TaskEntry.COL_TASK_TITLE,
                        TaskContract.TaskEntry.COL_JENIS,
                        TaskContract.TaskEntry.COL_STATUS,
                        TaskContract.TaskEntry.COL_KATEGORI,
                        TaskContract.TaskEntry.COL_PARENT_CODE,
                        TaskContract.TaskEntry.COL_CODE,
                        TaskContract.TaskEntry.COL_DALIL,
                        TaskContract.TaskEntry.COL_MUTIARA,
                        TaskContract.TaskEntry.COL_UKURAN,
                        TaskContract.TaskEntry.COL_JUMLAH,
                        TaskContract.TaskEntry.COL_KETTHOLABUL
                },
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{sdf.format(tanggal)}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Amal taskObj = new Amal();
                taskObj.setId(cursor.getInt(0));

                try {
                    taskObj.setTanggal(sdf.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Writes each row's main fields to the debug log before mapping.
                Log.d("id ", String.valueOf(cursor.getInt(0)) + " jenis " + cursor.getString(3) + " status " +
                        String.valueOf(cursor.getInt(4)) + " nama " + cursor.getString(2) + " kategori " + cursor.getString(5) + " parent code " +
                        cursor.getString(6) + " code " + cursor.getString(7)+ " ukuran " + cursor.getString(10));
                taskObj.setJenis((cursor.getString(3)));
                taskObj.setStatus(cursor.getInt(4) == 1);
                taskObj.setNama(cursor.getString(2));
                taskObj.setKategori(cursor.getString(5));
                taskObj.setParentCode(cursor.getString(6));
                taskObj.setCode(cursor.getString(7));
                taskObj.setDalil(cursor.getInt(8));
                taskObj.setMutiara(cursor.getInt(9));
                taskObj.setUkuran(cursor.getString(10));
                taskObj.setJumlah(cursor.getInt(11));
                taskObj.setTema(cursor.getString(12));

                taskList.add(taskObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return taskList;
    }


    /**
     * Lists the top-level deeds of one kategori on one day, with tema included.
     */
    public ArrayList<Amal> getParentDataByDate(Date tanggal, String kategori) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // IS NULL picks rows with no parent, since = never matches NULL in SQL. In this projection
        // code is index 6 and parentCode is index 7.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[]{TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE,
                        TaskContract.TaskEntry.COL_TASK_TITLE,
                        TaskContract.TaskEntry.COL_JENIS,
                        TaskContract.TaskEntry.COL_STATUS,
                        TaskContract.TaskEntry.COL_KATEGORI,
                        TaskContract.TaskEntry.COL_CODE,
                        TaskContract.TaskEntry.COL_PARENT_CODE,
                        TaskContract.TaskEntry.COL_DALIL,
                        TaskContract.TaskEntry.COL_MUTIARA,
                        TaskContract.TaskEntry.COL_UKURAN,
                        TaskContract.TaskEntry.COL_JUMLAH,
                        TaskContract.TaskEntry.COL_KETTHOLABUL

                },
                TaskContract.TaskEntry.COL_DATE + "=? and " + TaskContract.TaskEntry.COL_PARENT_CODE + " is null and " + TaskContract.TaskEntry.COL_KATEGORI + "=? ",
                new String[]{sdf.format(tanggal), kategori}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Amal taskObj = new Amal();
                taskObj.setId(cursor.getInt(0));

                try {
                    taskObj.setTanggal(sdf.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                taskObj.setJenis((cursor.getString(3)));
                taskObj.setStatus(cursor.getInt(4) == 1);
                taskObj.setNama(cursor.getString(2));
                // Renames the title only in the returned object; the stored title is untouched.
                // The match ignores case, so bangun tidur also becomes Amalan Bangun Tidur. The
                // title column is NOT NULL, so getNama has a value here.
                if (taskObj.getNama().equalsIgnoreCase("Bangun Tidur")){
                    taskObj.setNama("Amalan Bangun Tidur");
                }
                taskObj.setKategori(cursor.getString(5));
                taskObj.setCode(cursor.getString(6));
                taskObj.setParentCode(cursor.getString(7));
                taskObj.setDalil(cursor.getInt(8));
                taskObj.setMutiara(cursor.getInt(9));
                taskObj.setUkuran(cursor.getString(10));
                taskObj.setJumlah(cursor.getInt(11));

                taskObj.setTema(cursor.getString(12));
                taskList.add(taskObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return taskList;
    }

    /**
     * Lists the rows whose parentCode equals the given parent, for one day and kategori. kategori
     * must be non-null because it is compared with equalsIgnoreCase for every row.
     */
    public ArrayList<Amal> getChildDataByDate(Date tanggal, String parent, String kategori) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        // Same column order as getParentDataByDate, so code is index 6 and parentCode is index 7.
        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[]{TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE,
                        TaskContract.TaskEntry.COL_TASK_TITLE,
                        TaskContract.TaskEntry.COL_JENIS,
                        TaskContract.TaskEntry.COL_STATUS,
                        TaskContract.TaskEntry.COL_KATEGORI,
                        TaskContract.TaskEntry.COL_CODE,
                        TaskContract.TaskEntry.COL_PARENT_CODE,
                        TaskContract.TaskEntry.COL_DALIL,
                        TaskContract.TaskEntry.COL_MUTIARA,
                        TaskContract.TaskEntry.COL_UKURAN,
                        TaskContract.TaskEntry.COL_JUMLAH,
                        TaskContract.TaskEntry.COL_KETTHOLABUL
                },
                TaskContract.TaskEntry.COL_DATE + "=? and " +
                TaskContract.TaskEntry.COL_PARENT_CODE + "=? and " + TaskContract.TaskEntry.COL_KATEGORI + "=? ",

                new String[]{sdf.format(tanggal), parent, kategori}, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Amal taskObj = new Amal();
                taskObj.setId(cursor.getInt(0));
                try {
                    taskObj.setTanggal(sdf.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                taskObj.setJenis((cursor.getString(3)));
                taskObj.setStatus(cursor.getInt(4) == 1);
                taskObj.setNama(cursor.getString(2));
                // Both checks ignore case, and only the returned object gets the new title.
                if (kategori.equalsIgnoreCase("2") && cursor.getString(2).equalsIgnoreCase("Dilakukan di rumah")) {
                    taskObj.setNama("Solat Sunah dilakukan di rumah");
                }
                taskObj.setKategori(cursor.getString(5));
                taskObj.setCode(cursor.getString(6));
                taskObj.setParentCode(cursor.getString(7));
                taskObj.setDalil(cursor.getInt(8));
                taskObj.setMutiara(cursor.getInt(9));
                taskObj.setUkuran(cursor.getString(10));
                taskObj.setJumlah(cursor.getInt(11));

                taskObj.setTema(cursor.getString(12));
                // kategori 2 leaves out the Qur'an entries
                if (kategori.equalsIgnoreCase("2")){

                              // contains is a case-sensitive substring test. A title such as Baca
                              // Alqur'an 1 juz is dropped, while one written in lower case is
                              // kept. The empty branch is what skips a row.
                              if (taskObj.getNama().contains("Baca Alqur'an") || taskObj.getNama().contains("Menghapal Alqur'an") || taskObj.getNama().contains("Murojaah hapalan") ){
                    }else{
                                  taskList.add(taskObj);
                              }
                }else{
                    taskList.add(taskObj);
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return taskList;
    }

    /**
     * Applies no filter beyond the date. It maps rows exactly as getDataByDate does, so tema is
     * not read, and parentCode and code sit at indexes 6 and 7.
     */
    public ArrayList<Amal> getDataQuranByDate(Date tanggal) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        ArrayList<Amal> taskList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TaskContract.TaskEntry.TABLE,
                new String[]{TaskContract.TaskEntry._ID,
                        TaskContract.TaskEntry.COL_DATE,
                        TaskContract.TaskEntry.COL_TASK_TITLE,
                        TaskContract.TaskEntry.COL_JENIS,
                        TaskContract.TaskEntry.COL_STATUS,
                        TaskContract.TaskEntry.COL_KATEGORI,
                        TaskContract.TaskEntry.COL_PARENT_CODE,
                        TaskContract.TaskEntry.COL_CODE,
                        TaskContract.TaskEntry.COL_DALIL,
                        TaskContract.TaskEntry.COL_MUTIARA,
                        TaskContract.TaskEntry.COL_UKURAN,
                        TaskContract.TaskEntry.COL_JUMLAH
                },
                TaskContract.TaskEntry.COL_DATE + "=?",
                new String[]{sdf.format(tanggal)}, null, null, null);
        // An empty day gives an empty list. A row whose date fails to parse is still added,
        // without a tanggal.
        if (cursor.moveToFirst()) {
            do {
                Amal taskObj = new Amal();
                taskObj.setId(cursor.getInt(0));
                try {
                    taskObj.setTanggal(sdf.parse(cursor.getString(1)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                taskObj.setJenis((cursor.getString(3)));
                taskObj.setStatus(cursor.getInt(4) == 1);
                taskObj.setNama(cursor.getString(2));
                taskObj.setKategori(cursor.getString(5));
                taskObj.setParentCode(cursor.getString(6));
                taskObj.setCode(cursor.getString(7));
                taskObj.setDalil(cursor.getInt(8));
                taskObj.setMutiara(cursor.getInt(9));
                taskObj.setUkuran(cursor.getString(10));
                taskObj.setJumlah(cursor.getInt(11));
                taskList.add(taskObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return taskList;
    }


}
