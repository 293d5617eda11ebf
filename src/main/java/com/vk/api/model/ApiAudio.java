/*
 * Audio track fields on top of ApiObject, mapped to JSON by ApiAudio__JsonHelper.
 */
package com.vk.api.model;

public class ApiAudio extends ApiObject {
    public int album_id;
    public String url;
    public String title;
    public String artist;
    public int lyrics_id;
    public int duration;
    public int owner_id;
    public String access_key;
    public int genre;
}
