/*
 * Configures OkHttp for the app. At startup, installSystemDns uses reflection to replace OkHttp's
 * static Dns.SYSTEM resolver with SystemDnsResolver. createHttpClient builds a client with
 * 15-second timeouts, redirects followed, a network interceptor and a TLS context of its own.
 * Failures in either method are passed to Logger, whose methods do nothing.
 */
package com.vk.snapster.android.core;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class HttpClients {

    public static void installSystemDns() {
        try {
            // Because the static field is replaced, every client that falls back to Dns.SYSTEM
            // resolves hosts through SystemDnsResolver.
            Field host = Dns.class.getDeclaredField("SYSTEM");
            host.setAccessible(true);
            host.set(null, new SystemDnsResolver());
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    public static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15000, TimeUnit.MILLISECONDS);
        builder.readTimeout(15000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(15000, TimeUnit.MILLISECONDS);
        builder.followRedirects(true);
        builder.followSslRedirects(true);

        // OkHttp runs network interceptors on each request that goes over the network, including
        // the requests for followed redirects.
        builder.addNetworkInterceptor(new NetworkInterceptor());

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null for the key managers, trust managers and random source makes the
            // context use the platform defaults.
            sslContext.init(null, null, null);
            // Under the JSSE rules, a cache size of 0 means no limit; the session timeout is given
            // in seconds, so 60 * 15 is 15 minutes.
            sslContext.getClientSessionContext().setSessionCacheSize(0);
            sslContext.getClientSessionContext().setSessionTimeout(60 * 15);

            builder.sslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return builder.build();
    }
}
