/*
 * A panel for picking a place: it shows either a prompt or the chosen place's text with a clear
 * button. setPlace formats an ApiPlace into that text and can report the change to a
 * LocationCallback; taps on the panel and on the clear button go to listener classes built with
 * this view.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.api.model.ApiPlace;
import com.vk.snapster.R;

public class LocationSelectionView extends FrameLayout {

    private boolean initialized = false;

    private LinearLayout contentLayout;
    private TextView titleView;

    private View clearView;

    private RobotoMediumTextView locationView;

    private LocationCallback callback;

    /**
     * Both start at -1 until setDefaultLat or setDefaultLng is called.
     */
    double defaultLat = -1;
    double defaultLng = -1;

    public LocationSelectionView(Context context) {
        super(context);
        init();
    }

    public LocationSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!initialized) {
            initialized = true;

            // Inflated without a parent and then added, so the content is added with FrameLayout's
            // default layout parameters.
            contentLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_specify_location, null);
            addView(contentLayout);

            locationView = (RobotoMediumTextView) contentLayout.findViewById(R.id.tv_specify_location);
            titleView = (TextView) contentLayout.findViewById(R.id.tv_location_title);
            titleView.setVisibility(GONE);
            clearView = contentLayout.findViewById(R.id.clear);
            clearView.setOnClickListener(new LocationClearListener(this));

            // The whole panel is clickable, not only the prompt text.
            setOnClickListener(new LocationClickListener(this));
        }
    }

    /**
     * Отобразить локацию и если notify true - вызвать случай изменения в реализации LocationCallback
     */
    public void setPlace(ApiPlace place, boolean notify) {
        // The callback runs before the text is updated and also receives null when the place is
        // cleared.
        if (callback != null && notify) {
            callback.onPlaceChanged(place);
        }
        if (place == null) {
            setLocation(null);
        } else {
            // A place with title "A" and address "B" shows "A, B"; with an empty address only "A"
            // is shown.
            if (!TextUtils.isEmpty(place.address)) {
                setLocation(place.title + ", " + place.address);
            } else {
                setLocation(place.title);
            }
        }

    }

    public void setDefaultLat(double lat) {
        this.defaultLat = lat;
    }

    public void setDefaultLng(double lng) {
        this.defaultLng = lng;
    }

    /**
     * Отобразить строку локации в панели
     */
    public void setLocation(String location) {
        // Null or empty text brings back the prompt and hides both the title and the clear button;
        // any other text shows them instead.
        if (TextUtils.isEmpty(location)) {
            locationView.setVisibility(VISIBLE);
            titleView.setVisibility(GONE);
            clearView.setVisibility(GONE);
        } else {
            locationView.setVisibility(GONE);
            titleView.setVisibility(VISIBLE);
            clearView.setVisibility(VISIBLE);
            titleView.setText(location);
        }
    }

    /**
     * Установить LocationCallback для прослушки события, отображения локации
     */
    public void setLocationSelectionCallback(LocationCallback callback) {
        this.callback = callback;
    }
}
