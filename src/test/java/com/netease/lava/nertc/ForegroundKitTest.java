package com.netease.lava.nertc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.lava.nertc.foreground.ForegroundKit;
import com.netease.lava.nertc.foreground.ForegroundService;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.v2.ImClient;
import com.netease.yunxin.app.im.LoginSteps;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.call.p2p.NECallEngine;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

import appserver.AppServer;
import nertcengine.ShadowLiteEngineCenter;

/** The in-call keep-alive service and its app-key check, which the config server refuses. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundKitTest {
    @Test
    public void theServiceGetsTheAppsKeyGoesForegroundAndStopsWhenTheKeyIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer server = new AppServer();
        server.addUser("13800000001", "pw1", "Alice");
        // The RTC hooks start afresh, as in a new process.
        NECallEngine.sharedInstance().setCallExtension(new NERtcCallExtension());
        // Logged in, the main screen sets the call kit up, which starts the engine with the app's key.
        Robolectric.buildActivity(MainActivity.class, LoginSteps.login(server.start(), "13800000001", "pw1")).setup();
        String engineKey = ShadowLiteEngineCenter.config().appKey;
        ForegroundKit kit = ForegroundKit.getInstance(app);
        // The native engine starts the keep-alive with the key it was set up with.
        assertEquals(0, kit.init(engineKey, 0));
        assertEquals(-2, kit.init(engineKey, 0));
        // The system creates the service from the intent the kit bound with.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(app.getString(R.string.build_app_key), intent.getStringExtra(ForegroundKit.G2_APP_KEY));
        ForegroundService service = Robolectric.buildService(ForegroundService.class, intent).create().get();
        ForegroundService.ForegroundBinder binder = (ForegroundService.ForegroundBinder) service.onBind(intent);
        // Its notification opens the app's launcher screen through an immutable pending intent.
        ShadowPendingIntent open = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent);
        assertTrue(open.isImmutable());
        assertEquals(WelcomeActivity.class.getName(), open.getSavedIntent().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(service).isForegroundStopped() || shadowOf(service).getLastForegroundNotification() != null);

        long deadline = System.currentTimeMillis() + 5000;
        while (!binder.serviceStop() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue(binder.serviceStop());
        kit.release();
        NERtcEx.getInstance().release();
        ImClient.logout();
        server.stop();
    }
}
