// Stand-in for Firebase's com.google.firebase.iid.FirebaseInstanceId (Firebase servers are not on this machine): the token is generated locally (none while the device has no network, as Firebase's servers are out of reach then), kept in the app's preferences, and a new one is announced to the app's INSTANCE_ID_EVENT service.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class FirebaseInstanceId {
    static final String ACTION_TOKEN_REFRESH = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final String PREFS = "com.google.android.gms.appid";

    private static FirebaseInstanceId instance;

    private final Application context = ActivityThread.currentApplication();
    private final SecureRandom random = new SecureRandom();
    private String id;
    private String token;

    private FirebaseInstanceId() {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = prefs.getString("id", null);
            token = prefs.getString("token", null);
        }
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public synchronized String getId() {
        if (id == null) {
            id = randomString(8);
            save();
        }
        return id;
    }

    /** The push token; made once, then kept until the app's data is cleared. */
    public String getToken() {
        boolean created = false;
        String result;
        synchronized (this) {
            if (token == null && !online()) {
                // Firebase can't make a first token without a network: the token is not available yet
                return null;
            }
            if (token == null) {
                token = getId() + ":APA91b" + randomString(100);
                save();
                created = true;
            }
            result = token;
        }
        if (created && context != null) {
            try {
                context.startService(new Intent(ACTION_TOKEN_REFRESH).setPackage(context.getPackageName()));
            } catch (IllegalStateException e) {
                // A background app may not start services; the token is still returned.
            }
        }
        return result;
    }

    private boolean online() {
        android.net.ConnectivityManager connectivity = context == null ? null
                : (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return connectivity == null || network != null && network.isConnected();
    }

    private String randomString(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        return Base64.encodeToString(buffer, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private void save() {
        if (context != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("id", id).putString("token", token).apply();
        }
    }
}
