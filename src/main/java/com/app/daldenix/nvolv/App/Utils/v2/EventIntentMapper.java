/*
 * Keeps one static map, shared by all instances, from screen name strings to Intent objects.
 */
package com.app.daldenix.nvolv.App.Utils.v2;

import android.content.Intent;

import java.util.HashMap;

public class EventIntentMapper {

    public static HashMap<String,Intent> intentHashMap = new HashMap<String,Intent>();

    public void getEventIntentHashMap(String screen){
        intentHashMap.get(screen);
    }

}
