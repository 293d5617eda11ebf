package com.vk.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.snapster.endpoint.foursquare.FoursquareVenue;

/**
 * A place (venue) to attach to a post. JSON keys (ApiPlace__JsonHelper): place_id, name, desc,
 * lat, long and the base "id". Lat and lng are kept as strings. Passed between screens as the
 * Parcelable intent extra "place".
 */
public class ApiPlace extends ApiObject implements Parcelable {

    public String placeId;
    public String name;
    public String desc;
    public String lat;
    public String lng;

    public ApiPlace() {
    }

    /**
     * A Foursquare venue: its id becomes placeId and the first formatted address line the desc.
     */
    public ApiPlace(FoursquareVenue venue) {
        placeId = venue.id;
        name = venue.name;
        if (venue.location != null) {
            lat = String.valueOf(venue.location.lat);
            lng = String.valueOf(venue.location.lng);
            desc = venue.location.textAddress;
        }
    }

    ApiPlace(Parcel in) {
        id = in.readInt();
        placeId = in.readString();
        name = in.readString();
        desc = in.readString();
        lat = in.readString();
        lng = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(placeId);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(lat);
        dest.writeString(lng);
    }

    public static final Parcelable.Creator<ApiPlace> CREATOR = new Parcelable.Creator<ApiPlace>() {
        @Override
        public ApiPlace createFromParcel(Parcel in) {
            return new ApiPlace(in);
        }

        @Override
        public ApiPlace[] newArray(int size) {
            return new ApiPlace[size];
        }
    };
}
