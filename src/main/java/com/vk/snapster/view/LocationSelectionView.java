/*
 * Shows a tappable location row that either prompts the user to pick a location or shows the
 * chosen place with a clear button. Tapping the row starts LocationPickerActivity for a result and
 * passes defaultLat and defaultLng as extras. The place that comes back must be handed to
 * selectPlace by whoever receives that result. selectPlace tells the registered callback only when
 * its flag is true, then formats a label and passes it to setLocation, which decides which child
 * views are visible.
 */
package com.vk.snapster.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.api.model.ApiPlace;
import com.vk.snapster.R;
import com.vk.snapster.activity.LocationPickerActivity;
import com.vk.snapster.ui.view.RobotoMediumTextView;

public class LocationSelectionView extends FrameLayout {

    /**
     * Guards initViews so that inflation and listener wiring run once per instance.
     */
    private boolean initialized = false;

    private LinearLayout container;

    private RobotoMediumTextView specifyLocationText;

    private TextView titleText;

    private View clearView;

    private LocationSelectionCallback selectionCallback;

    /**
     * defaultLat and defaultLng both start at -1 and go unchanged into the picker intent until
     * setDefaultLat or setDefaultLng is called.
     */
    double defaultLat = -1;

    double defaultLng = -1;

    public LocationSelectionView(Context context) {
        super(context);
        initViews();
    }

    public LocationSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LocationSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;

            // Inflated with a null parent and then added explicitly, so the layout root must be a
            // LinearLayout for the cast to succeed.
            container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_specify_location, null);
            addView(container);

            specifyLocationText = (RobotoMediumTextView) container.findViewById(R.id.tv_specify_location);
            titleText = (TextView) container.findViewById(R.id.tv_location_title);
            // The title starts hidden, and setLocation toggles it from then on.
            titleText.setVisibility(GONE);
            clearView = container.findViewById(R.id.clear);
            clearView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing passes true, so the callback receives null and the row goes back to
                    // the prompt state.
                    selectPlace(null, true);
                }
            });
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so this view must be created with an
                    // Activity context or the click throws ClassCastException.
                    Activity context = (Activity) getContext();
                    Intent intent = new Intent(context, LocationPickerActivity.class);
                    intent.putExtra("lat", defaultLat);
                    intent.putExtra("lng", defaultLng);
                    // request code of the location picker result
                    context.startActivityForResult(intent, 27345);
                }
            });
        }
    }

    /**
     * The lp flag decides whether the callback hears about the change, and false only updates the
     * label. A place named "Park" with desc "Center" yields "Park, Center", and with an empty desc
     * it yields just "Park".
     */
    public void selectPlace(ApiPlace place, boolean lp) {
        if (selectionCallback != null && lp)
            selectionCallback.onLocationSelected(place);
        if (place == null) {
            setLocation(null);
        } else {
            if (!TextUtils.isEmpty(place.desc))
                setLocation(place.name + ", " + place.desc);
            else
                setLocation(place.name);
        }
    }

    public void setDefaultLat(double defaultLat) {
        this.defaultLat = defaultLat;
    }

    public void setDefaultLng(double defaultLng) {
        this.defaultLng = defaultLng;
    }

    /**
     * A null or empty string shows the prompt and hides the title and the clear button. Any other
     * text shows in the title, with the clear button visible.
     */
    public void setLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            specifyLocationText.setVisibility(VISIBLE);
            titleText.setVisibility(GONE);
            clearView.setVisibility(GONE);
        } else {
            specifyLocationText.setVisibility(GONE);
            titleText.setVisibility(VISIBLE);
            clearView.setVisibility(VISIBLE);
            titleText.setText(location);
        }
    }

    public void setLocationSelectionCallback(LocationSelectionCallback callback) {
        this.selectionCallback = callback;
    }
}
