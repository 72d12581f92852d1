/*
 * Supplies an ExpandableListView with String headers, each of which expands into the MasterSetahun
 * entries stored under that header in a map. Every group or child lookup takes two steps: a group
 * position picks a header string from the list, and that string keys into the map. So each header
 * needs a map entry, or getChildrenCount and getChild throw NullPointerException. Group rows and
 * child rows share one inflated layout and only have their text changed.
 */
package com.belretec.amalanharianmuslim2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belretec.amalanharianmuslim2.R;
import com.belretec.amalanharianmuslim2.model.MasterSetahun;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader; // nama bulan
    // amalan setahun per nama bulan
    private HashMap<String, List<MasterSetahun>> _listDataChild;

    public ExpandableListAdapter(Context context, List<String> listDataHeader,
                                 HashMap<String, List<MasterSetahun>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // For example, group 1 and child 0 give the second header's list, then the first
        // MasterSetahun in it.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        MasterSetahun child = (MasterSetahun) getChild(groupPosition, childPosition);
        // A child row shows only the entry's ibadah text.
        return getTextView(child.getIbadah(), convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts children through the same header-to-map lookup, so a header without a list here
        // throws.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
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
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        return getTextView((String) getGroup(groupPosition), convertView, parent);
    }

    private View getTextView(String text, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, so the layout is inflated only for brand-new
        // rows.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent supplies layout params, while attachToRoot false leaves attaching the
            // row to the list itself.
            convertView = inflater.inflate(R.layout.list_dalil, parent, false);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Position-based ids change whenever the data is reordered, so they cannot be called
        // stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
