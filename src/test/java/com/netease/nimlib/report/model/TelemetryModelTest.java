/*
 * Checks that telemetry models survive a Parcel round trip, and how each one becomes a report map.
 * throughParcel writes a model, rewinds and rebuilds it through its CREATOR, the same path a model
 * takes between processes. LogReportModel.toMap fills the caller's map and returns it, overwriting
 * keys already present. NetworkTimingEventModel.toMap builds a new map that carries the session's
 * trace id and drops null extension entries.
 */
package com.netease.nimlib.report.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import com.netease.nimlib.biz.BizSession;
import com.netease.nimlib.report.extension.ReportExtension;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Telemetry events cross processes in a Parcel and become report maps. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryModelTest {

    @Before
    public void setUp() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void logReportCrossesProcessAndBecomesReportMap() {
        LogReportModel model = new LogReportModel();
        model.setUserId("alice");
        // The start time reappears in the map as report_time.
        model.setStartTime(1700000000000L);
        model.setLogSize(2048);
        model.setLogUrl("https://logs.example/a.zip");

        LogReportModel copy = throughParcel(model, LogReportModel.CREATOR);

        assertEquals(model, copy);
        Map<String, Object> map = new HashMap<>();
        // The preset value shows that toMap overwrites an existing key instead of keeping it.
        map.put("log_size", -1L);
        assertSame(map, copy.toMap(map));
        assertEquals(2048L, map.get("log_size"));
        assertEquals("https://logs.example/a.zip", map.get("log_url"));
        assertEquals(1700000000000L, map.get("report_time"));
    }

    @Test
    public void networkTimingKeepsItsTimesThroughParcelAndMapsBaseFieldsWithTrace() {
        NetworkTimingEventModel model = new NetworkTimingEventModel();
        model.setAction("upload");
        model.setDuration(120);
        model.setReceiveTime(55);
        model.setCompleteTime(99);
        // The null entry is dropped on mapping, which leaves one extension step.
        model.setExtension(new ArrayList<>(Arrays.asList(new ReportExtension(200, "put", 5), null)));

        NetworkTimingEventModel copy = throughParcel(model, NetworkTimingEventModel.CREATOR);

        assertEquals(55, copy.getReceiveTime());
        assertEquals(99, copy.getCompleteTime());
        Map<String, Object> map = copy.toMap();
        assertEquals(BizSession.getInstance().getTraceId(), map.get("trace_id"));
        assertEquals("upload", map.get("action"));
        // user_id was never set, and receive_time is kept through the Parcel but not mapped.
        assertFalse(map.containsKey("user_id"));
        assertFalse(map.containsKey("receive_time"));
        List<?> steps = (List<?>) map.get("extension");
        assertEquals(1, steps.size());
        assertEquals(200, ((Map<?, ?>) steps.get(0)).get("code"));
    }

    private static <T extends Parcelable> T throughParcel(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start, because reading from the write position would find no data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
