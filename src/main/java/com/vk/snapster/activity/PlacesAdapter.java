/*
 * Fills the location picker's list rows from a list of ApiPlace objects, with a title and an
 * optional description line on each row. setPlaces swaps in a whole new list. The count, the item
 * lookup and the binding all read that same field, so new data shows only after the caller
 * notifies the adapter.
 */
package com.vk.snapster.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vk.api.model.ApiPlace;
import com.vk.snapster.R;
import com.vk.snapster.android.core.Fonts;

import java.util.ArrayList;

/**
 * Rows of the location picker: the place's name and, below it, its description (address).
 */
public class PlacesAdapter extends BaseAdapter {

    private final LocationPickerActivity activity;
    private ArrayList<ApiPlace> places = new ArrayList<ApiPlace>();

    public PlacesAdapter(LocationPickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself; the caller then calls notifyDataSetChanged.
     */
    public void setPlaces(ArrayList<ApiPlace> places) {
        this.places = places;
    }

    public ApiPlace getPlace(int position) {
        return places.get(position);
    }

    @Override
    public int getCount() {
        return places.size();
    }

    @Override
    public Object getItem(int position) {
        return getPlace(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not follow a place when setPlaces changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a newly inflated row gets the medium typeface; a recycled row already has it.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_place, parent, false);
            ((TextView) view.findViewById(R.id.tv_title)).setTypeface(Fonts.getMediumTypeface());
        }
        ApiPlace place = getPlace(position);
        ((TextView) view.findViewById(R.id.tv_title)).setText(place.name);
        TextView desc = (TextView) view.findViewById(R.id.tv_desc);
        desc.setText(place.desc);
        // A null or empty description hides its line. The visibility is set again on every bind
        // because a recycled row may carry the other state.
        desc.setVisibility(TextUtils.isEmpty(place.desc) ? View.GONE : View.VISIBLE);
        return view;
    }
}
