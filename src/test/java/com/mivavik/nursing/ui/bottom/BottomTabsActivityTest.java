/*
 * Checks the launcher activity. Once set up, it shows HomeFragment in the container under a
 * toolbar titled with the app name. CommonUtils.restartApp starts it again as a new, cleared task
 * carrying the bundle's extras, and finishes the current activity.
 */
package com.mivavik.nursing.ui.bottom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.mivavik.nursing.AppTest;
import com.mivavik.nursing.R;
import com.mivavik.nursing.ui.home.HomeFragment;
import com.mivavik.nursing.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start and the restart.
 */
public class BottomTabsActivityTest extends AppTest {

    @Test
    public void launcherShowsHomeUnderAppNameToolbar() {
        BottomTabsActivity activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals("Nursing Study", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void restartAppStartsLauncherAsNewTaskWithBundle() {
        BottomTabsActivity activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        CommonUtils.restartApp(activity, bundle);
        Intent intent = nextStarted();
        assertEquals(BottomTabsActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal exactly NEW_TASK | CLEAR_TASK; any extra flag on the intent fails
        // this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        // The bundle's extras are copied onto the new intent, so the key put above reads back as
        // "value".
        assertEquals("value", intent.getStringExtra("key"));
        assertTrue(activity.isFinishing());
    }
}
