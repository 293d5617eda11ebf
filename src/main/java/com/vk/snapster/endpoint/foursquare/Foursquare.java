/*
 * Looks up nearby places for a coordinate and an optional text query, and caches the results in
 * memory by rounded position. getVenues answers from the cache or queues a FoursquareRequest on
 * one background thread. That request may first ask the VK chronicle.getPlaces method for places
 * and for Foursquare credentials, which it stores in the shared static fields. It then queries the
 * Foursquare venues search, reports those venues back to VK and caches the list. Results and
 * failures reach the FoursquareRequestCallback through App.postOnMain unless the request was
 * canceled.
 */
package com.vk.snapster.endpoint.foursquare;

import android.net.Uri;
import android.text.TextUtils;

import com.vk.api.ApiRequest;
import com.vk.api.model.ApiPlace;
import com.vk.api.response.chronicle.WrappedGetPlacesResponse;
import com.vk.api.response.chronicle.WrappedGetPlacesResponse$GetPlacesResponse;
import com.vk.api.response.common.StubApiResponse;
import com.vk.snapster.android.core.App;
import com.vk.snapster.main.HttpUtils;
import com.vk.snapster.main.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class Foursquare {

    /**
     * Written by FoursquareRequest.run from the chronicle.getPlaces reply; while either credential
     * field is empty, every request first calls chronicle.getPlaces.
     */
    static String foursquareClientId;
    static String foursquareClientSecret;

    /**
     * Keyed by getCacheKey and touched only through the synchronized getFromCache and putToCache;
     * nothing in this class removes entries.
     */
    private static final HashMap<String, ArrayList<ApiPlace>> responseCache = new HashMap<String, ArrayList<ApiPlace>>();
    /**
     * A single worker thread, so queued requests run one at a time in submission order.
     */
    private static final ExecutorService foursquareThread = Executors.newSingleThreadExecutor();

    /**
     * Truncates the coordinates to three decimals so that nearby points share an entry. Query
     * "cafe" at 55.75583, 37.61729 gives "cafe;55.755;37.617", and an empty query gives just
     * "55.755;37.617".
     */
    static String getCacheKey(String query, double lat, double lng) {
        lat = roundResult(lat, 3);
        lng = roundResult(lng, 3);
        String ll = lat + ";" + lng;
        return TextUtils.isEmpty(query) ? ll : query + ";" + ll;
    }

    private static synchronized ArrayList<ApiPlace> getFromCache(String cacheKey) {
        return responseCache.get(cacheKey);
    }

    /**
     * Checks the cache on the caller's thread. On a hit it posts the cached list to the callback
     * on the main thread and returns null. On a miss it returns the queued request so the caller
     * can cancel it.
     */
    public static FoursquareRequest getVenues(String query, double lat, double lng, final FoursquareRequestCallback callback) {
        final ArrayList<ApiPlace> fromCache = getFromCache(getCacheKey(query, lat, lng));
        FoursquareRequest request = null;
        if (fromCache != null) {
            App.postOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(fromCache);
                }
            });
        } else {
            request = new FoursquareRequest(query, lat, lng, callback);
            foursquareThread.submit(request);
        }
        return request;
    }

    static synchronized void putToCache(String cacheKey, ArrayList<ApiPlace> response) {
        responseCache.put(cacheKey, response);
    }

    // truncates the value to the given number of decimal places
    private static double roundResult(double l, int decimalPlace) {
        // toPlainString avoids exponent notation such as 1.0E-4, so cutting the text at the
        // decimal point also works for very small values.
        String sl = BigDecimal.valueOf(l).toPlainString();
        if (sl.contains(".")) {
            String decimals = sl.substring(sl.indexOf(".") + 1);
            if (decimals.length() > decimalPlace) {
                // Keeps the integer part plus decimalPlace digits without rounding. For example,
                // 37.61729 becomes "37.617" and -0.12789 becomes "-0.127"; values with fewer
                // digits are returned unchanged.
                decimals = sl.substring(0, sl.indexOf(".") + 1 + decimalPlace);
                l = Double.parseDouble(decimals);
            }
        }
        return l;
    }

    /**
     * Null or empty lists send nothing. Each place is converted with JsonUtils.toJson, and places
     * that fail to convert are left out. Any failure of the chronicle.setPlaces call is swallowed,
     * so it never changes what the callback receives.
     */
    static void sendPlacesToVk(final ArrayList<ApiPlace> venues) {
        if (venues != null && venues.size() > 0) {
            App.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (ApiPlace place : venues) {
                            try {
                                jsonArray.put(new JSONObject(JsonUtils.toJson(place)));
                            } catch (Exception ignored) {
                            }
                        }
                        ApiRequest.create("chronicle.setPlaces", StubApiResponse.class)
                                .param("places", jsonArray.toString()).exec();
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Runnable queued by getVenues; it holds one lookup and its callback.
     */
    public static class FoursquareRequest implements Runnable {

        private final double lat;
        private final double lng;
        final String query;
        final FoursquareRequestCallback foursquareRequestCallback;
        /**
         * Volatile and also read and written through synchronized accessors; cancel sets it, and
         * nothing clears it.
         */
        private volatile boolean isCanceled;

        public FoursquareRequest(String query, double lat, double lng, FoursquareRequestCallback foursquareRequestCallback) {
            this.query = query;
            this.foursquareRequestCallback = foursquareRequestCallback;
            this.lat = lat;
            this.lng = lng;
        }

        /**
         * Does not interrupt network calls in progress. It only stops run from starting and
         * suppresses the callback; results fetched anyway are still cached and reported to VK.
         */
        public synchronized void cancel() {
            isCanceled = true;
        }

        public synchronized boolean isCanceled() {
            return isCanceled;
        }

        @Override
        public void run() {
            // Skips all work if the request was canceled while waiting in the executor queue.
            if (isCanceled()) {
                return;
            }
            try {
                final ArrayList<ApiPlace> list = new ArrayList<ApiPlace>();
                // Asks VK when the credentials are not known yet or when there is no query. The
                // reply refreshes both credentials and, for an empty query, supplies the places.
                if (TextUtils.isEmpty(Foursquare.foursquareClientId) || TextUtils.isEmpty(Foursquare.foursquareClientSecret) || TextUtils.isEmpty(query)) {
                    ApiRequest.create("chronicle.getPlaces", WrappedGetPlacesResponse.class)
                            .param("latitude", String.valueOf(lat))
                            .param("longitude", String.valueOf(lng))
                            .withCallback(new ApiRequest.Callback<WrappedGetPlacesResponse$GetPlacesResponse>() {
                                @Override
                                public void onSuccess(WrappedGetPlacesResponse$GetPlacesResponse response) {
                                    Foursquare.foursquareClientId = response.foursquareData.clientId;
                                    Foursquare.foursquareClientSecret = response.foursquareData.secret;
                                    if (TextUtils.isEmpty(query)) {
                                        list.addAll(response.places.items);
                                    }
                                }

                                // A VK failure leaves the list empty and the credentials
                                // unchanged, so the Foursquare search below still runs.
                                @Override
                                public void onFailure(int errorCode, String errorMsg) {
                                }
                            }).execSync();
                }
                // VK places are used only for an empty query that got at least one place. An empty
                // VK list falls through to a Foursquare search without a query parameter.
                if (TextUtils.isEmpty(query) && list.size() > 0) {
                    //return list as is from vk
                } else {
                    String client_id, client_secret;
                    if (TextUtils.isEmpty(Foursquare.foursquareClientId) || TextUtils.isEmpty(Foursquare.foursquareClientSecret)) {
                        // fall back to the built-in credentials
                        client_id = "YOUR_FOURSQUARE_CLIENT_ID";
                        client_secret = "YOUR_FOURSQUARE_CLIENT_SECRET";
                    } else {
                        client_id = Foursquare.foursquareClientId;
                        client_secret = Foursquare.foursquareClientSecret;
                    }

                    // Searches for up to 30 venues around lat,lng with checkin intent; the query
                    // parameter is added only when one is present.
                    Uri.Builder builder = Uri.parse("https://api.foursquare.com/v2/venues/search")
                            .buildUpon().appendQueryParameter("ll", lat + "," + lng)
                            .appendQueryParameter("limit", "30")
                            .appendQueryParameter("v", "20150520")
                            .appendQueryParameter("intent", "checkin")
                            .appendQueryParameter("client_id", client_id)
                            .appendQueryParameter("client_secret", client_secret);
                    if (!TextUtils.isEmpty(query)) {
                        builder.appendQueryParameter("query", query);
                    }
                    // A reply without a response or venues object makes the loop below throw,
                    // which the catch reports as onFailure.
                    WrappedFoursquareVenuesResponse wrappedFoursquareVenuesResponse = JsonUtils.fromJson(HttpUtils.getString(builder.build().toString()),
                            WrappedFoursquareVenuesResponse.class);
                    list.clear();
                    FoursquareVenue foursquareVenue;
                    // The update clause adds the venue read in the body, so each venue is wrapped
                    // in an ApiPlace in reply order.
                    for (Iterator<FoursquareVenue> iterator = wrappedFoursquareVenuesResponse.response.venues.iterator(); iterator.hasNext(); list.add(new ApiPlace(foursquareVenue))) {
                        foursquareVenue = iterator.next();
                    }
                    // Only Foursquare results are reported; places that came from VK are not sent
                    // back.
                    Foursquare.sendPlacesToVk(list);
                }
                // Cached under the original query even if the request was canceled, so a later
                // identical lookup answers from memory. Failures jump to the catch first and are
                // not cached.
                Foursquare.putToCache(Foursquare.getCacheKey(query, lat, lng), list);
                // Checked here and again on the main thread, because cancel may be called after
                // posting but before the runnable runs.
                if (!isCanceled()) {
                    App.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            if (!isCanceled()) {
                                foursquareRequestCallback.onSuccess(list);
                            }
                        }
                    });
                }
            } catch (Exception ignored) {
                // Any exception, including network and parse errors, is reported once as
                // onFailure, unless the request is canceled by the time the main thread runs it.
                App.postOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCanceled()) {
                            foursquareRequestCallback.onFailure();
                        }
                    }
                });
            }
        }
    }

    /**
     * This class calls both methods only from runnables posted with App.postOnMain. onSuccess may
     * receive an empty list when neither VK nor Foursquare returns places.
     */
    public interface FoursquareRequestCallback {

        public void onSuccess(ArrayList<ApiPlace> list);
        public void onFailure();

    }
}
