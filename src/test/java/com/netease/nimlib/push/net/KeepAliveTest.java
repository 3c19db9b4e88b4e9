/*
 * Checks LinkManager's heartbeat alarm, LinkSecurityConfig parsing and storage, and
 * MultiLinkResults' IPv4/IPv6 race. Login arms one RTC_WAKEUP alarm whose intent starts
 * HeartbeatService; each run of that service counts a heartbeat and rearms the alarm, and logout
 * cancels it so a stale tick is ignored. A check interval set through LinkSecurityConfigProvider
 * shortens the alarm. Security config saved through BizSession is what the provider loads back.
 */
package com.netease.nimlib.push.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.netease.nimlib.biz.BizSession;
import com.netease.nimlib.push.net.lbs.LinkAddress;
import com.netease.nimlib.push.task.LinkManager;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Keep-alive alarms and link security config and IPv4/IPv6 race. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null);
    }

    @Test
    public void linkLoginArmsHeartbeatAlarmEachTickRearmsItLogoutCancels() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        LinkManager link = LinkManager.getInstance();
        // LinkManager is a singleton whose count survives earlier tests, so only the change is
        // checked.
        int before = link.getHeartbeatCount();
        long now = System.currentTimeMillis();

        link.onLinkLogin(new LinkAddress("127.0.0.1", 1), null);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // With no check interval the alarm is at least 240,000 ms (four minutes) ahead.
        assertTrue(alarm.getTriggerAtMs() >= now + 240000);
        Intent tick = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(HeartbeatService.class.getName(), tick.getComponent().getClassName());

        // Running the service with the alarm's saved intent is one tick: one heartbeat, and the
        // alarm rearmed rather than added.
        Robolectric.buildService(HeartbeatService.class, tick).create().startCommand(0, 1);
        assertEquals(before + 1, link.getHeartbeatCount());
        assertEquals(1, alarms.getScheduledAlarms().size());

        link.onLinkLogout();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // After logout the same intent no longer counts a heartbeat.
        Robolectric.buildService(HeartbeatService.class, tick).create().startCommand(0, 2);
        assertEquals(before + 1, link.getHeartbeatCount());
    }

    @Test
    public void checkIntervalSetForTheSessionPacesTheHeartbeat() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // A 60,000 ms interval puts the alarm between one minute and the four-minute default.
        LinkSecurityConfigProvider.setCheckInterval(60000);
        long now = System.currentTimeMillis();
        try {
            LinkManager.getInstance().onLinkLogin(new LinkAddress("127.0.0.1", 1), null);
            long at = alarms.peekNextScheduledAlarm().getTriggerAtMs();
            assertTrue(at >= now + 60000 && at < now + 240000);
        } finally {
            // Reset and logout in finally so a failure cannot leave the interval or a live link
            // for later tests.
            LinkSecurityConfigProvider.setCheckInterval(0);
            LinkManager.getInstance().onLinkLogout();
        }
    }

    @Test
    public void securityConfigSavedByBizSessionIsWhatTheLinkLoads() {
        LinkSecurityConfig config = LinkSecurityConfig.fromJson("{\"enabled\":true,\"asymmetricType\":3,\"symmetryType\":5,\"fallbackInterval\":60,\"fallbackTTL\":0}");
        BizSession.getInstance().setLinkSecurityConfig(config);

        LinkSecurityConfig loaded = LinkSecurityConfigProvider.loadSecurityConfig();
        assertEquals(config, loaded);
        // The key joins the asymmetric and symmetry types with an underscore: 3 and 5 give "3_5".
        assertEquals("3_5", loaded.getKey());
        assertEquals(LinkSecurityConfig.buildKey(loaded.getAsymmetricType(), loaded.getSymmetryType()), loaded.getKey());

        Parcel parcel = Parcel.obtain();
        // A parcel round trip must give an equal config, so both fields and equals cover the same
        // values.
        loaded.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(loaded, LinkSecurityConfig.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void securityConfigRules() {
        // Empty JSON gives a disabled config with an empty key and a fallback interval of 0.
        LinkSecurityConfig empty = LinkSecurityConfig.fromJson("{}");
        assertFalse(empty.isEnabled());
        assertEquals("", empty.getKey());
        assertEquals(0, empty.getFallbackInterval());

        LinkSecurityConfig broken = LinkSecurityConfig.fromJson("not json");
        // Unparseable input gives the default-constructed config, whose fallback interval is 300,
        // unlike the 0 from "{}".
        assertEquals(new LinkSecurityConfig(), broken);
        assertEquals(300, broken.getFallbackInterval());

        // A fallbackTTL one minute in the future turns the config off even though enabled is true.
        LinkSecurityConfig fallingBack = LinkSecurityConfig.fromJson("{\"enabled\":true,\"fallbackTTL\":" + (System.currentTimeMillis() + 60000) + "}");
        assertFalse(fallingBack.isEnabled());
        // A null asymmetric type gives an empty key.
        assertEquals("", LinkSecurityConfig.buildKey(null, fallingBack.getSymmetryType()));
    }

    @Test
    public void ipv6WinsTiesAndStaleRacesIpv4OnlyWhenFaster() {
        LinkAddress v4 = new LinkAddress("127.0.0.1", 8080);
        LinkAddress v6 = new LinkAddress("::1", 8080);
        MultiLinkResults.reset();
        MultiLinkResults.setIpv4Latency(80L, v4);
        MultiLinkResults.setIpv6Latency(80L, v6);
        // Equal latencies of 80 ms go to IPv6.
        assertTrue(MultiLinkResults.isIpv6Win());

        MultiLinkResults.setIpv6Latency(90L, v6);
        // IPv6 at 90 ms against IPv4 at 80 ms loses.
        assertFalse(MultiLinkResults.isIpv6Win());

        MultiLinkResults.reset();
        MultiLinkResults.setIpv4Latency(10L, v4);
        // With only an IPv4 result, IPv6 does not win.
        assertFalse(MultiLinkResults.isIpv6Win());

        // Moving the result timestamp back 601,000 ms makes the IPv4 result stale, and then IPv6
        // wins.
        MultiLinkResults.resultTimestamp -= 601000;
        assertTrue(MultiLinkResults.isIpv6Win());
    }
}
