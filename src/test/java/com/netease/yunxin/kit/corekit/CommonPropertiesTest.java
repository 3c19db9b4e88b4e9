/*
 * Initialises the kit client with the Robolectric application and then reads the three property
 * providers that every report carries. The app map is checked against the context's package name,
 * the device map against the platform name, and the SDK map against the SDKs' own version calls.
 */
package com.netease.yunxin.kit.corekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.report.ApplicationInfoProvider;
import com.netease.yunxin.kit.corekit.report.DeviceInfoProvider;
import com.netease.yunxin.kit.corekit.report.SDKVersionsProvider;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The properties common to every report (app, device, SDK versions), after init. */
@RunWith(RobolectricTestRunner.class)
public class CommonPropertiesTest {

  @Test
  public void appAndDevicePropertiesComeFromTheInitialisedContext() {
    Context app = RuntimeEnvironment.getApplication();
    // The providers are read only after init, because the test expects them to take their values
    // from this context.
    IMKitClient.init(app, new SDKOptions());

    Map<String, Object> appInfo = ApplicationInfoProvider.INSTANCE.provideProperties();
    assertEquals(app.getPackageName(), appInfo.get("packageId"));
    assertEquals("4.0.9", appInfo.get("appVer"));

    Map<String, Object> device = DeviceInfoProvider.INSTANCE.provideProperties();
    assertEquals("Android", device.get("platform"));
    // The device id varies between runs, so the test only requires that it is not empty.
    assertFalse(device.get("deviceId").toString().isEmpty());

    Map<String, Object> versions = SDKVersionsProvider.INSTANCE.provideProperties();
    // The expected versions are asked of the SDKs themselves, so this check does not depend on
    // which SDK builds are on the classpath.
    assertEquals(NIMClient.getSDKVersion(), versions.get("imVersion"));
    assertEquals(NERtc.version().versionName, versions.get("nertcVersion"));
  }
}
