package com.mivavik.nursing.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The app's stored state: the user, the plan flag (a paid or free plan in force) and the start of
 * the one 24-hour free plan.
 */
public class DataManager {

    public static final long FREE_PLAN_MILLIS = 24 * 60 * 60 * 1000L;

    private static final String PREF_USER_UUID = "user_uuid";
    private static final String PREF_SUBS_PURCHASED = "in_app_subs_purchased";
    private static final String PREF_FREE_PLAN_START = "free_plan_start";

    private final SharedPreferences prefs;

    @Inject
    public DataManager(Context context) {
        prefs = context.getSharedPreferences("nursing_prefs", Context.MODE_PRIVATE);
    }

    public boolean isInAppSubsPurchased() {
        return prefs.getBoolean(PREF_SUBS_PURCHASED, false);
    }

    public void setInAppSubsPurchased(boolean purchased) {
        prefs.edit().putBoolean(PREF_SUBS_PURCHASED, purchased).apply();
    }

    /**
     * The user's id, made on first use and kept until logout.
     */
    public String getCurrentUserUuid() {
        String uuid = prefs.getString(PREF_USER_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(PREF_USER_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * When the free plan started, in milliseconds; 0 if it never did.
     */
    public long getFreePlanStartTime() {
        return prefs.getLong(PREF_FREE_PLAN_START, 0);
    }

    public void setFreePlanStartTime(long time) {
        prefs.edit().putLong(PREF_FREE_PLAN_START, time).apply();
    }

    public boolean isAppPurchasedOrFreeFor24Hour() {
        long start = getFreePlanStartTime();
        return isInAppSubsPurchased() || (start > 0 && System.currentTimeMillis() - start < FREE_PLAN_MILLIS);
    }

    /**
     * Forgets the user and the plan flag; the free plan's start stays, so it is offered once only.
     */
    public void logout() {
        prefs.edit().remove(PREF_USER_UUID).remove(PREF_SUBS_PURCHASED).apply();
    }
}
