/*
 * Reads the active network's connection state and type name off the main thread. It keeps them for
 * isConnected and for fillBuilder, which adds the type to a request only when it is non-empty.
 */
package ru.pelraro.android.mytracker.providers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import ru.pelraro.android.mytracker.TrackerLog;
import ru.pelraro.android.mytracker.builders.RequestBuilder;

public final class NetworkInfoDataProvider extends DataProvider {
    private boolean connected;
    private String networkType;

    @Override
    public void fillBuilder(RequestBuilder builder) {
        if (networkType != null && !networkType.equals("")) {
            builder.setConnectionType(networkType);
        }
    }

    /**
     * False until a collectData run has finished off the main thread.
     */
    public boolean isConnected() {
        return connected;
    }

    public void collectData(Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            TrackerLog.log("NetworkInfoDataProvider: You must not call collectData method from main thread");
            return;
        }
        // These defaults stand if permission is missing: connected stays true and the empty type
        // makes fillBuilder add nothing.
        connected = true;
        networkType = "";

        try {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            if (networkInfo != null) {
                connected = networkInfo.isConnected();
                networkType = networkInfo.getTypeName();
            } else {
                // No active network means not connected, and the type stays empty.
                connected = false;
            }
        } catch (SecurityException e) {
            TrackerLog.log("No permissions for access to network state");
        }
    }
}
