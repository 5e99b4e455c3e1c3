package com.pridatra.sharebike.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensMainScreenWithBoundViews() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launched = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        assertEquals(MainActivity.class, launched);

        MainActivity main = (MainActivity) Robolectric.buildActivity(launched, launcher).setup().get();
        assertNotNull(main.mMapView);
        assertNotNull(main.llayoutScan);
        assertNotNull(main.cv_oederTip);
        assertEquals(main.iv_scan_code, main.findViewById(com.pridatra.sharebike.R.id.iv_location));
    }
}
