/*
 * Tests the client side of a push service. It covers handing intent extras to the bound service
 * over Binder and parsing incoming intents into data messages and command results. It also covers
 * the other kinds of MessageTask, chosen by the last constructor argument: 1 runs a Callable into
 * a CallableResult, 2 hands a view to a WebView transport, and 3 runs an update under a file lock.
 * PushRegistry.state is static and shared by the tests, so a test that sets its callback clears it
 * again.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import base.FileLock;
import core.ResultCallback;
import mcs.McsServiceStub;
import sdk.UpdateCoordinator;
import sdk.WebViewHolder;
import task.CallableResult;
import update.UpdateConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The OPPO push hand-off over Binder, intent parsing, and the merged tasks of push.MessageTask. */
@RunWith(RobolectricTestRunner.class)
public class OppoPushTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boundServiceGetsTheIntentExtrasOnceAndIsUnbound() {
        List<Bundle> received = new ArrayList<>();
        // Stands in for the push service's Binder stub and records each bundle it is handed.
        McsServiceStub service = new McsServiceStub() {
            @Override
            public void process(Bundle bundle) {
                received.add(bundle);
            }
        };
        ComponentName name = new ComponentName("com.coloros.mcs", "com.heytap.mcs.McsService");
        // Robolectric then connects bindService calls for this component to the stub.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        PushRegistry.state.context = app;
        Intent intent = new Intent().setComponent(name).putExtra("appPackage", app.getPackageName());
        McsServiceConnection connection = new McsServiceConnection(PushRegistry.state, intent);

        app.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        // Delivers the connection callback, in which the connection passes the extras on and
        // unbinds.
        ShadowLooper.idleMainLooper();

        assertEquals(1, received.size());
        assertEquals(app.getPackageName(), received.get(0).getString("appPackage"));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
    }

    /** As the push service hands them: a data message (4103) and a command result (4105). */
    @Test
    public void dataAndCommandIntentsAreParsedAndDelivered() {
        List<DataMessage> delivered = new ArrayList<>();
        IDataMessageCallBackService service = (context, message) -> delivered.add(message);
        List<String> results = new ArrayList<>();
        // Records each command result as code and content.
        PushRegistry.state.pushCallback = (ICallBackResultService) (code, id) -> results.add(code + " " + id);
        try {
            // Type 4103 carries globalID, taskID, content and data_extra, and becomes one
            // DataMessage.
            new MessageTask(app, new Intent().putExtra("type", "4103").putExtra("globalID", "g1")
                    .putExtra("taskID", "t1").putExtra("content", "hello").putExtra("data_extra", "x"), service).run();
            // A command 12289 result with code 0 passes its content, the registration id, to the
            // push callback.
            new MessageTask(app, new Intent().putExtra("type", "4105").putExtra("command", 12289)
                    .putExtra("code", 0).putExtra("content", "reg-id"), service).run();
            // The result of another command (unregister) is no registration.
            new MessageTask(app, new Intent().putExtra("type", "4105").putExtra("command", 12290)
                    .putExtra("code", 0).putExtra("content", ""), service).run();
            ShadowLooper.idleMainLooper();
        } finally {
            // The registry is static; leaving the callback set would feed later tests.
            PushRegistry.state.pushCallback = null;
        }
        assertEquals(1, delivered.size());
        assertEquals("hello", delivered.get(0).getContent());
        assertEquals("g1", delivered.get(0).getGlobalId());
        // Only the 12289 result reaches the callback, as "0 reg-id".
        assertEquals(List.of("0 reg-id"), results);
        List<?> stats = com.bumptech.glide.StatsEntries.read(app);
        // Only the data message is counted, as one push_transmit entry with its globalID.
        assertEquals(1, stats.size());
        assertTrue(stats.get(0).toString(), stats.get(0).toString().contains("\"globalID\":\"g1\""));
        assertTrue(stats.get(0).toString().contains("push_transmit"));
    }

    @Test
    public void intentWhoseTypeIsNotANumberIsDropped() {
        List<Object> delivered = new ArrayList<>();
        IDataMessageCallBackService service = (context, message) -> delivered.add(message);
        // "data" does not parse as a number, so the intent is neither delivered nor counted.
        new MessageTask(app, new Intent().putExtra("type", "data").putExtra("content", "hello"), service).run();
        ShadowLooper.idleMainLooper();
        assertTrue(delivered.isEmpty());
        assertTrue(com.bumptech.glide.StatsEntries.read(app).isEmpty());
        // Two parsers are registered after the run.
        assertEquals(2, PushRegistry.state.parsers.size());
    }

    @Test
    public void callableKindStoresResultOrException() throws Exception {
        CallableResult ok = new CallableResult();
        // Kind 1 needs no context here and stores the Callable's value in the result.
        new MessageTask(null, ok, (java.util.concurrent.Callable<Object>) () -> "done", 1).run();
        assertEquals("done", ok.get());
        CallableResult failed = new CallableResult();
        // A thrown exception is stored too, and get() rethrows it wrapped in ExecutionException.
        new MessageTask(null, failed, (java.util.concurrent.Callable<Object>) () -> {
            throw new IllegalStateException("boom");
        }, 1).run();
        try {
            failed.get();
        } catch (ExecutionException e) {
            assertEquals("boom", e.getCause().getMessage());
        }
    }

    @Test
    public void newWindowKindHandsTheSystemViewToTheTransport() {
        WebViewHolder holder = new WebViewHolder();
        holder.webView = new WebView(app);
        android.webkit.WebView opener = new android.webkit.WebView(app);
        // Created from the system WebView, as the transport inner class needs an outer instance.
        android.webkit.WebView.WebViewTransport transport = opener.new WebViewTransport();
        boolean[] sent = {false};
        // Flags when the message reaches its target, which the task sends after setting the
        // transport's view.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> sent[0] = true);
        new MessageTask(null, holder, Message.obtain(handler, 1, transport), 2).run();
        ShadowLooper.idleMainLooper();
        // The transport now holds the same view object the wrapper exposes.
        assertSame(((WebView) holder.webView).b, transport.getWebView());
        assertTrue(sent[0]);
    }

    @Test
    public void updateKindRunsUnderFileLockQueuesOnARunningSessionAndFailsWhenLocked() throws Exception {
        File dir = Files.createTempDirectory("core").toFile();
        UpdateCoordinator coordinator = new UpdateCoordinator(new UpdateConfig("x5", dir));
        LinkedBlockingQueue<Object> results = new LinkedBlockingQueue<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onCompleted(Object result) {
                results.add("completed");
            }

            @Override
            public void onError(int code, String message) {
                results.add(code);
            }
        };

        // Holding the lock file beside the folder, the dir path plus .lock, makes an update fail
        // with 502 and start no session.
        FileLock held = FileLock.tryAcquire(new File(dir.getAbsolutePath() + ".lock"));
        new MessageTask(coordinator, new Bundle(), callback, 3).run();
        assertEquals(502, results.poll(5, TimeUnit.SECONDS));
        assertNull(coordinator.session);
        held.release();

        new MessageTask(coordinator, new Bundle(), callback, 3).run();
        // The second run meets the first one's session and is queued behind it; each callback
        // completes.
        new MessageTask(coordinator, new Bundle(), callback, 3).run();
        assertEquals("completed", results.poll(5, TimeUnit.SECONDS));
        assertEquals("completed", results.poll(5, TimeUnit.SECONDS));
        // A finished update leaves update-done and no incomplete-update marker.
        assertFalse(new File(dir, "incomplete-update").exists());
        assertTrue(new File(dir, "update-done").exists());
    }
}
