/*
 * Shows a checklist of deeds for one chosen date in five expandable lists, lets the user step the
 * date back and forth, add or delete entries, and schedules an evening reminder. onCreateView
 * wires the buttons, prepares the bundled database through DatabaseHelper, opens TaskDbHelper and
 * starts a refresh. Each refresh runs MyTask. In the background it seeds the viewed date from
 * master tables when that date has no rows yet: daily rows, Friday rows, and rows picked by the
 * Hijri date. Back on the main thread it rebuilds the lists for kategori "1" to "5" and resizes
 * each list to fit its content. The field now is the shared date that every refresh, insert and
 * date label reads.
 */
package com.belretec.amalanharianmuslim2;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.Reminder.AlarmReceiver;
import com.belretec.amalanharianmuslim2.Util.HijriHelper;
import com.belretec.amalanharianmuslim2.Util.PreferenceHandler;
import com.belretec.amalanharianmuslim2.adapter.AmalExpandableListAdapter;
import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslim2.model.Amal;
import com.belretec.amalanharianmuslim2.model.Master;
import com.belretec.amalanharianmuslim2.model.MasterHarian;
import com.belretec.amalanharianmuslim2.model.MasterSetahun;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

/**
 * Needs an attached activity while its views are built, because onCreateView reads preferences,
 * the files directory and the alarm service through getActivity() or getContext().
 */
public class Amalan extends Fragment {

    private static final String TAG = "Amalan";
    View rootView;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    FrameLayout progressBarHolder;
    /**
     * The date on screen. It starts at today and moves one day per prev/next click, and the list
     * refreshes, new entries and both date labels all read it.
     */
    LocalDate now;
    DatabaseHelper dbHelper;
    PreferenceHandler preferenceHandler;

    /**
     * Joda chronology used to turn the viewed date into an Islamic-calendar date for the label and
     * for picking yearly master rows.
     */
    Chronology hijri = IslamicChronology.getInstance();
    Chronology iso = ISOChronology.getInstance();

