// Stand-in for the IM demo module tlslibrary (not served): account service: remembers the last user and its sig (in SharedPreferences once initialised).
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class TLSService {
    private static final TLSService INSTANCE = new TLSService();
    private final Map<String, String> sigs = new HashMap<>();
    private String lastUser;
    private SharedPreferences prefs;

    public static TLSService getInstance() {
        return INSTANCE;
    }

    synchronized void init(Context context) {
        prefs = context.getSharedPreferences("tls_service", Context.MODE_PRIVATE);
        lastUser = prefs.getString("last", lastUser);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith("sig_")) sigs.put(e.getKey().substring(4), String.valueOf(e.getValue()));
        }
    }

    public synchronized void save(String identifier, String userSig) {
        lastUser = identifier;
        sigs.put(identifier, userSig);
        if (prefs != null) prefs.edit().putString("last", identifier).putString("sig_" + identifier, userSig).apply();
    }

    public synchronized String getLastUserIdentifier() {
        return lastUser;
    }

    public synchronized String getUserSig(String identifier) {
        return identifier == null ? null : sigs.get(identifier);
    }

    public synchronized boolean needLogin(String identifier) {
        return getUserSig(identifier) == null;
    }
}
