/*
 * Adapts a list of RekapHarianItem records to an AdapterView for the Qur'an summary screen. Each
 * entry is drawn with the item_rekap_quran layout, with its tanggal and poin put into two text
 * views. The adapter keeps the caller's list by reference, and swapItems points it at a new list
 * and asks views to refresh.
 */
package com.belretec.amalanharianmuslim2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.R;
import com.belretec.amalanharianmuslim2.db.TaskDbHelper;
import com.belretec.amalanharianmuslim2.model.RekapHarianItem;

import java.util.ArrayList;

public class RekapQuranAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<RekapHarianItem> objects;

    private TaskDbHelper mHelper;

    public RekapQuranAdapter(Context context, ArrayList<RekapHarianItem> taskList) {
        ctx = context;
        objects = taskList;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mHelper = new TaskDbHelper(context);
    }

    /**
     * Only the reference changes, so later edits to newItems by its owner show up here too. Null
     * is not accepted, because getCount dereferences the list.
     */
    public void swapItems(ArrayList<RekapHarianItem> newItems) {
        this.objects = newItems;
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }
    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they are not stable across swaps or list edits.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflating with attachToRoot false lets the AdapterView attach the row itself. Reused
        // rows skip inflation and lookups by reading the cached holder from the tag.
        if (convertView == null) {
            convertView = lInflater.inflate(R.layout.item_rekap_quran, parent, false);
            holder = new ViewHolder();
            holder.tanggal = (TextView) convertView.findViewById(R.id.tanggal);
            holder.poin = (TextView) convertView.findViewById(R.id.poin);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RekapHarianItem p = objects.get(position);

        holder.tanggal.setText(p.getTanggal());
        holder.poin.setText(p.getPoin());

        return convertView;
    }

    /**
     * Caches the row's text views so rebinding a recycled row avoids repeated view lookups.
     */
    private class ViewHolder {
        TextView rekapJudul;
        TextView tanggal;
        TextView poin;


    }
}
