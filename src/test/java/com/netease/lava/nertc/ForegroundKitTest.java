package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.foreground.ForegroundService;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RTC-10: the in-call keep-alive service and its app-key check, which the config server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundKitTest {
    @Test
    public void theServiceGetsTheAppsKeyGoesForegroundAndStopsWhenTheKeyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ForegroundKit kit = ForegroundKit.getInstance(app);
        // As the engine does, with the key it was set up with: the app's.
        assertEquals(0, kit.init(IMKitClient.getAppKey(), 0));
        assertEquals(-2, kit.init(IMKitClient.getAppKey(), 0));
        // The system creates the service from the intent the kit bound with.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(app.getString(R.string.build_app_key), intent.getStringExtra(ForegroundKit.G2_APP_KEY));
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().get();
        ForegroundService.ForegroundBinder binder = (ForegroundService.ForegroundBinder) service.onBind(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isForegroundStopped() || shadowOf(service).getLastForegroundNotification() != null);

        long deadline = System.currentTimeMillis() + 5000;
        while (!binder.serviceStop() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(binder.serviceStop());
        kit.release();
    }
}
