/*
 * Implements OkHttp's Dns lookup with InetAddress.getAllByName and returns every address it gives.
 */
package com.vk.snapster.android.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * Resolves host names with the platform resolver.
 */
final class SystemDnsResolver implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null name fails as an UnknownHostException, the type a Dns lookup throws.
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
