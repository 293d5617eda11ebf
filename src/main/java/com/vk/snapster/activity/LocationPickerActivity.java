/*
 * Lets the user pick a venue near a location and returns it to the caller as the "place" extra.
 * Coordinates come from the "lat"/"lng" extras. When either one is -1, they are read from
 * LocationHelper's last known location on a background thread. Each query change or refresh
 * triggers a Foursquare venue search whose results fill PlacesAdapter, and a footer row offers to
 * add a new place named after the query. View updates go through App.postOnMain because parts of
 * the search run on a background thread.
 */
package com.vk.snapster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vk.api.model.ApiPlace;
import com.vk.snapster.R;
import com.vk.snapster.e.LocationHelper;
import com.vk.snapster.endpoint.foursquare.Foursquare;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Fonts;
import com.vk.snapster.ui.view.LoadingView;
import com.vk.snapster.view.QueryChangeListener;
import com.vk.snapster.view.VkListView;
import com.vk.snapster.view.VkSearchView;

import java.util.ArrayList;

public class LocationPickerActivity extends BaseActivity {

	private VkListView listView;
	TextView emptyText;
	PlacesAdapter adapter;
	VkSearchView searchView;
	LoadingView loadingView;
	View addLocationContainer;
	TextView addLocationTitle;
	/**
	 * Holds the in-flight search so the next one can cancel it. Both callbacks clear it.
	 */
	Foursquare.FoursquareRequest pendingRequest;
	/**
	 * -1 marks a coordinate as not known yet, which makes searchVenues look up the last location.
	 */
	double latitude = -1, longitude = -1;

	final void searchVenues() {
		setLoadingVisible(true);
		// Cancels the previous request, so only the latest query's request stays pending.
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		final Foursquare.FoursquareRequestCallback callback = new Foursquare.FoursquareRequestCallback() {

			@Override
			public void onFailure() {
				setLoadingVisible(false);
				pendingRequest = null;
			}

			@Override
			public void onSuccess(ArrayList<ApiPlace> places) {
				setLoadingVisible(false);
				if (places == null) {
					places = new ArrayList<ApiPlace>();
				}
				// An empty result is replaced by a single placeholder row with "nothing found"
				// text. It has no placeId, so the click handler ignores it.
				if (places.size() == 0) {
					ApiPlace emptyPlace = new ApiPlace();
					emptyPlace.name = getString(R.string.nothing_found);
					emptyPlace.desc = getString(R.string.try_to_change_the_location_name);
					places.add(emptyPlace);
				}
				adapter.setPlaces(places);
				adapter.notifyDataSetChanged();
				pendingRequest = null;
			}
		};
		// When the coordinates are unknown, the last location is read off the main thread. A found
		// location is stored so later searches skip this lookup. With no location, the empty text
		// is shown and no request is made.
		if (latitude == -1 || longitude == -1) {
			App.runInBackground(new Runnable() {
				@Override
				public void run() {
					double[] latlng = LocationHelper.getLastLocation();
					if (latlng != null) {
						latitude = latlng[0];
						longitude = latlng[1];
						pendingRequest = Foursquare.getVenues(searchView.getQuery(), latlng[0], latlng[1], callback);
						setEmptyTextVisible(false);
					} else {
						setLoadingVisible(false);
						setEmptyTextVisible(true);
					}
				}
			});
		} else {
			pendingRequest = Foursquare.getVenues(searchView.getQuery(), latitude, longitude, callback);
			setLoadingVisible(false);
			setEmptyTextVisible(false);
		}
	}

	/**
	 * Posts to the main thread because the background runnable in searchVenues calls this method.
	 */
	private void setEmptyTextVisible(final boolean visible) {
		App.postOnMain(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					emptyText.setVisibility(View.VISIBLE);
				} else {
					emptyText.setVisibility(View.GONE);
				}
			}
		});
	}

	final void setLoadingVisible(final boolean visible) {
		App.postOnMain(new Runnable() {
			@Override
			public void run() {
				if (visible) {
					loadingView.setVisibility(View.VISIBLE);
					loadingView.show();
				} else {
					loadingView.setVisibility(View.GONE);
					loadingView.hide();
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_picker);
		setupToolbar(null);
		toolbar.inflateMenu(R.menu.menu_location_picker);
		toolbar.getMenu().findItem(R.id.action_update_location).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem arg0) {
				// Resetting both coordinates to -1 forces searchVenues to read the last location
				// again.
				latitude = -1;
				longitude = -1;
				searchVenues();
				return true;
			}
		});
		searchView = new VkSearchView(this);
		toolbar.addView(searchView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		searchView.setHint(getString(R.string.location_search));
		searchView.setQueryChangeListener(new QueryChangeListener() {
			@Override
			public void onQuerySubmitted(String query) {

			}

			@Override
			public void onQueryChanged(String query) {
				// Every query change starts a new search, which cancels the one still pending.
				searchVenues();
				if (!TextUtils.isEmpty(query)) {
					addLocationContainer.setVisibility(View.VISIBLE);
					addLocationTitle.setText(getString(R.string.add) + " \"" + query + "\"");
				} else {
					addLocationContainer.setVisibility(View.GONE);
				}
			}
		});
		listView = (VkListView) findViewById(R.id.list);
		emptyText = (TextView) findViewById(R.id.tv_cant_determine_location);
		loadingView = (LoadingView) findViewById(R.id.lv_loading);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Positions 0..count-1 are adapter rows. Position count is the footer, because it
				// is added after the adapter rows. Rows without a placeId, such as the
				// placeholder, do nothing.
				if (i >= 0 && i < adapter.getCount()) {
					ApiPlace place = adapter.getPlace(i);
					if (!TextUtils.isEmpty(place.placeId)) {
						Intent intent = new Intent();
						intent.putExtra("place", place);
						setResult(RESULT_OK, intent);
						finish();
					}
				} else if (i == adapter.getCount()) {
					// footer item: add a new place named after the query
					ApiPlace place = new ApiPlace();
					place.name = searchView.getQuery();
					// The new place carries the current coordinates as strings. They are "-1.0" if
					// the location was never determined.
					place.lat = String.valueOf(latitude);
					place.lng = String.valueOf(longitude);
					Intent intent = new Intent();
					intent.putExtra("place", place);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		// The footer stays hidden until the query is non-empty.
		View footerView = LayoutInflater.from(this).inflate(R.layout.layout_add_location, null);
		addLocationContainer = footerView.findViewById(R.id.fl_container);
		addLocationTitle = (TextView) footerView.findViewById(R.id.tv_title);
		addLocationTitle.setTypeface(Fonts.getMediumTypeface());
		addLocationContainer.setVisibility(View.GONE);
		listView.addFooterView(footerView);

		adapter = new PlacesAdapter(this);
		listView.setAdapter(adapter);

		// Without these extras both values stay -1, so the first search looks up the last
		// location.
		latitude = getIntent().getDoubleExtra("lat", -1);
		longitude = getIntent().getDoubleExtra("lng", -1);
		searchVenues();
	}

}
