/*
 * Drives an expandable list of daily deeds (Amal): group rows come from the header list, and each
 * group's child rows are looked up in a map by the header's code. Row views are inflated once and
 * reused through a ViewHolder. Their listeners read the current Amal from the view's tag, which is
 * reset on every bind. Ticking a row saves its status through TaskDbHelper and may apply a default
 * count, while a long press or an input button opens createDialog to edit the count and theme. The
 * dialog reuses shared fields (nilai, edit, editSpinner, spTema and the counters), which
 * createShowBoxSpinner and the plus/minus/save listeners also touch, so these fields always refer
 * to the most recently opened dialog. Dalil and virtue texts come from DatabaseHelper, which the
 * constructor prepares.
 */
package com.belretec.amalanharianmuslim2.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.R;
import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.helper.DatabaseHelper;
import com.belretec.amalanharianmuslim2.model.Amal;
import com.belretec.amalanharianmuslim2.model.Dalil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmalExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Context used to inflate rows, build dialogs and apply text styles.
	 */
	private Context _context;
	/**
	 * Group positions index this list directly. The same list object is shared with the caller and
	 * shrinks when a deed is deleted.
	 */
	private List<Amal> _listDataHeader; // header items
	// child data keyed by header code
	private HashMap<String, List<Amal>> _listDataChild;
    /**
     * Writes status, count, theme and deletions. It is created per adapter in the constructor.
     */
    private TaskDbHelper mHelper;
    /**
     * Rebound to the open dialog's EditText each time createDialog runs.
     */
    EditText edit;
    /**
     * Filled by createShowBoxSpinner with the value list for the deed's category, then positioned
     * with knowSelection.
     */
    Spinner editSpinner;
	/**
	 * Read-side helper used only to fetch Dalil records for the dalil and mutiara links.
	 */
	private DatabaseHelper dbHelper;
    /**
     * Count label of the open dialog. The plus, minus and save handlers parse its text as an
     * integer, so it must only ever hold digits.
     */
    TextView nilai;
    LinearLayout linTema;
	/**
	 * Last value picked in editSpinner. It starts at "0" until a spinner listener fires.
	 */
	String selectedSpinner = "0";
	/**
	 * Theme picked in the theme spinner. It stays null until that spinner reports a selection, and
	 * it is saved as the deed's theme on save.
	 */
	String selectedTema;		
	ImageButton plusBt, minusBt;
	Spinner spTema;
	/**
	 * Fields rather than locals so the last plus/minus result per category survives between
	 * dialogs: rakaat-style counts start at 2, witir at 1, study minutes and dhikr counts at 0.
	 */
	int nilaiAwal = 2;
	int nilaiAwalWitir = 1;
	int nilaiAwalTolabulIlmi = 0;
	int nilaiIstigfar = 0;
	private String TAG = AmalExpandableListAdapter.class.getSimpleName();

	/**
	 * Keeps the given list and map by reference, so later removals in createAlertDialogHapus also
	 * change the caller's list.
	 */
	public AmalExpandableListAdapter(Context context, List<Amal> listDataHeader,
			HashMap<String, List<Amal>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
        mHelper = new TaskDbHelper(context);
        dbHelper = new DatabaseHelper(context, context.getFilesDir().getAbsolutePath());
        //menyiapkan database
        try {
            dbHelper.prepareDatabase();
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

	}
	
    /**
     * Swaps both data sources together so group positions and child lookups stay consistent. It
     * then tells observers the data changed and was invalidated, forcing a full rebind.
     */
    public void swapItems(List<Amal> listDataHeader, HashMap<String, List<Amal>> listChildData) {
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Resolves the group's code first, then indexes that code's child list. getChildrenCount
		// reports 0 when the map has no entry, so the list does not request children for such a
		// group.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition).getCode())
				.get(childPosititon);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Uses the position as the id. This matches hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

        // The item is resolved before any view work so the bind code below always uses the current
        // position's data, even on a recycled view.
        final Amal amal = (Amal) getChild(groupPosition, childPosition);
        ViewHolder holder;

        // Inflation and listener wiring happen only for new views. Recycled views keep their
        // listeners, which is why each listener reads the Amal from the tag instead of capturing
        // it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.amal_info_child, parent, false);
            holder = new ViewHolder();
            holder.name = (CheckBox)convertView.findViewById(R.id.checkBox1);
            holder.jumlah = (TextView) convertView.findViewById(R.id.jumlah);
            holder.linChild = (LinearLayout) convertView.findViewById(R.id.linChild);
            holder.input = (Button) convertView.findViewById(R.id.input);
            convertView.setTag(holder);

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    // The tag is the Amal bound most recently to this row, set at the end of
                    // getChildView. The status is saved before any count change.
                    Amal amal = (Amal) cb.getTag();
                    amal.setStatus(cb.isChecked());
                    mHelper.updateStatus(amal);

					//default 2 rakaat untuk sholat sunnah / jenazah saat dicontreng
					if(cb.isChecked()){
						Log.d("lalalala",String.valueOf(amal.getJumlah()));
						// Matching is case-sensitive on "Sunnah" or "jenazah". Ticking with a
						// stored count of 0 saves 2, for example 0 becomes 2. Any other stored
						// count is left alone.
						if (amal.getNama().contains("Sunnah") || amal.getNama().contains("jenazah")){
							if(amal.getJumlah()==0){
								Log.d("ini masuk gak", "yayaya");
								amal.setJumlah(2);
								mHelper.updateJumlah(amal);
							}
						}
					}
					else{
						if (amal.getNama().contains("Sunnah") || amal.getNama().contains("jenazah")){
							// Unticking resets only an exact 2 back to 0. A count the user raised,
							// such as 4, survives unticking.
							if(amal.getJumlah()==2){
								amal.setJumlah(0);
								mHelper.updateJumlah(amal);	
							}
						}
					}


                }
            });
            holder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Amal amal = (Amal) cb.getTag();
                    createDialog(amal);

                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });

            // The input button opens the same dialog as a long press on the checkbox.
            holder.input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button cb = (Button) v;
                    Amal amal = (Amal) cb.getTag();
                    createDialog(amal);
                }
            });

        }  else {
            holder = (ViewHolder) convertView.getTag();
        }

		holder.name.setText(amal.getNama());
		// setChecked does not trigger the OnClickListener above, so binding a row never writes
		// status to the database.
		holder.name.setChecked(amal.isStatus());

        // Deeds whose type is "W" (compared case-insensitively) are shown in bold.
        if ("W".equalsIgnoreCase(amal.getJenis())) {
            holder.name.setTextAppearance(_context, R.style.boldText);
        } else {
            holder.name.setTextAppearance(_context, R.style.normalText);
        }
        // The count line appears only when a unit is set. For example, a count of 5 with a unit of
        // "x" shows "5 x".
        if(amal.getUkuran()!=null && !"".equalsIgnoreCase(amal.getUkuran())){
            holder.jumlah.setVisibility(View.VISIBLE);
            holder.jumlah.setText(amal.getJumlah() + " " + amal.getUkuran());

							// For this exact name (ignoring case) the unit is replaced with
							// "Halaman", whatever the stored unit is.
							if(amal.getNama().equalsIgnoreCase("Baca Alqur'an")){
								holder.jumlah.setText(amal.getJumlah() + " Halaman");							
							}
							else if(amal.getNama().contains("Sunnah") || amal.getNama().contains("jenazah")){
								// A stored 0 is displayed as the default "2 " plus the unit,
								// matching the value that ticking would save.
								if(amal.getJumlah()==0){
									holder.jumlah.setText("2 " + amal.getUkuran());
								}
							}

        } else {
            holder.jumlah.setVisibility(View.GONE);
        }
        // Tags are refreshed on every bind so reused views' listeners act on the item now shown,
        // not the one they were created for.
        holder.name.setTag(amal);
		holder.input.setTag(amal);

        return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 instead of failing when the header's code has no child list in the map.
		List<Amal> children = this._listDataChild
				.get(this._listDataHeader.get(groupPosition).getCode());
        if (children != null) {
            return children.size();
        } else {
            return 0;
        }
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override  
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,   
            ViewGroup parent) {
        // Group rows carry the same checkbox, count and input as child rows, plus a second dialog
        // opener (input2) and a delete button.
        final Amal headerTitle = (Amal) getGroup(groupPosition);
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.amal_info_header, parent, false);
            holder = new ViewHolder();
            holder.name = (CheckBox) convertView.findViewById(R.id.checkBox1);
            holder.jumlah = (TextView) convertView.findViewById(R.id.jumlah);
            holder.input = (Button) convertView.findViewById(R.id.input);
            holder.input2 = (TextView) convertView.findViewById(R.id.checkBox2);
            holder.hapus_data = (ImageButton) convertView.findViewById(R.id.hapusTask);




            convertView.setTag(holder);
            holder.hapus_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete button's tag is the bound header. Its name is shown in the
                    // confirmation and its code selects what to delete.
                    Amal amal = (Amal) v.getTag();
                    createAlertDialogHapus(amal.getNama(),amal.getCode());
                }
            });

            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Amal amal = (Amal) cb.getTag();
                    amal.setStatus(cb.isChecked());
                    mHelper.updateStatus(amal);

		    //default rakaat untuk sholat sunnah saat dicontreng
		     if(cb.isChecked()){
                       	 // "sunnah witir" must be tested before "sunnah ", because a witir name
                       	 // also contains "sunnah ". Swapping the order would give witir a default
                       	 // of 2 instead of 3.
                       	 if(amal.getNama().contains("sunnah witir")){
                       		 	if(amal.getJumlah()==0){
                       		 		amal.setJumlah(3);
			   		 		mHelper.updateJumlah(amal);
                       		 	}
		     		 }
					else if(amal.getNama().contains("sunnah ")){
                       		 	if(amal.getJumlah()==0){
                       		 		amal.setJumlah(2);
			   		 		mHelper.updateJumlah(amal);
                       		 	}
		     		}

		     }else{
				// Unticking resets only the exact default, 3 for witir and 2 for other "sunnah "
				// names, so user-chosen counts are kept.
				if(amal.getNama().contains("sunnah witir")){
                       		 	if(amal.getJumlah()==3){
                       		 		amal.setJumlah(0);
			   		 		mHelper.updateJumlah(amal);
                       		 	}
					}else if(amal.getNama().contains("sunnah ")){
                       		 		if(amal.getJumlah()==2){
                       		 			amal.setJumlah(0);
			   		 			mHelper.updateJumlah(amal);
                       		 		}
					}
		     }

                }
            });

            holder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CheckBox cb = (CheckBox) v;
                    Amal amal = (Amal) cb.getTag();
                    // Logs the tagged item, then opens the edit dialog like the input buttons do.
                    Log.d("ini halo", String.valueOf(cb.getTag()));
                    createDialog(amal);

                    return false;
                }
            });

            holder.input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Button btn = (Button) v;
                    Amal amal = (Amal) btn.getTag();
                    createDialog(amal);
                }
            });

            // input2 is a TextView but opens the same dialog. Its visibility is decided per row
            // below.
            holder.input2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView btn = (TextView) v;
                    Amal amal = (Amal) btn.getTag();
                    createDialog(amal);
                }
            });

        }  else {
            holder = (ViewHolder) convertView.getTag();
        }

        if(headerTitle.getCode()!=null){
            //tombol hapus hanya untuk amalan tambahan
            if(headerTitle.getCode().contains("penambahan ")){
                holder.hapus_data.setVisibility(View.VISIBLE);
            }
            else{
                holder.hapus_data.setVisibility(View.GONE);
            }
        }

		// Runs after the code check so "Tidur siang" hides the delete button even if its code
		// contains "penambahan ".
		if(headerTitle.getNama().contains("Tidur siang")){
			holder.hapus_data.setVisibility(View.GONE);
		}

        holder.name.setText(headerTitle.getNama());
        holder.name.setChecked(headerTitle.isStatus());

        if ("W".equalsIgnoreCase(headerTitle.getJenis())) {
            holder.name.setTextAppearance(_context, R.style.boldText);
        } else {
            holder.name.setTextAppearance(_context, R.style.normalText);
        }

        // Reset to visible on every bind before the hiding rules run. Without this, a reused view
        // would keep a GONE state from an earlier row.
        holder.input2.setVisibility(View.VISIBLE);
        if(headerTitle.getNama().equalsIgnoreCase("Amalan Bangun Tidur")){
            holder.input2.setVisibility(View.GONE);
        }

        if(headerTitle.getUkuran()!=null && !"".equalsIgnoreCase(headerTitle.getUkuran())){
			holder.jumlah.setVisibility(View.VISIBLE);

			// Mirrors the tick defaults: a witir row storing 0 shows "3 " plus the unit, and any
			// nonzero count is shown as stored.
			if(headerTitle.getNama().contains("sunnah witir")){
				if(headerTitle.getJumlah() == 0){
					       holder.jumlah.setText("3 " + headerTitle.getUkuran());
					 }
					else{
					    holder.jumlah.setText(headerTitle.getJumlah() + " " + headerTitle.getUkuran());
			}
			}
			else if(headerTitle.getNama().contains("sunnah ")){
				 // A "sunnah " row storing 0 shows "2 " plus the unit.
				 if(headerTitle.getJumlah()==0){
				       holder.jumlah.setText("2 " + headerTitle.getUkuran());
				 }
				else{
				    holder.jumlah.setText(headerTitle.getJumlah() + " " + headerTitle.getUkuran());
				}
			}
			else {
				holder.jumlah.setText(headerTitle.getJumlah() + " " + headerTitle.getUkuran());
			}
        } else {
            holder.jumlah.setVisibility(View.GONE);
        }
        // All four tags are set to the same header so every listener on this row sees the current
        // item.
        holder.name.setTag(headerTitle);
        holder.input.setTag(headerTitle);
        holder.input2.setTag(headerTitle);
        holder.hapus_data.setTag(headerTitle);

       // These names never show input2, even though it was made visible at the start of the bind.
       // The name "Sholat" uses an exact, case-insensitive match, while the others match as
       // substrings.
       if(headerTitle.getNama().contains("Tidur siang")||headerTitle.getNama().contains("Buka Puasa")||headerTitle.getNama().contains("Dzikir sebelum tidur")||headerTitle.getNama().contains("Al Qur'an & Hadits")||headerTitle.getNama().contains("Tholabul")||headerTitle.getNama().contains("Muamalah")||headerTitle.getNama().equalsIgnoreCase("Sholat")||headerTitle.getNama().contains("Dzikir & Doa")){
            holder.input2.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Builds a new Dialog each call and rebinds the shared view fields to it. Everything below
     * configures that dialog for the given deed before showing it.
     */
    private void createDialog(Amal amal) {

        final Dialog dialog = new Dialog(_context);
        dialog.setContentView(R.layout.amal_dialog);

        final TextView text = (TextView) dialog.findViewById(R.id.text);
        linTema= (LinearLayout) dialog.findViewById(R.id.linId);
        spTema = (Spinner) dialog.findViewById(R.id.spTema);
        nilai = (TextView) dialog.findViewById(R.id.nilai);
        plusBt =  (ImageButton) dialog.findViewById(R.id.dialogBtPlus);
        minusBt =  (ImageButton) dialog.findViewById(R.id.dialogBtMinus);

        text.setText(amal.getNama());

        String jdl = amal.getNama();
        Log.d("judul", jdl);
        // Only study-type deeds show the theme row. The order of this theme list must match the
        // indices returned by knowSelectionTema.
        if(jdl.contains("Majelis ilmu")||jdl.contains("Kitab")||jdl.contains("TV & Radio")||jdl.contains("Internet / Media sosial")){
            linTema.setVisibility(View.VISIBLE);
            final String[] items2={"Umum","Tauhid","Akidah","Akhlak","Fiqih","Muammalah","Tajwid","Faraidh","Musthalahul Hadits","Al-Qur'an","Bahasa Arab"};

            ArrayAdapter<String> adapter2=new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item,items2);
            spTema.setAdapter(adapter2);
            spTema.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen theme name is stored in the shared field that the save handler
                    // reads.
                    selectedTema = items2[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    selectedTema = items2[0];
                }
            });

        }
        edit = (EditText) dialog.findViewById(R.id.editText);
        editSpinner = (Spinner) dialog.findViewById(R.id.editTextSpinner);

        // The spinner is filled before knowSelection positions it, so the index refers to the list
        // built for this deed's category.
        createShowBoxSpinner(amal.getNama());
        // Category checks run in this order: tahajud/duha, then witir, then study, then dhikr. The
        // first match sets the initial count from that category's remembered counter.
        if(amal.getNama().contains("tahajud")||amal.getNama().contains("duha")){
            nilai.setText(String.valueOf(nilaiAwal));
        }
        else if(amal.getNama().contains("witir")){
            nilai.setText(String.valueOf(nilaiAwalWitir));
        }
        else if (amal.getNama().equalsIgnoreCase("Majelis ilmu")||amal.getNama().equalsIgnoreCase("Kitab")||amal.getNama().contains("TV")||amal.getNama().contains("Internet")){
            nilai.setText(String.valueOf(nilaiAwalTolabulIlmi));
        }
        else if (amal.getNama().equalsIgnoreCase("Istighfar")||amal.getNama().contains("Subhanallah")||amal.getNama().equalsIgnoreCase("Sholawat nabi")){
            nilai.setText(String.valueOf(nilaiIstigfar));
        }
        // The category is taken from the dialog title, which holds the deed name. The next value
        // is computed from the label's current number, not the stored count.
        plusBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps per category: tahajud/duha add 2 (2 becomes 4); study items add 30 (30
                // becomes 60); dhikr names and every other deed add 1 and share the nilaiIstigfar
                // counter.
                if(text.getText().toString().contains("tahajud")||text.getText().toString().contains("duha")){
                    nilaiAwal = Integer.valueOf(nilai.getText().toString())+2;
                    nilai.setText(String.valueOf(nilaiAwal));
                }
                else if(text.getText().toString().contains("witir")){
                    //rakaat witir ganjil: dari 0 langsung ke 3
                    if(nilai.getText().toString().equalsIgnoreCase("0")){
                        // From 0, witir jumps straight to 3. From any other value it adds 2, so 3
                        // becomes 5 and witir stays odd.
                        nilaiAwalWitir = Integer.valueOf(nilai.getText().toString())+3;
                    }
                    else{
                        nilaiAwalWitir = Integer.valueOf(nilai.getText().toString())+2;
                    }
                    nilai.setText(String.valueOf(nilaiAwalWitir));
                }
                else if(text.getText().toString().equalsIgnoreCase("Majelis ilmu")||text.getText().toString().equalsIgnoreCase("Kitab")||text.getText().toString().contains("TV")||text.getText().toString().contains("Internet")){
                    nilaiAwalTolabulIlmi = Integer.valueOf(nilai.getText().toString())+30;
                    nilai.setText(String.valueOf(nilaiAwalTolabulIlmi));
                }
                else if(text.getText().toString().equalsIgnoreCase("Istighfar")||text.getText().toString().contains("Subhanallah")||text.getText().toString().equalsIgnoreCase("Sholawat nabi")){
                    nilaiIstigfar = Integer.valueOf(nilai.getText().toString())+1;
                    nilai.setText(String.valueOf(nilaiIstigfar));
                }
                else{
                    nilaiIstigfar = Integer.valueOf(nilai.getText().toString())+1;
                    nilai.setText(String.valueOf(nilaiIstigfar));
                }
            }
        });

        minusBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(text.getText().toString().contains("tahajud")||text.getText().toString().contains("duha")){
                    // Any result of 0 or below snaps back to 2, so tahajud/duha never go below 2.
                    // For example, 2 minus 2 gives 0, which becomes 2.
                    nilaiAwal = Integer.valueOf(nilai.getText().toString())-2;
                    if(nilaiAwal<=0){
                        nilaiAwal = 2;
                    }
                    nilai.setText(String.valueOf(nilaiAwal));
                }
                else if(text.getText().toString().contains("witir")){
                    // Any result of 3 or below becomes 3. For example, 5 becomes 3, and 3 minus 2
                    // gives 1, which is raised back to 3.
                    nilaiAwalWitir = Integer.valueOf(nilai.getText().toString())-2;
                    if(nilaiAwalWitir<=3){
                        nilaiAwalWitir = 3;
                    }
                    nilai.setText(String.valueOf(nilaiAwalWitir));
                }
                else if(text.getText().toString().equalsIgnoreCase("Majelis ilmu")||text.getText().toString().equalsIgnoreCase("Kitab")||text.getText().toString().contains("TV")||text.getText().toString().contains("Internet")){
                    // Study minutes go down by 30 and stop at 0. For example, 30 becomes 0.
                    nilaiAwalTolabulIlmi = Integer.valueOf(nilai.getText().toString())-30;
                    if(nilaiAwalTolabulIlmi<=0){
                        nilaiAwalTolabulIlmi = 0;
                    }
                    nilai.setText(String.valueOf(nilaiAwalTolabulIlmi));
                }
                else if(text.getText().toString().equalsIgnoreCase("Istighfar")||text.getText().toString().contains("Subhanallah")||text.getText().toString().equalsIgnoreCase("Sholawat nabi")){
                    // Dhikr and the fallback category go down by 1 with a floor of 0.
                    nilaiIstigfar = Integer.valueOf(nilai.getText().toString())-1;
                    if(nilaiIstigfar<=0){
                        nilaiIstigfar = 0;
                    }
                    nilai.setText(String.valueOf(nilaiIstigfar));
                }
                else{
                    nilaiIstigfar = Integer.valueOf(nilai.getText().toString())-1;
                    if(nilaiIstigfar<=0){
                        nilaiIstigfar = 0;
                    }
                    nilai.setText(String.valueOf(nilaiIstigfar));
                }
            }
        });

        final Button simpanButton = (Button) dialog.findViewById(R.id.dialogButtonSimpan);
        TextView jml = (TextView) dialog.findViewById(R.id.jumlah);
        // Only deeds with a unit get the counter, the spinner and the save button. The label
        // starts from the stored count, overriding the counter value set above.
        if(amal.getUkuran()!=null && !"".equalsIgnoreCase(amal.getUkuran())) {
            Log.d("editHalo2", String.valueOf(amal.getJumlah()));
            plusBt.setVisibility(View.VISIBLE);
            minusBt.setVisibility(View.VISIBLE);
            nilai.setVisibility(View.VISIBLE);
            jml.setVisibility(View.VISIBLE);
            simpanButton.setVisibility(View.VISIBLE);
            jml.setText(amal.getUkuran());
            Log.d("namanya",amal.getNama());

            // Shows "Halaman" as the unit for this exact name, matching the row display.
            if(amal.getNama().equalsIgnoreCase("Baca Alqur'an")){
                jml.setText("Halaman");
            }

            edit.setText("" + amal.getJumlah());
            nilai.setText(""+amal.getJumlah());
            // knowSelection turns the stored count into a spinner index for the list built by
            // createShowBoxSpinner.
            editSpinner.setSelection(knowSelection(amal.getNama(),amal.getJumlah()));

            // Maps the stored theme name to its index in the theme spinner.
            if(amal.getTema()!=null){
                Log.d("amal tema", amal.getTema());
                spTema.setSelection(knowSelectionTema(amal.getTema()));
            }



        }else{
            // Without a unit the dialog has no editing controls and no save button, so it only
            // shows the title and the info links.
            Log.d("editHalo", String.valueOf(amal.getJumlah()));
            plusBt.setVisibility(View.GONE);
            minusBt.setVisibility(View.GONE);
            nilai.setVisibility(View.GONE);
            editSpinner.setVisibility(View.GONE);
            simpanButton.setVisibility(View.GONE);
            jml.setVisibility(View.GONE);
        }

        //jika dialog ada dalil
        TextView dalil = (TextView) dialog.findViewById(R.id.dalil);
        // The tag carries the deed to the click handler, which uses its dalil key to fetch the
        // record.
        dalil.setTag(amal);
        dalil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Amal a = (Amal)v.getTag();
                Log.d("a.getDalil", String.valueOf(a.getDalil()));
                Dalil dataDalil = dbHelper.getDalil(a.getDalil());
                // Falls back to a placeholder message when there is no record or the record has no
                // dalil text.
                if(dataDalil!=null && dataDalil.getDalil()!=null){
                    createAlertDialog(dataDalil.getDalil());
                }
                else{
                    createAlertDialog("Dalil Belum Tersedia");
                }

            }
        });

        //jika dialog ada mutiara salaf
        TextView mutiara = (TextView) dialog.findViewById(R.id.mutiara);
        mutiara.setTag(amal);
        mutiara.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Amal a = (Amal)v.getTag();
                // Uses the same Dalil record but shows its keutamaan field instead.
                Dalil dataDalil = dbHelper.getDalil(a.getDalil());
                if(dataDalil!=null && dataDalil.getKeutamaan()!=null){
                    createAlertDialog(dataDalil.getKeutamaan());
                }
                else{
                    createAlertDialog("Mutiara Salaf Belum Tersedia");
                }

            }
        });


        simpanButton.setTag(amal);
        simpanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Amal a = (Amal)v.getTag();
                // Parses the label as the new count and saves it before redrawing.
                a.setJumlah(Integer.valueOf(nilai.getText().toString()));
                mHelper.updateJumlah(a);

                // Study-type deeds also save selectedTema. If the theme spinner never reported a
                // selection, that value is null.
                if(a.getNama().contains("Majelis ilmu")||a.getNama().contains("Kitab")||a.getNama().contains("TV & Radio")||a.getNama().contains("Internet / Media sosial")){
                    a.setTema(selectedTema);
                    mHelper.updateTema(a);
                }

                // Redraws the list rows so the new count appears, then closes the dialog.
                notifyDataSetChanged();
                dialog.dismiss();

            }
        });

        Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonBack);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the dialog's current window attributes so only the width changes, to full width.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width= WindowManager.LayoutParams.MATCH_PARENT;

        // Study deeds hide both the dalil and mutiara links.
        if(amal.getNama().contains("Majelis")||amal.getNama().contains("Kitab")||amal.getNama().contains("TV")||amal.getNama().contains("Internet")) {
            mutiara.setVisibility(View.GONE);
            dalil.setVisibility(View.GONE);
        }

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }



    /**
     * Fills editSpinner with the allowed values for the deed's category and records each pick in
     * selectedSpinner. knowSelection must walk the same sequences to return matching indices.
     */
    private void createShowBoxSpinner(String namaAmal){
        // tahajud/duha: even numbers 0 to 100, which is 51 entries.
        if(namaAmal.contains("tahajud")||namaAmal.contains("duha")){
            List<String> list = new ArrayList<String>();
            for(int i=0;i<=100;i++){
                if(i%2==0){
                    list.add(String.valueOf(i));
                }
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            editSpinner.setAdapter(dataAdapter);
            editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedSpinner = list.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    selectedSpinner = list.get(0);
                }
            });
        }
        else{
            // witir: 0 followed by the odd numbers 1 to 99, which is 51 entries, so the index of 5
            // is 3 (0, 1, 3, 5).
            if(namaAmal.contains("witir")){
                List<String> list = new ArrayList<String>();
                for(int i=0;i<=100;i++){
                    if(i==0){
                        list.add(String.valueOf(i));
                    }
                    else if(i%2!=0){
                        list.add(String.valueOf(i));
                    }
                }
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                editSpinner.setAdapter(dataAdapter);
                editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        selectedSpinner = list.get(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        selectedSpinner = list.get(0);
                    }
                });
            }
            else{
                // Study deeds: minutes from 0 to 360 in steps of 30, which is 13 entries.
                if(namaAmal.equalsIgnoreCase("Majelis ilmu")||namaAmal.equalsIgnoreCase("Kitab")||namaAmal.contains("TV")||namaAmal.contains("Internet")) {
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i <= 360; i = i + 30) {
                        list.add(String.valueOf(i));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    editSpinner.setAdapter(dataAdapter);
                    editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            selectedSpinner = list.get(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                            selectedSpinner = list.get(0);
                        }
                    });
                }
                else{
                    // Dhikr names: every integer from 0 to 500.
                    if(namaAmal.equalsIgnoreCase("Istighfar")||namaAmal.contains("Subhanallah")||namaAmal.equalsIgnoreCase("Sholawat nabi")){
                        List<String> list = new ArrayList<String>();
                        for(int i=0;i<=500;i++){
                            list.add(String.valueOf(i));
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        editSpinner.setAdapter(dataAdapter);
                        editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedSpinner = list.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                selectedSpinner = list.get(0);
                            }
                        });

                    }
                    else{
                        // Any other deed: every integer from 0 to 120, so each value equals its
                        // own index.
                        List<String> list = new ArrayList<String>();
                        for(int i=0;i<=120;i++) {
                            list.add(String.valueOf(i));
                        }
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(_context, android.R.layout.simple_spinner_item, list);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        editSpinner.setAdapter(dataAdapter);
                        editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectedSpinner = list.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                                selectedSpinner = list.get(0);
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * Installs a CustomAdapter over the given strings, with a listener that does nothing on
     * selection.
     */
    private void setAdapter(String[] list) {

        AmalExpandableListAdapter.CustomAdapter adapterSpinnerList;
        adapterSpinnerList = new AmalExpandableListAdapter.CustomAdapter(_context, R.layout.style_prompt_spinner, list);
        adapterSpinnerList.setDropDownViewResource(R.layout.style_prompt_spinner);
        editSpinner.setAdapter(adapterSpinnerList);
        editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }



    /**
     * Array adapter whose closed view and drop-down rows both come from getCustomView.
     */
    public class CustomAdapter extends ArrayAdapter {

        private Context context;
        private String[] obejects;

        public CustomAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);

            this.context = context;
            this.obejects = objects;
        }

        /**
         * Inflates a new style_prompt_spinner view on each call. It does not reuse convertView or
         * bind the item at the given position.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {

            View layout = LayoutInflater.from(context).inflate(R.layout.style_prompt_spinner, parent, false);

            return layout;
        }

        // This function sets the dropdown view
        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {

            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

    }

    /**
     * Returns the index of the first theme name contained in the argument, checked in list order.
     * An unknown theme gives 0, which is "Umum".
     */
    private int knowSelectionTema(String nama){
        String[] items2={"Umum","Tauhid","Akidah","Akhlak","Fiqih","Muammalah","Tajwid","Faraidh","Musthalahul Hadits","Al-Qur'an","Bahasa Arab"};

        int pos = 0;

        if(nama.contains("Umum")){
            pos=0;
        }
        else if (nama.contains("Tauhid")){
            pos=1;
        }
        else if (nama.contains("Akidah")){
            pos=2;
        }
        else if (nama.contains("Akhlak")){
            pos=3;
        }
        else if (nama.contains("Fiqih")){
            pos=4;
        }
        else if (nama.contains("Muammalah")){
            pos=5;
        }
        else if (nama.contains("Tajwid")){
            pos=6;
        }
        else if (nama.contains("Faraidh")){
            pos=7;
        }
        else if (nama.contains("Musthalahul Hadits")){
            pos=8;
        }
        else if (nama.contains("Al-Qur'an")){
            pos=9;
        }
        else if (nama.contains("Bahasa Arab")){
            pos=10;
        }
        return pos;
    }

    // posisi nilai di spinner; jika tidak ditemukan, jumlah item yang dilewati
    private int knowSelection(String namaAmal, int nilai) {
        // Walks the same value sequence as createShowBoxSpinner while counting positions, and
        // returns the position where the value equals the stored count.
        List<String> list;
        int position = 0;
        // Even values only. For example, a count of 6 passes 0, 2 and 4, so it returns 3.
        if (namaAmal.contains("tahajud") || namaAmal.contains("duha")) {
            list = new ArrayList<String>();
            for (int i = 0; i <= 100; i++) {
                if (i % 2 == 0) {

                    if (i == nilai) {
                        nilai = position;
                        return nilai;
                    }
                    list.add(String.valueOf(i));
                    position++;
                }
            }
        } else {

            // 0 and then the odd values. For example, a count of 5 passes 0, 1 and 3, so it
            // returns 3. A value that is never found, such as 4, returns 51.
            if (namaAmal.contains("witir")) {
                list = new ArrayList<String>();
                for (int i = 0; i <= 100; i++) {
                    if (i == 0) {
                        if (i == nilai) {
                            nilai = position;
                            return nilai;
                        }
                        position++;
                        list.add(String.valueOf(i));
                    } else if (i % 2 != 0) {

                        if (i == nilai) {
                            nilai = position;
                            return nilai;
                        }
                        position++;
                        list.add(String.valueOf(i));
                    }
                }
            } else {
                // Steps of 30. For example, 90 returns 3, and a count that is not a multiple of 30
                // returns 13.
                if (namaAmal.equalsIgnoreCase("Majelis ilmu") || namaAmal.equalsIgnoreCase("Kitab") || namaAmal.contains("TV") || namaAmal.contains("Internet")) {

                    for (int i = 0; i <= 360; i = i + 30) {

                        if (i == nilai) {
                            nilai = position;
                            return nilai;
                        }
                        position++;
                    }
                } else {
                    if (namaAmal.equalsIgnoreCase("Istighfar") || namaAmal.contains("Subhanallah") || namaAmal.equalsIgnoreCase("Sholawat nabi")) {
                        // Position equals value here, so a count of 40 returns 40. A count above
                        // 500 returns 501.
                        for (int i = 0; i <= 500; i++) {
                            if (i == nilai) {
                                nilai = position;
                                return nilai;
                            }
                            position++;
                        }
                    } else {
                        // The fallback list is 0 to 120, where each index equals its value, so the
                        // count itself is returned.
                        return nilai;
                    }
                }
            }
        }
        // Reached only when no value matched. The result is the number of values walked.
        nilai = position;
        return nilai;
    }

    /**
     * Shows the text in a selectable view below two blank lines. setCancelable(false) means only
     * the "Kembali" button closes it.
     */
    private void createAlertDialog(String text){
        final TextView showText = new TextView(_context);
        showText.setText("\n\n"+text);
        showText.setTextIsSelectable(true);
        showText.setBackgroundResource(R.drawable.background_dalil3);
        showText.setPadding(50, 20, 50, 20);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_context, R.style.MyDialogTheme);
        // set isi dari dialog
        alertDialogBuilder.setView(showText).setCancelable(false).setNegativeButton("Kembali",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // jika tombol "back" diklik, maka akan menutup dialog ini
                dialog.cancel();
            }
        });
        // membuat alert dialog dari builder
        AlertDialog alertDialog = alertDialogBuilder.create();
        // menampilkan alert dialog
        alertDialog.show();
        // The button is styled only after show(), because AlertDialog creates its buttons at that
        // point.
        Button bn = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        bn.setWidth(300);
        bn.setBackgroundResource(R.color.biru3);
        bn.setTextColor(Color.WHITE);
        bn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kembali,0,0,0);

    }

    /**
     * Asks for confirmation before deleting a deed. The name is shown in the message and the code
     * selects the deletion.
     */
    private void createAlertDialogHapus(String text, final String kode){
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(_context);
        // set pesan dari dialog
        alertDialogBuilder
                .setMessage("Apa kamu yakin untuk menghapus "+text+" ?")
                .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // jika tombol "OK" diklik, maka amalan dihapus
                mHelper.deleteTaskCode(kode);
                for (int i = 0; i < _listDataHeader.size(); i++) {
                    // Every header with this code is removed. The i-- rechecks the element that
                    // shifted into the freed slot, so a list of [A, B, B, C] loses both Bs.
                    if (kode.equals(_listDataHeader.get(i).getCode())) _listDataHeader.remove(i--);
                }
                // Redraws the list and closes the dialog.
                notifyDataSetChanged();
                dialog.dismiss();
            }
        }).setNegativeButton("Kembali",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // jika tombol "back" diklik, maka akan menutup dialog ini
                dialog.cancel();
            }
        });
        // membuat alert dialog dari builder
        AlertDialog alertDialog = alertDialogBuilder.create();
        // menampilkan alert dialog
        alertDialog.show();
    }


	
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected.
        return true;
    }

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change when a group is deleted, so they are reported as
		// unstable.
		return false;
	}

    /**
     * Holds a row's views so binding skips findViewById. Group rows fill input2 and hapus_data,
     * while child rows fill linChild instead.
     */
    public static class ViewHolder {
        CheckBox name;
        Button input;
        TextView input2;
        ImageButton hapus_data;
        TextView jumlah;
        LinearLayout linChild;
    }

}
