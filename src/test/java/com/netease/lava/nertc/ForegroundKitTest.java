package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.foreground.ForegroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-call keep-alive service and its app-key check, which the config server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundKitTest {
    @Test
    public void theServiceBindsGoesForegroundAndStopsWhenTheKeyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ForegroundService.class).putExtra(ForegroundKit.G2_APP_KEY, "test-app-key");
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().get();
        ForegroundService.ForegroundBinder binder = (ForegroundService.ForegroundBinder) service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ForegroundService.class), binder);

        ForegroundKit kit = ForegroundKit.getInstance(app);
        assertEquals(0, kit.init("test-app-key", 0));
        assertEquals(-2, kit.init("test-app-key", 0));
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
