/*
 * Covers the push channels identified by the numbers 8, 11 and 6: whether PushDispatcher can
 * register each one, and the token each one reports. Each test starts from NIMClient.init with no
 * options. Robolectric stands in for the device: it installs packages, sets the manufacturer and
 * declares services, and the HMS service is run directly with a token in its intent. HWPushService
 * keeps its delegate and search flag in static fields, so tests reset them first.
 */
package com.netease.nimlib.mixpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.netease.nimlib.mixpush.core.PushDispatcher;
import com.netease.nimlib.mixpush.hw.HWPushService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.mixpush.HWPushMessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** Firebase, Honor and Huawei push: checks, registration and the tokens they report. */
@RunWith(RobolectricTestRunner.class)
public class MixPushTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Init with null options gives each test the SDK with no push config.
        NIMClient.init(app, null);
    }

    @Test
    public void sdkInitRegistersFirebaseWhenGooglePlayServicesArePresent() {
        // Registration fails here because the Google Play services package is not installed yet.
        assertFalse(PushDispatcher.register(app, 8, "sender"));

        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Installing the package and re-initializing with an FCM certificate name registers the
        // channel; idling the main looper lets the posted registration finish before the token is
        // read.
        shadowOf(app.getPackageManager()).installPackage(gms);
        SDKOptions options = new SDKOptions();
        options.mixPushConfig = new MixPushConfig();
        options.mixPushConfig.fcmCertificateName = "fcm-cert";
        NIMClient.init(app, options);
        shadowOf(Looper.getMainLooper()).idle();

        String token = PushDispatcher.getToken(8);
        assertNotNull(token);
        assertFalse(token.isEmpty());
    }

    @Test
    public void honorRegistersOnHonorDevicesWithItsServiceDeclared() {
        // Fails until the manufacturer is set to HONOR, then succeeds with no sender.
        assertFalse(PushDispatcher.register(app, 11, null));

        ShadowBuild.setManufacturer("HONOR");
        assertTrue(PushDispatcher.register(app, 11, null));
        String token = PushDispatcher.getToken(11);
        assertNotNull(token);
        assertFalse(token.isEmpty());
    }

    @Test
    public void huaweiTokenFromHmsReachesChannelAndAppService() {
        ComponentName appService = new ComponentName(app, AppHwService.class);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(appService);
        // Declaring the app's service with this action lets HWPushService find it when it
        // searches.
        shadowOf(app.getPackageManager()).addIntentFilterForService(appService,
                new IntentFilter("com.netease.nimlib.mixpush.hw.action.MESSAGING_EVENT"));
        // Static state from earlier tests would skip the search, so it is reset.
        HWPushService.delegate = null;
        HWPushService.alreadySearch = false;

        Intent fromHms = new Intent(app, HWPushService.class).putExtra("token", "hms-token-1");
        // Starting the service with a token extra stores the token for channel 6 and forwards it
        // to the app's service.
        Robolectric.buildService(HWPushService.class, fromHms).create().startCommand(0, 1);

        assertEquals("hms-token-1", PushDispatcher.getToken(6));
        assertEquals("hms-token-1", AppHwService.lastToken);
    }

    @Test
    public void huaweiSearchRunsOnceAndNotificationClickOpensLauncher() {
        HWPushService.delegate = null;
        HWPushService.alreadySearch = false;
        // A null context returns null without marking the search done; with the app context no
        // matching service is declared here, so it still returns null but the flag is set.
        assertNull(HWPushService.searchService(null));
        assertFalse(HWPushService.alreadySearch);
        assertNull(HWPushService.searchService(app));
        assertTrue(HWPushService.alreadySearch);

        java.util.Map<String, String> payload = new java.util.HashMap<>();
        payload.put("sessionId", "bob");
        // Clicking starts an activity carrying the payload as extras, with FLAG_ACTIVITY_NEW_TASK
        // set.
        PushDispatcher.getPushChannel(11).onNotificationClick(app, payload);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("bob", opened.getStringExtra("sessionId"));
        assertNotEquals(0, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The app's own HMS message service, found through its manifest action. */
    public static class AppHwService extends HWPushMessageService {
        /**
         * Static so the test can read the token after the service instance is gone.
         */
        static String lastToken;

        @Override
        public void onNewToken(String token) {
            lastToken = token;
        }
    }
}
