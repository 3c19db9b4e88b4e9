/*
 * Checks AccId2RtcUidMap lookups in both directions. For an account recorded twice, the first uid
 * wins. Unknown keys give 0 or null. updateForNew copies the entries, so clearing the source
 * leaves the copy intact. A null source is ignored.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pairs of accounts and RTC uids of a call. */
@RunWith(RobolectricTestRunner.class)
public class AccId2RtcUidMapTest {

    @Test
    public void lookupsGiveTheFirstPairAndUnknownsGiveNullOrZero() {
        AccId2RtcUidMap map = new AccId2RtcUidMap();
        map.record("bob", 22);
        map.record("bob", 23);
        map.record("carol", 33);
        // The account was recorded with 22 and then 23; the lookup returns 22.
        assertEquals(22, map.getRtcUid("bob", true));
        assertEquals("carol", map.getAccId(33, true));
        assertEquals(0, map.getRtcUid("dave", false));
        assertNull(map.getAccId(44, false));

        AccId2RtcUidMap copy = new AccId2RtcUidMap();
        copy.updateForNew(map);
        copy.updateForNew(null);
        map.clear();
        assertEquals(33, copy.getRtcUid("carol", false));
        assertEquals(0, map.getRtcUid("carol", false));
    }
}
