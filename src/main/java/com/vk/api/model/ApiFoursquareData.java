/*
 * Holds a client id and secret; toString prints both on one braced line.
 */
package com.vk.api.model;

public class ApiFoursquareData {
	public String clientId;
	public String secret;

    @Override
    public String toString() {
        return "ApiFoursquareData{" +
                "clientId='" + clientId + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}
