package com.mivavik.nursing.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.nursing.ui.bottom.BottomTabsActivity;

/**
 * App-wide helpers.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Starts the launcher screen with the bundle as a new task, ending the current one.
     */
    public static void restartApp(Activity activity, Bundle bundle) {
        Intent intent = BottomTabsActivity.getStartIntent(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
}
