/*
 * Shows a list of dalil records loaded through DatabaseHelper and, when a row is tapped, opens a
 * modal dialog with that record's dalil and doa text. onCreateView fetches the rows through
 * preparedData and binds them to the list with an ArrayAdapter. It then attaches the click
 * listener that builds the dialog. The inflated rootView is kept as a field so the listener can
 * still reach a Context later.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.helper.DatabaseHelper;

import java.io.IOException;
import java.util.List;

public class Dalil extends Fragment {
    private static final String TAG = "Dalil";
    ListView listView;
    Button button;
    TextView textView;
    View rootView;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView =  inflater.inflate(R.layout.fragment_dalil, container, false);
        listView = (ListView) rootView.findViewById(R.id.list_view);
        // preparedData runs once to size the array and again to fill it. toArray writes into
        // listData only when the second list fits, so both calls must yield the same row count.
        com.belretec.amalanharianmuslim2.model.Dalil[] listData = new com.belretec.amalanharianmuslim2.model.Dalil[preparedData().size()];
        preparedData().toArray(listData);
        // ArrayAdapter renders each model object through its toString(), and the text filter
        // enabled below matches against that same string.
        ArrayAdapter arrayAdapter =
                new ArrayAdapter(getActivity(), R.layout.list_dalil, listData);


        listView.setAdapter(arrayAdapter);
        listView.setTextFilterEnabled(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        rootView.getContext(), R.style.MyDialogTheme);
                 // The item is read back from the adapter rather than from listData, so it stays
                 // correct when filtering has narrowed the visible rows.
                 com.belretec.amalanharianmuslim2.model.Dalil dalil = (com.belretec.amalanharianmuslim2.model.Dalil) parent.getAdapter().getItem(position);

                // Each section is added only when its field is non-null. With both fields null,
                // the dialog shows just the leading blank lines.
                StringBuilder textDalil = new StringBuilder();
                if (dalil.getDalil() != null){
                    textDalil.append("Dalil \n\n"+dalil.getDalil()+"\n\n");
                }
                if (dalil.getDoa() != null){
                    textDalil.append("Doa \n\n"+dalil.getDoa());
                }


                TextView showText = new TextView(rootView.getContext());
                showText.setText("\n\n"+textDalil.toString());
                showText.setTextIsSelectable(true);
                showText.setBackgroundResource(R.drawable.background_dalil3);
                showText.setPadding(50,20,50,20);

                    // setCancelable(false) stops back-press and outside taps from closing the
                    // dialog, which leaves the Kembali button as the way out.
                    alertDialogBuilder.setView(showText).setCancelable(false)
                            .setNegativeButton("Kembali",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {

                                    dialog.cancel();
                                }
                            });


                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();



                // show it
                alertDialog.show();
                // The dialog's buttons exist only after show(), so the negative button is fetched
                // and styled here; getButton would return null before that.
                Button bn=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

                bn.setWidth(300);
                bn.setBackgroundResource(R.color.biru3);
                bn.setTextColor(Color.WHITE);

                bn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kembali, 0, 0, 0);




            }

        });
        return rootView;
    }

    /**
     * Prepares the database under the app's files directory, then reads the dalil rows. A failed
     * prepareDatabase is only logged, and getDalils still runs on whatever database is present.
     */
    private List<com.belretec.amalanharianmuslim2.model.Dalil> preparedData() {
        DatabaseHelper dbHelper = new DatabaseHelper(getActivity(), getContext().getFilesDir().getAbsolutePath());
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {

            Log.e(TAG, e.getMessage());
        }
        List<com.belretec.amalanharianmuslim2.model.Dalil> list = dbHelper.getDalils();

        return list;
    }

}
