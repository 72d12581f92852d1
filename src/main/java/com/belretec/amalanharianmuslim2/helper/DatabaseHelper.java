/*
 * Copies a prebuilt SQLite file from the app's assets to a caller-chosen directory and reads its
 * tables into model objects. Callers must run prepareDatabase before any getter. It copies the
 * asset when the file is missing, and recopies it when the version_id stored inside the file is
 * below DATABASE_VERSION. Every getter opens the file read-only by path, maps columns by position,
 * and closes the cursor and database before returning. The getters never go through
 * SQLiteOpenHelper's managed database.
 */
package com.belretec.amalanharianmuslim2.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import com.belretec.amalanharianmuslim2.model.Dalil;
import com.belretec.amalanharianmuslim2.model.Master;
import com.belretec.amalanharianmuslim2.model.MasterHarian;
import com.belretec.amalanharianmuslim2.model.MasterSetahun;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String TAG = "DatabaseHelper";

    /**
     * Package-visible path under the external storage root; this class itself reads and writes
     * only pathToSaveDBFile, which comes from the constructor argument.
     */
    static final String FOLDER_EXTERNAL_DIRECTORY = Environment.getExternalStorageDirectory() + "/amalanharianmuslim";

    private static final String DATABASE_NAME = "database.db";

    /**
     * Besides going to the superclass, this constant is compared in prepareDatabase against the
     * version_id inside the existing file, so raising it makes the next prepareDatabase replace
     * the local file with the asset copy.
     */
    private static final int DATABASE_VERSION = 2;

    /**
     * Full path of the file every method here opens, built once in the constructor.
     */
    private String pathToSaveDBFile;
    private final Context myContext;

    public DatabaseHelper(Context context, String pathToDatabase) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        Log.d("inilalalala", "yayayaya");
        myContext = context;
        // For example, pathToDatabase "/data/app/files" gives "/data/app/files/database.db"; the
        // directory is used as given and is not created here.
        pathToSaveDBFile = new StringBuffer(pathToDatabase).append("/").append(DATABASE_NAME).toString();
        Log.d("pathnya", pathToSaveDBFile);
    }

    /**
     * Three outcomes: the file is absent and gets copied; the file is present but older and gets
     * deleted and recopied; or the file is present and current and is left as it is. Copy failures
     * are logged and rethrown to the caller.
     */
    public void prepareDatabase() throws IOException {
        boolean dbExist = checkDataBase();

        if (dbExist) {
            Log.d(TAG, "Database exists.");
            // This opens the existing file to read its dbVersion table, so a file that exists but
            // lacks that table fails here rather than in copyDataBase.
            int currentDBVersion = getVersionId();
            Log.d(TAG, String.valueOf(currentDBVersion));
            Log.d(TAG, String.valueOf(DATABASE_VERSION));
            // With a stored version of 1 and a constant of 2, the file is replaced; a stored
            // version equal to or above the constant keeps the file, so the local copy is never
            // rolled back.
            if (DATABASE_VERSION > currentDBVersion) {
                Log.d(TAG, "Database version is higher than old.");
                deleteDb();
                try {
                    copyDataBase();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    throw e;
                }
            }
        } else {
            try {
                copyDataBase();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                throw e;
            }
        }
    }

    /**
     * Check if the database file already exists, so it is not copied again.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        // This only checks that a file exists at the path, not that it is a readable SQLite
        // database.
        boolean checkDB = false;
        try {
            File file = new File(pathToSaveDBFile);
            checkDB = file.exists();

        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }

        return checkDB;
    }

    /**
     * Copies database from /assets directory to directory on your device
     * storage
     *
     * @throws IOException
     */
    private void copyDataBase() throws IOException {
        // FileOutputStream creates or truncates the target, so the parent directory must already
        // exist; otherwise it throws FileNotFoundException, an IOException that prepareDatabase
        // logs and rethrows.
        OutputStream os = new FileOutputStream(pathToSaveDBFile);
        // The path is relative to the APK's assets folder.
        InputStream is = myContext.getAssets().open("sqlite/database.db");
        byte[] buffer = new byte[1024];
        int length;
        try {
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            // The finally block closes both streams whether or not the copy loop threw.
            is.close();
            os.flush();
            os.close();
        }
    }

    /**
     * Does nothing when no file exists at the path.
     */
    public void deleteDb() {
        File file = new File(pathToSaveDBFile);
        if (file.exists()) {
            file.delete();
            Log.d(TAG, "Database deleted.");
        }
    }

    /**
     * The schema and data come from the copied asset, and the getters open the file by path rather
     * than through getReadableDatabase, so this callback and onUpgrade are not on their path.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Columns are read by index 0 to 4, so the Dalil table's column order must match these
     * setters; returns an empty list when the table has no rows.
     */
    public List<Dalil> getDalils() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "select * from Dalil";
        Cursor cursor = db.rawQuery(query, null);
        List<Dalil> dalilList = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            Dalil dalil = new Dalil();
            dalil.setId(cursor.getInt(0));
            dalil.setTahapan(cursor.getString(1));
            dalil.setDalil(cursor.getString(2));
            dalil.setDoa(cursor.getString(3));
            dalil.setKeutamaan(cursor.getString(4));
            dalilList.add(dalil);
        }
        cursor.close();
        db.close();
        return dalilList;
    }

    /**
     * Returns null when no row has this _id; if several match, only the first is used.
     */
    public Dalil getDalil(int id) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "select * from Dalil where _id = " + id;
        Cursor cursor = db.rawQuery(query, null);
        Dalil dalil = null;
        if(cursor.getCount() > 0){
            cursor.moveToFirst();
            dalil = new Dalil();
            dalil.setId(cursor.getInt(0));
            dalil.setTahapan(cursor.getString(1));
            dalil.setDalil(cursor.getString(2));
            dalil.setDoa(cursor.getString(3));
            dalil.setKeutamaan(cursor.getString(4));
        }
        cursor.close();
        db.close();
        return dalil;
    }

    /**
     * Unlike Dalil, the id here sits at column index 3, after three string columns, and the layout
     * runs to index 10.
     */
    public List<MasterHarian> getMasterHarians() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "select * from MasterHarian";
        Cursor cursor = db.rawQuery(query, null);
        List<MasterHarian> masterHarians = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            MasterHarian masterHarian = new MasterHarian();
            masterHarian.setUkuran(cursor.getString(0));
            masterHarian.setParentCode(cursor.getString(1));
            masterHarian.setCode(cursor.getString(2));
            masterHarian.setId(cursor.getInt(3));
            masterHarian.setIbadah(cursor.getString(4));
            masterHarian.setJenis(cursor.getString(5));
            masterHarian.setKategori(cursor.getString(6));
            masterHarian.setPoin(cursor.getInt(7));
            masterHarian.setFlaghisab(cursor.getString(8));
            masterHarian.setDalil(cursor.getInt(9));
            masterHarian.setMutiara(cursor.getInt(10));
            masterHarians.add(masterHarian);
        }
        cursor.close();
        db.close();
        return masterHarians;
    }

    /**
     * The category is bound as a selection argument and must match exactly; no match gives an
     * empty list.
     */
    public List<Master> getMaster(String kategori) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String[] selectionArgs = new String[]{kategori};
        String query = "select * from Master where kategori = ?";
        // Uses the same eleven-column positional layout as getMasterHarians, so the Master table
        // must share MasterHarian's column order.
        Cursor cursor = db.rawQuery(query, selectionArgs);
        List<Master> masters = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            Master master = new Master();
            master.setUkuran(cursor.getString(0));
            master.setParentCode(cursor.getString(1));
            master.setCode(cursor.getString(2));
            master.setId(cursor.getInt(3));
            master.setIbadah(cursor.getString(4));
            master.setJenis(cursor.getString(5));
            master.setKategori(cursor.getString(6));
            master.setPoin(cursor.getInt(7));
            master.setFlaghisab(cursor.getString(8));
            master.setDalil(cursor.getInt(9));
            master.setMutiara(cursor.getInt(10));
            masters.add(master);
        }
        cursor.close();
        db.close();
        return masters;
    }

    /**
     * Returns every row for the given month value, mapped through a nine-column layout with id
     * first.
     */
    public List<MasterSetahun> getMasterSetahuns(int bulan) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "select * from MasterSetahun where bulan =" + bulan;
        Cursor cursor = db.rawQuery(query, null);
        List<MasterSetahun> masterSetahuns = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            MasterSetahun masterSetahun = new MasterSetahun();
            masterSetahun.setId(cursor.getInt(0));
            masterSetahun.setBulan(cursor.getInt(1));
            masterSetahun.setTanggal(cursor.getInt(2));
            masterSetahun.setIbadah(cursor.getString(3));
            masterSetahun.setJenis(cursor.getString(4));
            masterSetahun.setPoin(cursor.getInt(5));
            masterSetahun.setFlaghisab(cursor.getString(6));
            masterSetahun.setDalil(cursor.getInt(7));
            masterSetahun.setMutiara(cursor.getInt(8));
            masterSetahuns.add(masterSetahun);
        }
        cursor.close();
        db.close();
        return masterSetahuns;
    }

    /**
     * Narrows the single-argument overload to one day by also filtering on tanggal; the row
     * mapping is the same.
     */
    public List<MasterSetahun> getMasterSetahuns(int bulan, int tanggal) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "select * from MasterSetahun where bulan =" + bulan+ " and tanggal="+tanggal;
        Cursor cursor = db.rawQuery(query, null);
        List<MasterSetahun> masterSetahuns = new ArrayList<>(0);
        while (cursor.moveToNext()) {
            MasterSetahun masterSetahun = new MasterSetahun();
            masterSetahun.setId(cursor.getInt(0));
            masterSetahun.setBulan(cursor.getInt(1));
            masterSetahun.setTanggal(cursor.getInt(2));
            masterSetahun.setIbadah(cursor.getString(3));
            masterSetahun.setJenis(cursor.getString(4));
            masterSetahun.setPoin(cursor.getInt(5));
            masterSetahun.setFlaghisab(cursor.getString(6));
            masterSetahun.setDalil(cursor.getInt(7));
            masterSetahun.setMutiara(cursor.getInt(8));
            masterSetahuns.add(masterSetahun);
        }
        cursor.close();
        db.close();
        return masterSetahuns;
    }

    /**
     * Reads version_id from the first row of dbVersion; prepareDatabase calls it only after
     * confirming the file exists.
     */
    private int getVersionId() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READONLY);
        String query = "SELECT version_id FROM dbVersion";
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int versionId = cursor.getInt(0);
        cursor.close();
        db.close();
        return versionId;
    }
}
