/*
 * Builds a per-day point summary for a chosen Hijri month and year. Two spinners offer the twelve
 * Hijri months and the current Hijri year with the three years before it. The button walks every
 * day of the chosen month, converts each day to a Gregorian date and scores the records stored for
 * that date through TaskDbHelper. It passes the resulting rows to updateUI, which creates the list
 * adapter once and swaps in new items on later clicks.
 */
package com.belretec.amalanharianmuslim2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.belretec.amalanharianmuslim2.Util.HijriHelper;
import com.belretec.amalanharianmuslim2.adapter.RekapHarianAdapter;
import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.model.Amal;
import com.belretec.amalanharianmuslim2.model.BulanHijri;
import com.belretec.amalanharianmuslim2.model.RekapHarianItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.IslamicChronology;

public class Rekap extends Fragment {

	Chronology hijri = IslamicChronology.getInstance();
	Chronology iso = ISOChronology.getInstance();
	private TaskDbHelper mHelper;
	private ListView listView;
	LocalDate now;
	View rootView;

	/**
	 * Kept across clicks so updateUI can reuse it. The local ArrayAdapter also named adapter in
	 * onCreateView shadows this field and is a separate object.
	 */
	private RekapHarianAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


		rootView = inflater.inflate(R.layout.fragment_rekap, container, false);
		listView = (ListView) rootView.findViewById(R.id.listRekap);
		mHelper = new TaskDbHelper(getActivity());

		final Spinner spin_bulan = (Spinner)rootView.findViewById(R.id.bulan);

		ArrayList<BulanHijri> listBulan = new ArrayList<BulanHijri>();
		listBulan.add(new BulanHijri(1, "Muharram"));
		listBulan.add(new BulanHijri(2, "Safar"));
		listBulan.add(new BulanHijri(3, "Robi'ul Awal"));
		listBulan.add(new BulanHijri(4, "Robi'ul Tsani"));
		listBulan.add(new BulanHijri(5, "Jumadil Awal"));
		listBulan.add(new BulanHijri(6, "Jumadil Tsani"));
		listBulan.add(new BulanHijri(7, "Rajab"));
		listBulan.add(new BulanHijri(8, "Sya'ban"));
		listBulan.add(new BulanHijri(9, "Ramadhan"));
		listBulan.add(new BulanHijri(10, "Syawal"));
		listBulan.add(new BulanHijri(11, "Dzulkhaidah"));
		listBulan.add(new BulanHijri(12, "Dzulhijjah"));

		BulanHijri[] items = new BulanHijri[listBulan.size()];
		listBulan.toArray(items);
		ArrayAdapter<BulanHijri> adapter = new ArrayAdapter<BulanHijri>(getActivity(), R.layout.list_dalil, items);
		spin_bulan.setAdapter(adapter);


		now = LocalDate.now();
		LocalDate tanggalHijri = new LocalDate(now.toDateTimeAtStartOfDay(), hijri);

		List<String> yearlist = new ArrayList<String>();
		// With a current Hijri year of 1445, the list becomes 1445, 1444, 1443, 1442, newest
		// first.
		for (int i = 0; i < 4; i++) {
				LocalDate year = tanggalHijri.minusYears(i);
				yearlist.add(Integer.toString(year.getYear()));
			}
		String[] items2 = new String[yearlist.size()];
		items2 = yearlist.toArray(items2);
		final Spinner spin_tahun = (Spinner)rootView.findViewById(R.id.tahun);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), R.layout.list_dalil, items2);
		spin_tahun.setAdapter(adapter2);


		// Spinner positions are zero-based while Hijri month ids start at 1, so month m is
		// selected at position m - 1.
		spin_bulan.setSelection(tanggalHijri.getMonthOfYear()-1);



	Button rekapButton = (Button) rootView.findViewById(R.id.rekapButton);
		rekapButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			BulanHijri bulan = (BulanHijri) spin_bulan.getSelectedItem();
			// The spinner holds years as strings, so the selected year is parsed back to an int
			// for the Hijri date.
			LocalDate startDate = new LocalDate(Integer.parseInt(spin_tahun.getSelectedItem().toString()),bulan.getId(), 1,hijri);
			// The last day of the chosen Hijri month, 29 or 30 in Joda's Islamic calendar, bounds
			// the loop below.
			int max = startDate.dayOfMonth().withMaximumValue().getDayOfMonth();
			ArrayList<RekapHarianItem> arrayList = new ArrayList<RekapHarianItem>();
			for (int a = 1 ; a <= max ; a++){
				LocalDate tanggalHijri = new LocalDate(startDate.getYear(),startDate.getMonthOfYear(),a, hijri);
				String tglHijri = (tanggalHijri.getDayOfMonth()+ " "+
						HijriHelper.getHijriMonth(tanggalHijri.getMonthOfYear())+" "+
						tanggalHijri.getYear());
				// The Hijri day is taken at the start of the day and re-read as an ISO date, which
				// is the date hitungPoint queries by.
				LocalDate tanggalMasehi = new LocalDate(tanggalHijri.toDateTimeAtStartOfDay(), iso);

				RekapHarianItem item = new RekapHarianItem();
				item.setTanggal(tglHijri);
				item.setPoin(""+hitungPoint(tanggalMasehi.toDate()));
				arrayList.add(item);
			}

			updateUI(arrayList);

		}
	});

		return rootView;
	}

	private void updateUI(ArrayList<RekapHarianItem> arrayList){
		if (adapter == null) {
			adapter = new RekapHarianAdapter(getActivity(), arrayList);
			listView.setAdapter(adapter);
		} else {
			adapter.swapItems(arrayList);
		}
	}

	/**
	 * Adds 5 for each done record of type S and 20 for each done record of type W, ignoring case.
	 * Other types and records that are not done add nothing. For example, three done S and two
	 * done W give 15 + 40 = 55.
	 */
	private int hitungPoint(Date date){
		int result = 0;
		ArrayList<Amal> amalList = mHelper.getDataByDate(date);
		for(Amal amal : amalList){
			if (amal.isStatus()){
				if ("S".equalsIgnoreCase(amal.getJenis())){
					result += 5;
				}
				else if ("W".equalsIgnoreCase(amal.getJenis())){
					result += 20;
				}
			}
		}
		return result;
	}


}
