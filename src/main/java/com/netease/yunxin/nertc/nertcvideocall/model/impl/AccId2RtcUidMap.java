/*
 * Maps account IDs to RTC uids with two parallel lists that share an index. record appends a pair,
 * and each lookup finds the position in one list and reads the other list at that position.
 * updateForNew replaces both lists with the entries of another map.
 */
package com.netease.yunxin.nertc.nertcvideocall.model.impl;

import com.netease.yunxin.kit.alog.ParameterMap;
import com.netease.yunxin.nertc.nertcvideocall.utils.CallLog;

import java.util.ArrayList;
import java.util.List;

public class AccId2RtcUidMap {
    private static final String TAG = "AccId2RtcUidMap";
    private final List<String> accIdList = new ArrayList<>();
    private final List<Long> rtcUidList = new ArrayList<>();

    public void clear() {
        CallLog.d(TAG, "clear");

        accIdList.clear();
        rtcUidList.clear();
    }

    public String getAccId(long rtcUid, boolean log) {
        // indexOf boxes rtcUid to a Long and compares with equals, so it matches by value. If a
        // uid appears twice, the earliest pair wins, and an unknown uid gives null.
        int index = rtcUidList.indexOf(rtcUid);
        String result = (index >= 0 && index < accIdList.size() ? accIdList.get(index) : null);

        if (log) {
            CallLog.d(TAG, new ParameterMap("getAccId")
                    .append("rtcUid", rtcUid)
                    .append("result", result)
                    .toValue());
        }

        return result;
    }

    public long getRtcUid(String accId, boolean log) {
        int index = accIdList.indexOf(accId);
        // An unknown accId gives 0. The bounds check also covers lists of different lengths.
        long result = (index >= 0 && index < rtcUidList.size() ? rtcUidList.get(index) : 0);

        if (log) {
            CallLog.d(TAG, new ParameterMap("getRtcUid")
                    .append("accId", accId)
                    .append("result", result)
                    .toValue());
        }

        return result;
    }

    /**
     * Nothing is deduplicated: recording the same accId twice keeps both pairs, and lookups still
     * return the first one.
     */
    public void record(String accId, long rtcUid) {
        accIdList.add(accId);
        rtcUidList.add(rtcUid);

        CallLog.d(TAG, new ParameterMap("record")
                .append("accId", accId)
                .append("rtcUid", rtcUid)
                .toValue());
    }

    public void updateForNew(AccId2RtcUidMap rtcUidMap) {
        if (rtcUidMap == null) {
            return;
        }

        // Entries are copied into this map's own lists, so adding to either map later does not
        // change the other.
        accIdList.clear();
        accIdList.addAll(rtcUidMap.accIdList);
        rtcUidList.clear();
        rtcUidList.addAll(rtcUidMap.rtcUidList);
    }
}