    private Handler mHandler = new Handler();
    /**
     * When posted, refreshes the lists and date labels, then posts itself again after 1000 ms, so
     * it repeats until it is removed from mHandler.
     */
    private Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            updateUI();
            updateTanggal();
            mHandler.postDelayed(updateTask, 1  * 1000);
        }
    };

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_amalan, container, false);

        //Date
        preferenceHandler = new PreferenceHandler(getActivity());
        // Compact year-month-day text compared case-insensitively with the stored "tgl"
        // preference; any mismatch schedules the reminder again.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentDateandTime = sdf.format(new Date());
        String tgl = preferenceHandler.get("tgl");

        if (!tgl.equalsIgnoreCase(currentDateandTime)){
            reminder();
        }

        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addNewTask();
            }
        });

        //create Database
        dbHelper = new DatabaseHelper(getActivity(), getContext().getFilesDir().getAbsolutePath());
        // On IOException the error is only logged and setup continues, so later default seeding
        // still reads from this dbHelper.
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        // Must be assigned before updateUI, since the background task and the add and delete paths
        // all go through mHelper.
        mHelper = new TaskDbHelper(getActivity());
        // Must be set before updateUI: AsyncTask.execute runs onPreExecute at once on this thread,
        // and that fades this holder in.
        progressBarHolder = (FrameLayout) rootView.findViewById(R.id.progressBarHolder);
        now = LocalDate.now();

        // The elv list fields are still null here. MyTask's onPostExecute is posted to the main
        // thread, so it only runs after onCreateView returns, and by then onCreateExtListView has
        // assigned them.
        updateUI();
        updateTanggal();

        ImageButton bt_refresh = (ImageButton) rootView.findViewById(R.id.refreshIc);
        ImageButton bt_next = (ImageButton) rootView.findViewById(R.id.next);
        bt_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI();
                updateTanggal();
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Moves the view forward one day, refreshes for the new date and then hides and
              // collapses all lists so the old date's expanded groups do not carry over.
              now = now.plusDays(1);
              updateUI();
              updateTanggal();
              closeListView();
            }
        });
        ImageButton bt_previous = (ImageButton) rootView.findViewById(R.id.prev);
        bt_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                now = now.minusDays(1);
                updateUI();
                updateTanggal();
                closeListView();
            }
        });

        // These click listeners read the elv fields only when clicked, so assigning those fields
        // afterwards in onCreateExtListView is enough.
        toggle();
        onCreateExtListView();

        return rootView;
    }



    /**
     * Hides all five lists and collapses every group in each. Collapsing resets expansion state,
     * so a list starts folded when it is shown again.
     */
    private void closeListView() {
        elvTahun.setVisibility(View.GONE);
        elvSubuh.setVisibility(View.GONE);
        elvSiang.setVisibility(View.GONE);
        elvMalam.setVisibility(View.GONE);
        elvHarian.setVisibility(View.GONE);

        collapseList(elvTahun);
        collapseList(elvSubuh);
        collapseList(elvSiang);
        collapseList(elvMalam);
        collapseList(elvHarian);
    }

    private void collapseList(ExpandableListView elv) {
        // Before the first refresh a list has no adapter; returning here avoids reading a group
        // count from null.
        if (elv.getExpandableListAdapter() == null) return;
        int count = elv.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < count; i++){
            elv.collapseGroup(i);
        }
    }

    /**
     * Sets a list's height to the sum of its measured rows plus dividers, so the list takes its
     * full height inside the enclosing layout instead of scrolling itself. With a null adapter
     * nothing changes.
     */
    public static void setListViewHeightBasedOnItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {

            int numberOfItems = listAdapter.getCount();
            // Get total height of all items.
            int totalItemsHeight = 0;
            View view = null;
            // An UNSPECIFIED spec built from the current width lets each row measure to its
            // natural size; before layout the width may be 0.
            int totalWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Passes the previous row view back as the convert view, so the adapter may reuse
                // one view for every measurement.
                view = listAdapter.getView(itemPos, view, listView);
                if (itemPos == 0) {
                    // Only the first row gets layout params, and with a reused view later rows
                    // keep them.
                    view.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                }
                view.measure(totalWidth, View.MeasureSpec.UNSPECIFIED);
                int itemHeight = view.getMeasuredHeight();
                totalItemsHeight += itemHeight;
            }

            // Get total height of all item dividers.
            int totalDividersHeight = listView.getDividerHeight() * (numberOfItems - 1);


            // Set list height.
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Example: three rows of 48 px with a 2 px divider give 144 + 2 * 2 = 148 px.
            params.height = totalItemsHeight + totalDividersHeight;
            listView.setLayoutParams(params);

        }
    }

    /**
     * Writes the viewed date twice, as a Gregorian "dd MMMM yyyy" label and as a Hijri day, month
     * name and year label.
     */
    private void updateTanggal() {
        TextView textMasehi = (TextView) rootView.findViewById(R.id.textMasehi);
        textMasehi.setText(now.toString("dd MMMM yyyy"));

        //islam
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);
        // The Hijri date is taken from the start of the viewed day, and HijriHelper maps its month
        // number (1 to 12 in Joda's Islamic chronology) to a name.
        TextView textHijri = (TextView) rootView.findViewById(R.id.textHijri);
        textHijri.setText(tanggalHijri.getDayOfMonth() + " " + HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear()) + " " + tanggalHijri.getYear());
    }

    /**
     * Asks for a name in a dialog and, on confirm, stores one entry for the viewed date and
     * refreshes. Cancel just closes the dialog.
     */
    private void addNewTask(){
        final EditText taskEditText = new EditText(getActivity());

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("Tambah Amalan Harian")
                .setView(taskEditText)
                .setPositiveButton("Tambah", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String task = String.valueOf(taskEditText.getText());

                        // The entry gets kategori "1", so it appears in the first (tahunan) list.
                        // Its code is the text prefixed with "penambahan ", so an empty entry is
                        // still stored with an empty name.
                        Amal amal = new Amal();
                        amal.setNama(task);
                        amal.setTanggal(now.toDate());
                        amal.setJenis("S");
                        amal.setKategori("1");
                        amal.setCode("penambahan " + task);
                        mHelper.add(amal);
                        updateUI();
                    }
                })
                .setNegativeButton("Batal", null)
                .create();
        dialog.show();
    }

    private TaskDbHelper mHelper;

    /**
     * Expects the clicked view's parent to contain checkBox1 tagged with its Amal, deletes that
     * row through mHelper and then reloads the lists.
     */
    public void deleteTask(View view){
        View parent = (View) view.getParent();
        CheckBox cb = (CheckBox) parent.findViewById(R.id.checkBox1);
        Amal amal = (Amal) cb.getTag();
        mHelper.delete(amal);
        updateUI();
    }

    /**
     * Fades in the progress holder, seeds default rows in the background when the captured date
     * has none, then fades it out and rebuilds all five lists. A task works on the date it
     * captured when it was created.
     */
    private class MyTask extends AsyncTask<Void, Void, Void> {
        // tanggal saat tugas dibuat; now bisa berubah selama tugas berjalan
        private final LocalDate tanggal = now;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the background work; a 200 ms alpha 0 to 1 fade shows
            // the progress overlay.
            inAnimation = new AlphaAnimation(0f, 1f);
            inAnimation.setDuration(200);
            progressBarHolder.setAnimation(inAnimation);
            progressBarHolder.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(Void s) {
            outAnimation = new AlphaAnimation(1f, 0f);
            outAnimation.setDuration(200);
            progressBarHolder.setAnimation(outAnimation);
            progressBarHolder.setVisibility(View.GONE);

            // If the fragment was detached while the task ran, the list rebuild is skipped,
            // because it needs the activity for adapters.
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateUItahunan();
                    updateUIsubuh();
                    updateUIsiang();
                    updateUImalam();
                    updateUIharian();
                }
            });
        }


        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Seeding happens only when the date has no rows at all. Once any row exists, even
                // one added by hand, defaults are never created for that date.
                ArrayList<Amal> taskList = mHelper.getDataByDate(tanggal.toDate());
                if (taskList.size() == 0){
                    createDefaultList(tanggal);

                }
            }catch (Exception e) {
                // Any failure during lookup or seeding is only printed, and onPostExecute still
                // rebuilds the lists from whatever rows exist.
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Every refresh starts a fresh MyTask, since an AsyncTask instance can execute only once.
     */
    private void updateUI() {

        new MyTask().execute();
    }//akhir updateUI

    //TAHUNAN
    AmalExpandableListAdapter adapterTahun;
    List<Amal> listDataHeaderTahun;
    HashMap<String, List<Amal>> listDataChildTahun;
    ExpandableListView elvTahun;
    /**
     * Builds the kategori "1" list for the viewed date: parent rows become groups, and each
     * group's children are looked up by the parent's code.
     */
    private void updateUItahunan() {
        listDataHeaderTahun = new ArrayList<>();
        listDataChildTahun = new HashMap<>();
        listDataHeaderTahun = mHelper.getParentDataByDate(now.toDate(), "1");
        for (Amal amal : listDataHeaderTahun){
            // A parent with a null code gets no child entry in the map, so it is shown without
            // children.
            if (amal.getCode() != null) {
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "1");
                listDataChildTahun.put(amal.getCode(), child);
            }
        }

        // The first call creates and attaches the adapter. Later calls swap new data into the same
        // adapter so the list keeps its adapter instance.
        if (adapterTahun == null){
            adapterTahun = new AmalExpandableListAdapter(getActivity(), listDataHeaderTahun, listDataChildTahun);
            elvTahun.setAdapter(adapterTahun);
        }else{
            adapterTahun.swapItems(listDataHeaderTahun, listDataChildTahun);
        }
        // The list is resized after its data changes so its height matches the new row count.
        setListViewHeightBasedOnItems(elvTahun);
    }

    //SUBUH
    AmalExpandableListAdapter adapterSubuh;
    List<Amal> listDataHeaderSubuh;
    HashMap<String, List<Amal>> listDataChildSubuh;
    ExpandableListView elvSubuh;
    /**
     * Same build as the tahunan list, for kategori "2".
     */
    private void updateUIsubuh() {
        Log.d("ini update ui subuh","ui subuh");
        listDataHeaderSubuh = new ArrayList<>();
        listDataChildSubuh = new HashMap<>();
        listDataHeaderSubuh = mHelper.getParentDataByDate(now.toDate(), "2");
        for (Amal amal : listDataHeaderSubuh){
            if (amal.getCode() != null) {
                Log.d("ini update ui subuh2","ui subuh");
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "2");
                listDataChildSubuh.put(amal.getCode(), child);
            }
        }

        if (adapterSubuh == null){
            Log.d("ini update ui subuh3","ui subuh");
            adapterSubuh = new AmalExpandableListAdapter(getActivity(), listDataHeaderSubuh, listDataChildSubuh);
            elvSubuh.setAdapter(adapterSubuh);
        }else{
            Log.d("ini update ui subuh4","ui subuh");
            adapterSubuh.swapItems(listDataHeaderSubuh, listDataChildSubuh);
        }
        setListViewHeightBasedOnItems(elvSubuh);
    }

    //SIANG
    AmalExpandableListAdapter adapterSiang;
    List<Amal> listDataHeaderSiang;
    HashMap<String, List<Amal>> listDataChildSiang;
    ExpandableListView elvSiang;
    /**
     * Same build as the tahunan list, for kategori "3".
     */
    private void updateUIsiang() {
        listDataHeaderSiang = new ArrayList<>();
        listDataChildSiang = new HashMap<>();
        listDataHeaderSiang = mHelper.getParentDataByDate(now.toDate(), "3");
        for (Amal amal : listDataHeaderSiang){
            if (amal.getCode() != null) {
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "3");
                listDataChildSiang.put(amal.getCode(), child);
            }
        }

        if (adapterSiang == null){
            adapterSiang = new AmalExpandableListAdapter(getActivity(), listDataHeaderSiang, listDataChildSiang);
            elvSiang.setAdapter(adapterSiang);
        }else{
            adapterSiang.swapItems(listDataHeaderSiang, listDataChildSiang);
        }
        setListViewHeightBasedOnItems(elvSiang);
    }

    //MALAM
    AmalExpandableListAdapter adapterMalam;
    List<Amal> listDataHeaderMalam;
    HashMap<String, List<Amal>> listDataChildMalam;
    ExpandableListView elvMalam;
    /**
     * Same build as the tahunan list, for kategori "4".
     */
    private void updateUImalam() {
        listDataHeaderMalam = new ArrayList<>();
        listDataChildMalam = new HashMap<>();
        listDataHeaderMalam = mHelper.getParentDataByDate(now.toDate(), "4");

        for (Amal amal : listDataHeaderMalam){
            if (amal.getCode() != null) {
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "4");
                listDataChildMalam.put(amal.getCode(), child);
            }
        }


        if (adapterMalam == null){
            adapterMalam = new AmalExpandableListAdapter(getActivity(), listDataHeaderMalam, listDataChildMalam);
            elvMalam.setAdapter(adapterMalam);
        }else{
            adapterMalam.swapItems(listDataHeaderMalam, listDataChildMalam);
        }
        setListViewHeightBasedOnItems(elvMalam);
    }

    //HARIAN
    AmalExpandableListAdapter adapterHarian;
    List<Amal> listDataHeaderHarian;
    HashMap<String, List<Amal>> listDataChildHarian;
    ExpandableListView elvHarian;
    /**
     * Same build as the tahunan list, for kategori "5".
     */
    private void updateUIharian() {
        listDataHeaderHarian = new ArrayList<>();
        listDataChildHarian = new HashMap<>();
        listDataHeaderHarian = mHelper.getParentDataByDate(now.toDate(), "5");
        for (Amal amal : listDataHeaderHarian){
            if (amal.getCode() != null) {
                ArrayList<Amal> child = mHelper.getChildDataByDate(now.toDate(), amal.getCode(), "5");
                listDataChildHarian.put(amal.getCode(), child);
            }
        }

        if (adapterHarian == null){
            adapterHarian = new AmalExpandableListAdapter(getActivity(), listDataHeaderHarian, listDataChildHarian);
            elvHarian.setAdapter(adapterHarian);
        }else{
            adapterHarian.swapItems(listDataHeaderHarian, listDataChildHarian);
        }
        setListViewHeightBasedOnItems(elvHarian);
    }

    //DEFAULT DATA LIST
    private void createDefaultList(LocalDate now){
        // The parameter shadows the field now, so seeding uses the date the task captured. Daily
        // rows are inserted before the master-based ones.
        System.out.println("CREATE DEFAULT LIST tanggal " + now.toString("dd MMM yyyy"));

        //harian
        createDataDefaultHarian(now);
        //by Master
        createDataDefaultMaster(now);
    }

    private void createDataDefaultHarian(LocalDate now){
        Log.i(TAG, "#######createDataDefaultHarian");
        //harian
        List<MasterHarian> mhList = dbHelper.getMasterHarians();
        // Copies each daily master row into an entry for the given date, keeping the master's own
        // jenis and kategori, so these rows may land in any of the five lists.
        for(MasterHarian masterHarian :mhList){
            Amal amal = new Amal();
            amal.setNama(masterHarian.getIbadah());
            amal.setTanggal(now.toDate());
            amal.setJenis(masterHarian.getJenis());
            amal.setKategori(masterHarian.getKategori());
            amal.setCode(masterHarian.getCode());
            amal.setParentCode(masterHarian.getParentCode());
            amal.setDalil(masterHarian.getDalil());
            amal.setMutiara(masterHarian.getMutiara());
            amal.setUkuran(masterHarian.getUkuran());
            mHelper.add(amal);
        }

    }

    private void createDataDefaultMaster(LocalDate now){
        Log.i(TAG, "#######createDataDefaultMaster");
        // The yearly rows are looked up by the Hijri month and day of the seeded date.
        LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);

        //create default Jum'at
        if (now.getDayOfWeek() == 5){
            // Joda numbers ISO weekdays from Monday = 1, so 5 is Friday; on that day group "B" is
            // copied in with kategori "1".
            Log.i(TAG, "#######Data Default hari Jum'at");
            List<Master> masterList = dbHelper.getMaster("B");
            for (Master master: masterList) {
                Amal amal = new Amal();
                amal.setNama(master.getIbadah());
                amal.setTanggal(now.toDate());
                amal.setJenis(master.getJenis());
                amal.setKategori("1");
                amal.setCode(master.getCode());
                amal.setParentCode(master.getParentCode());
                amal.setDalil(master.getDalil());
                amal.setMutiara(master.getMutiara());
                amal.setUkuran(master.getUkuran());
                mHelper.add(amal);
            }
        }

        //create default tahunan
        List<MasterSetahun> msList = dbHelper.getMasterSetahuns(tanggalHijri.getMonthOfYear(), tanggalHijri.getDayOfMonth());
        // A null or empty result adds nothing more. Each returned yearly row adds its chosen group
        // once, so two rows for the same day add a group twice.
        if (msList != null && msList.size() >0){
            for(MasterSetahun ms : msList) {
                //Idul Fitri
                if (ms.getBulan() == 10 && ms.getTanggal() == 1) {
                    // Branches are tested in order against the yearly row's own month and day, and
                    // the first match wins. Month 10 day 1 takes group "C".
                    Log.i(TAG, "#######Create Idul Fitri");
                    List<Master> masterList = dbHelper.getMaster("C");
                    helperCreateMaster(masterList, now);
                }//Puasa Ramadhan
                else if (ms.getBulan() == 9 && isInRange(ms.getTanggal(), 1, 30)) {
                    // Any day 1 to 30 of month 9 takes group "F".
                    Log.i(TAG, "#######Create Puasa Ramadhan");
                    List<Master> masterList = dbHelper.getMaster("F");
                    helperCreateMaster(masterList, now);
                }//Lailatul Qadar
                else if (ms.getBulan() == 9 && (ms.getTanggal() == 21 || ms.getTanggal() == 23 ||
                        ms.getTanggal() == 25 || ms.getTanggal() == 27 || ms.getTanggal() == 29)) {
                }//Idul adha
                else if (ms.getBulan() == 12 && ms.getTanggal() == 10) {
                    // Month 12 day 10 is tested before the days 1 to 10 branch, so that day takes
                    // group "D" and not "I".
                    Log.i(TAG, "#######Create Idul Adha");
                    List<Master> masterList = dbHelper.getMaster("D");
                    helperCreateMaster(masterList, now);
                }//Hari Tasyriq
                else if (ms.getBulan() == 12 && (ms.getTanggal() == 11 || ms.getTanggal() == 12 ||
                        ms.getTanggal() == 13)) {
                    // Days 11 to 13 of month 12 take group "E".
                    Log.i(TAG, "#######Create Hari Tasyriq");
                    List<Master> masterList = dbHelper.getMaster("E");
                    helperCreateMaster(masterList, now);
                }//10 hari pertama bulan ke-12
                else if (ms.getBulan() == 12 && (ms.getTanggal() == 1 || ms.getTanggal() == 2 ||
                        ms.getTanggal() == 3 || ms.getTanggal() == 4 || ms.getTanggal() == 5 ||
                        ms.getTanggal() == 6 || ms.getTanggal() == 7 || ms.getTanggal() == 8 ||
                        ms.getTanggal() == 9 || ms.getTanggal() == 10)) {
                    // Days 1 to 9 of month 12 reach this branch and take group "I".
                    helperCreateMaster(dbHelper.getMaster("I"), now);
                }//Hari Asyro
                else if (ms.getBulan() == 1 && (ms.getTanggal() == 9 || ms.getBulan() == 10)) {
                    // For month 1, day 9 takes group "H" here. Day 10 reaches the next branch,
                    // which adds the same group.
                    Log.i(TAG, "#######Create Hari Asyura");
                    List<Master> masterList = dbHelper.getMaster("H");
                    helperCreateMaster(masterList, now);
                }
                else if (ms.getBulan() == 1 && (ms.getTanggal() == 9 ||
                        ms.getTanggal() == 10)) {
                    Log.i(TAG, "#######Create Hari Asyura");
                    List<Master> masterList = dbHelper.getMaster("H");
                    helperCreateMaster(masterList, now);
                }//Hari Arafah
                else if (ms.getBulan() == 12 && (ms.getTanggal() == 1 || ms.getTanggal() == 2 ||
                        ms.getTanggal() == 3 || ms.getTanggal() == 4 || ms.getTanggal() == 5 ||
                        ms.getTanggal() == 6 || ms.getTanggal() == 7 || ms.getTanggal() == 8 ||
                        ms.getTanggal() == 9 || ms.getTanggal() == 10)) {
                    Log.i(TAG, "#######Create Hari Arafah");
                    List<Master> masterList = dbHelper.getMaster("I");
                    helperCreateMaster(masterList, now);
                }//Hari yg lain
                else {
                    // Any other yearly row takes group "G", with names filled per item as below.
                    Log.i(TAG, "#######Create Idul Adha111");
                    List<Master> masterList = dbHelper.getMaster("G");
                    for (Master master : masterList) {
                        Amal amal = new Amal();
                        // A "G" item with a non-empty parent code keeps the master's name. A
                        // top-level item is named after the yearly row instead, so one "G"
                        // template serves many yearly occasions.
                        if (master.getParentCode() != null && !"".equalsIgnoreCase(master.getParentCode())) {
                            amal.setNama(master.getIbadah());
                        } else {
                            amal.setNama(ms.getIbadah());
                        }
                        amal.setTanggal(now.toDate());
                        amal.setJenis(master.getJenis());
                        amal.setKategori("1");
                        amal.setCode(master.getCode());
                        amal.setParentCode(master.getParentCode());
                        amal.setDalil(master.getDalil());
                        amal.setMutiara(master.getMutiara());
                        amal.setUkuran(master.getUkuran());
                        mHelper.add(amal);
                    }
                }
            }
        }
    }

    /**
     * Returns true when startRange <= input <= endRange by scanning each value. Example: (15, 1,
     * 30) stops at 15 and gives true; a range with start above end gives false.
     */
    private boolean isInRange(int input, int startRange, int endRange){
        boolean result = false;
        for (int i = startRange; i <= endRange; i++){
            if (input == i){
                result = true;
                break;
            }
        }
        return result;
    }

    private void helperCreateMaster(List<Master> masterList, LocalDate now){
        // Copies each master row into an entry for the given date. kategori is forced to "1", so
        // every such row shows in the tahunan list whatever the master says.
        for (Master master: masterList) {
            Amal amal = new Amal();
            amal.setNama(master.getIbadah());
            amal.setTanggal(now.toDate());
            amal.setJenis(master.getJenis());
            amal.setKategori("1");
            amal.setCode(master.getCode());
            amal.setParentCode(master.getParentCode());
            amal.setDalil(master.getDalil());
            amal.setMutiara(master.getMutiara());
            amal.setUkuran(master.getUkuran());
            mHelper.add(amal);
        }
    }

    /**
     * Gives each of the five buttons a listener that shows or hides its own list.
     */
    private void toggle(){
        Button btn_tahunan = (Button) rootView.findViewById(R.id.btn_tahunan);
        Button btn_pagi = (Button) rootView.findViewById(R.id.btn_pagi);
        Button btn_siang = (Button) rootView.findViewById(R.id.btn_siang);
        Button btn_malam = (Button) rootView.findViewById(R.id.btn_malam);
        Button btn_harian = (Button) rootView.findViewById(R.id.btn_harian);

        btn_tahunan.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Anything not VISIBLE, including INVISIBLE, counts as hidden, so a click makes it
                // visible.
                if(elvTahun.getVisibility() == View.VISIBLE){
                    elvTahun.setVisibility(View.GONE);
                }else {
                    elvTahun.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_pagi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(elvSubuh.getVisibility() == View.VISIBLE){
                    elvSubuh.setVisibility(View.GONE);
                }else {
                    elvSubuh.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_siang.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(elvSiang.getVisibility() == View.VISIBLE){
                    elvSiang.setVisibility(View.GONE);
                }else {
                    elvSiang.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_malam.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(elvMalam.getVisibility() == View.VISIBLE){
                    elvMalam.setVisibility(View.GONE);
                }else {
                    elvMalam.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_harian.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(elvHarian.getVisibility() == View.VISIBLE){
                    elvHarian.setVisibility(View.GONE);
                }else {
                    elvHarian.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Binds the five list fields from the layout and gives each a group-click handler that resizes
     * it.
     */
    private void onCreateExtListView() {
        elvTahun = (ExpandableListView) rootView.findViewById(R.id.list_todo_tahun);
        elvSubuh = (ExpandableListView) rootView.findViewById(R.id.list_todo_subuh);
        elvSiang = (ExpandableListView) rootView.findViewById(R.id.list_todo_siang);
        elvMalam = (ExpandableListView) rootView.findViewById(R.id.list_todo_malam);
        elvHarian = (ExpandableListView) rootView.findViewById(R.id.list_todo_harian);

        setupGroupHeight(elvTahun);
        setupGroupHeight(elvSubuh);
        setupGroupHeight(elvSiang);
        setupGroupHeight(elvMalam);
        setupGroupHeight(elvHarian);
    }

    private void setupGroupHeight(final ExpandableListView listView){
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                setListViewHeight(parent, groupPosition);
                // Returning false lets the list expand or collapse the group after the height is
                // set, so setListViewHeight computes the state the list is about to have.
                return false;
            }
        });
    }

    /**
     * Sets the list height to the measured height of all groups plus the children of groups that
     * will be open after the click. A group's children count if it is open and not the clicked
     * one, or closed and the clicked one.
     */
    private void setListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        // An EXACTLY spec at the list's current width makes rows wrap text as they will inside the
        // list.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

            totalHeight += groupItem.getMeasuredHeight();
            totalHeight += listView.getDividerHeight();

            // if group is expanded row by row will be added in totalHeight
            if (((listView.isGroupExpanded(i)) && (i != group)) || ((!listView.isGroupExpanded(i)) && (i == group))) {
                // Example: groups 0 and 1 with group 0 open; clicking 0 means it is about to
                // close, so its children are skipped and only the two group rows are summed.
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                    totalHeight += listView.getDividerHeight();
                }
            }
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One more divider per gap between groups is added on top of the per-row dividers counted
        // in the loop.
        int height = totalHeight + (listView.getDividerHeight() * (listAdapter.getGroupCount() - 1));
        // A result under 10 px, such as a list with no groups, is replaced by 200 px so the list
        // keeps a visible area.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Schedules one wake-up broadcast to AlarmReceiver at 20:00:00 local time, carrying the
     * message and an "extra" flag.
     */
    public void reminder(){
        Intent myIntent = new Intent(getActivity(), AlarmReceiver.class);
        AlarmManager alarmManager = (AlarmManager) getActivity()
                .getSystemService(Context.ALARM_SERVICE);

        String pesan = "Waktunya menghisab diri akhi/ukhti" ;

        Calendar alarmStartTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf("20"));
        alarmStartTime.set(Calendar.MINUTE, Integer.valueOf("00"));
        alarmStartTime.set(Calendar.SECOND, Integer.valueOf("00"));
        // If it is already past 20:00:00 today, the alarm moves to tomorrow. Example: a call at
        // 21:15 schedules tomorrow at 20:00:00.
        if(now.after(alarmStartTime)) {
            alarmStartTime.add(Calendar.DATE,1);
        }


        myIntent.putExtra("extra","yes");
        myIntent.putExtra("quote id", pesan);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its extras,
        // so repeated calls keep a single pending reminder.
        PendingIntent pending_intent = PendingIntent.getBroadcast(getActivity(), 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        // RTC_WAKEUP uses wall-clock time and wakes the device. A set with a matching
        // PendingIntent replaces any earlier alarm for it.
        alarmManager.set(AlarmManager.RTC_WAKEUP,alarmStartTime.getTimeInMillis(), pending_intent);


    }
}//akhir Amalan
