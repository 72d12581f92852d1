/*
 * Menu screen whose four buttons each open a separate summary activity: daily, Tholabul Ilmi,
 * Quran reading and Sunnah prayer. Every listener builds an explicit Intent from the hosting
 * activity, so it needs getActivity() to be non-null when tapped, which holds while the fragment
 * is attached.
 */
package com.belretec.amalanharianmuslim2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RekapMenu extends Fragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Each button id must exist in fragment_rekap_menu; otherwise findViewById returns null
        // and setting its listener fails.
        rootView = inflater.inflate(R.layout.fragment_rekap_menu, container, false);
        Button btnHarian = (Button)rootView.findViewById(R.id.btn_harian);
        Button btnTholabulIlmi = (Button)rootView.findViewById(R.id.btn_TholabulIlmi);
        Button btnBacaQuran = (Button)rootView.findViewById(R.id.btn_baca_quran);
        Button btnSholatSunnah = (Button)rootView.findViewById(R.id.btn_sholat_sunnah);

        btnHarian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Fragment.startActivity launches through the same host activity that the Intent
                // was built from.
                Intent i = new Intent(RekapMenu.this.getActivity(), RekapHarian.class);
                startActivity(i);

            }
        });

        btnTholabulIlmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RekapMenu.this.getActivity(), RekapTholabul_ilmi.class);
                startActivity(i);
            }
        });

        btnBacaQuran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RekapMenu.this.getActivity(), Rekap_bacaan_quran.class);
                startActivity(i);
            }
        });

        btnSholatSunnah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(RekapMenu.this.getActivity(), Rekap_Sholat_sunnah.class);
                startActivity(i);
            }
        });

        return rootView;
    }

}
