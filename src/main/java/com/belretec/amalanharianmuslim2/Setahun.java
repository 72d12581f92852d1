/*
 * Shows a yearly schedule as an expandable list with one group per Hijri month and one child per
 * entry loaded from the database for that month. onCreateView first prepares the database, then
 * fills the header list and the month-to-entries map, and only then builds the adapter from both.
 * Tapping a child looks up its linked dalil text through the same DatabaseHelper and shows it in a
 * dialog, or shows a short toast when no text is available. The header list and the map must stay
 * in step, because a group position is turned into a header string and that string is used as the
 * map key.
 */
package com.belretec.amalanharianmuslim2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belretec.amalanharianmuslim2.adapter.ExpandableListAdapter;
import com.belretec.amalanharianmuslim2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslim2.model.Dalil;
import com.belretec.amalanharianmuslim2.model.MasterSetahun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Setahun extends Fragment {
    private static final String TAG = "Setahun";

    /**
     * Created in onCreateView and reused by the child-click listener, so it lives as long as the
     * fragment's view.
     */
    DatabaseHelper dbHelper;

    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;

    /**
     * Twelve month names in display order; each index is the group position the ExpandableListView
     * reports.
     */
    List<String> listDataHeader;

    /**
     * Keyed by the exact header strings, so a renamed header must also be the key its entries are
     * stored under.
     */
    private HashMap<String, List<MasterSetahun>> listDataChild;
    /**
     * Kept so the click listener can build the dialog and its TextView with the view's context.
     */
    View rootView;

    /**
     * Order matters here: prepareDatabase must run before prepareListData, which queries dbHelper,
     * and the adapter may be built only after both lists are filled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_setahun, container, false);

        // initiate db
        dbHelper = new DatabaseHelper(this.getActivity(), getContext().getFilesDir().getAbsolutePath());

        // An IOException is only logged and setup carries on, so the later queries still run
        // against whatever database state exists.
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        expListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        listAdapter = new ExpandableListAdapter(getActivity(), listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves the default expand and collapse behaviour in place.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Resolves the tap in two steps, group position to header name to that month's
                // list, then the child position within that list.
                MasterSetahun sm = listDataChild.get(
                        listDataHeader.get(groupPosition)).get(
                        childPosition);

                // The entry's dalil value is the lookup key for the text shown in the dialog.
                Dalil dal = dbHelper.getDalil(sm.getDalil());

                // A missing Dalil row or a null text takes the toast branch instead of opening an
                // empty dialog.
                if (dal != null && dal.getDalil() != null) {
                    TextView showText = new TextView(rootView.getContext());
                    showText.setText(dal.getDalil() + "");
                    showText.setTextIsSelectable(true);
                    showText.setBackgroundResource(R.drawable.background_dalil3);
                    showText.setPadding(50, 20, 50, 20);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(rootView.getContext(), R.style.MyDialogTheme);
                    // Because the dialog is not cancelable, back presses and outside taps leave it
                    // open and only the button closes it.
                    alertDialogBuilder.setView(showText)
                            .setCancelable(false)
                            .setNegativeButton("Kembali", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // The button is read after show(), since AlertDialog returns no button before
                    // the dialog has been shown.
                    Button bn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    bn.setWidth(300);
                    bn.setBackgroundResource(R.color.biru3);
                    bn.setTextColor(Color.WHITE);
                    bn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kembali, 0, 0, 0);
                } else {
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Dalil belum tersedia", Toast.LENGTH_SHORT);
                    toast.show();
                }

                // Reports the child click as not handled.
                return false;
            }
        });

        return rootView;
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // initiate List
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        // adding header data
        listDataHeader.add("Muharram");
        // These literals hold the same text as Constants.HijriName but are separate copies, so
        // changing one does not change the other.
        listDataHeader.add("Safar");
        listDataHeader.add("Robi'ul Awal");
        listDataHeader.add("Robi'ul Tsani");
        listDataHeader.add("Jumadil Awal");
        listDataHeader.add("Jumadil Tsani");
        listDataHeader.add("Rajab");
        listDataHeader.add("Sya'ban");
        listDataHeader.add("Ramadhan");
        listDataHeader.add("Syawal");
        listDataHeader.add("Dzulkhaidah");
        listDataHeader.add("Dzulhijjah");


        List<MasterSetahun> muharram;
        List<MasterSetahun> safar;
        List<MasterSetahun> robiulAwal;
        List<MasterSetahun> robiulTsani;
        List<MasterSetahun> jumadilAwal;
        List<MasterSetahun> jumadilTsani;
        List<MasterSetahun> rajab;
        List<MasterSetahun> syaban;
        List<MasterSetahun> ramadhan;
        List<MasterSetahun> syawal;
        List<MasterSetahun> dzulkhaidah;
        List<MasterSetahun> dzulhijjah;

        // Month numbers 1 to 12 are passed in the same order as the headers, so header index i
        // holds month i + 1.
        muharram = dbHelper.getMasterSetahuns(1);
        safar = dbHelper.getMasterSetahuns(2);
        robiulAwal = dbHelper.getMasterSetahuns(3);
        robiulTsani = dbHelper.getMasterSetahuns(4);
        jumadilAwal = dbHelper.getMasterSetahuns(5);
        jumadilTsani = dbHelper.getMasterSetahuns(6);
        rajab = dbHelper.getMasterSetahuns(7);
        syaban = dbHelper.getMasterSetahuns(8);
        ramadhan = dbHelper.getMasterSetahuns(9);
        syawal = dbHelper.getMasterSetahuns(10);
        dzulkhaidah = dbHelper.getMasterSetahuns(11);
        dzulhijjah = dbHelper.getMasterSetahuns(12);


        // Each put pairs header index i with the list fetched for month i + 1, for example index
        // 8, "Ramadhan", with getMasterSetahuns(9).
        listDataChild.put(listDataHeader.get(0), muharram);
        listDataChild.put(listDataHeader.get(1), safar);
        listDataChild.put(listDataHeader.get(2), robiulAwal);
        listDataChild.put(listDataHeader.get(3), robiulTsani);
        listDataChild.put(listDataHeader.get(4), jumadilAwal);
        listDataChild.put(listDataHeader.get(5), jumadilTsani);
        listDataChild.put(listDataHeader.get(6), rajab);
        listDataChild.put(listDataHeader.get(7), syaban);
        listDataChild.put(listDataHeader.get(8), ramadhan);
        listDataChild.put(listDataHeader.get(9), syawal);
        listDataChild.put(listDataHeader.get(10), dzulkhaidah);
        listDataChild.put(listDataHeader.get(11), dzulhijjah);
    }
}
