/*
 * Holds a user's counts. Every counter starts at NO_COUNTER (-1), so a count the JSON never
 * supplied stays distinct from a real zero.
 */
package com.vk.api.model;

public class ApiUser$UserCounters
   {
     public static final int NO_COUNTER = -1;
     public int albums = -1;
     public int audios = -1;
     public int followers = -1;
     public int friends = -1;
     public int groups = -1;
     public int mutual_friends = -1;
     public int notes = -1;
     public int online_friends = -1;
     public int pages = -1;
     public int photos = -1;
     public int subscriptions = -1;
     public int user_videos = -1;
     public int videos = -1;
   }
