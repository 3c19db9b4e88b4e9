/*
 * Exercises the component manager that OneManagerProvider hands out. Builtin components are
 * shipped as lib*.so files in a temporary native library folder, installed under the app's private
 * tbs directory, checked by SHA-256 and loaded synchronously or asynchronously. Other tests cover
 * the error codes of failed loads, statistics and log uploads to a loopback HTTP server, the task
 * graph and its scheduler, and cleanup of temporary and per-process files. setUp clears the
 * provider's cached instances and the init flag, so each test builds its own manager.
 */
package lorritra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.DeferredTask;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import app.component.ComponentException;
import app.component.PolicyConfig;
import app.engine.ConfigStore;
import app.task.CleanupThread;
import common.Logger;
import core.ComponentHandle;
import core.ResultCallback;
import lorritra.impl.OneManagerImpl;
import lorritra.impl.TbsUtils;
import lorritra.manager.OneManagerProvider;
import report.ReportSender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The component manager the provider hands out, its loads, installs, uploads and cleanup. */
@RunWith(RobolectricTestRunner.class)
public class LorriTraTest {
    Context app;
    File libs;
    HttpServer server;
    /**
     * Request bodies the loopback server got, in arrival order; tests poll it with a five-second
     * timeout.
     */
    final BlockingQueue<byte[]> received = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        libs = Files.createTempDirectory("libs").toFile();
        // The manager reads builtin files from nativeLibraryDir, so pointing it at the temp folder
        // makes shipDemo's files the builtin ones.
        app.getApplicationInfo().nativeLibraryDir = libs.getPath();
        // getInstance caches managers; without clearing them and the init flag, a test would reuse
        // the previous test's manager and library folder.
        OneManagerProvider.instances.clear();
        lorritra.impl.InitState.initialized = false;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    String serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestBody().readAllBytes());
            // Status 200 with length -1 sends no response body; the handler only records the
            // request.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Ships component "demo" version 3 as builtin: DEPS, MANIFEST and one file in the library folder. */
    void shipDemo(String category, String fileDigest) throws Exception {
        // Every builtin file is named lib<name>.so: the category's DEPS lists demo 3, and core.dat
        // ships as libdemo_core.dat.so. The manifest names StringBuilder as the entry class and
        // the digest core.dat must match, so passing the sha256 of other text makes the check
        // fail.
        write("lib" + category + "_DEPS.so", "{\"components\":[{\"name\":\"demo\",\"versionCode\":3}]}");
        write("libdemo_core.dat.so", "core bytes");
        write("libdemo_MANIFEST.so", "{\"versionCode\":3,\"versionName\":\"3.0\",\"entry\":\"java.lang.StringBuilder\","
                + "\"files\":[{\"path\":\"core.dat\",\"digest\":\"" + fileDigest + "\"}]}");
    }

    void write(String name, String text) throws Exception {
        Files.write(new File(libs, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff keeps negative bytes in 00..ff at two lowercase digits each, so
            // the 32-byte digest gives 64 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    @Test
    public void providerManagerInstallsAndLoadsBuiltinComponentSyncThenAsync() throws Exception {
        OneManagerProvider manager = OneManagerProvider.getInstance(app);
        assertSame(manager, OneManagerProvider.getInstance(app));
        shipDemo(((OneManagerImpl) manager).category, sha256("core bytes"));
        manager.setPolicy(PolicyConfig.BUILTIN_ONLY);

        // Under BUILTIN_ONLY the load comes from the shipped files: core.dat is copied into the
        // install folder and the entry class is instantiated.
        ComponentHandle handle = manager.loadComponentSync("demo", new Bundle(), 5000);
        assertEquals(3, handle.getVersionCode());
        assertEquals("3.0", handle.getVersionName());
        assertTrue(handle.getEntryObject() instanceof StringBuilder);
        // Install layout: tbs dir, home, category, components, name, version code, then the file's
        // manifest path.
        File installed = new File(app.getDir("tbs", 0), "home/" + ((OneManagerImpl) manager).category + "/components/demo/3/core.dat");
        assertEquals("core bytes", new String(Files.readAllBytes(installed.toPath()), StandardCharsets.UTF_8));

        BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        manager.loadComponentAsync(null, "demo", new ResultCallback() {
            @Override
            public void onCompleted(Object result) {
                results.add(result);
            }

            @Override
            public void onError(int code, String message) {
                results.add(code);
            }
        });
        // The async load answers with the same handle the sync load returned; an error would put
        // an Integer in the queue and fail this check.
        assertSame(handle, results.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void loadErrors() throws Exception {
        OneManagerProvider manager = OneManagerProvider.getInstance(app);
        shipDemo(((OneManagerImpl) manager).category, sha256("other bytes"));
        manager.setPolicy(PolicyConfig.BUILTIN_ONLY);
        try {
            // core.dat no longer matches the manifest digest.
            manager.loadComponentSync("demo", null, 5000);
            fail();
        } catch (ComponentException e) {
            assertEquals(330, e.code);
        }
        try {
            manager.loadComponentSync("absent", null, 5000);
            fail();
        } catch (ComponentException e) {
            assertEquals(404, e.code);
        }
        // demo still fails its digest, yet the code becomes 501, so the disabled check is made
        // before the files are verified.
        manager.configure(true, "demo.disabled");
        try {
            manager.loadComponentSync("demo", null, 5000);
            fail();
        } catch (ComponentException e) {
            assertEquals(501, e.code);
        }
    }

    @Test
    public void dailyStatisticsAndZippedLogGoToTheServersTheSettingsName() throws Exception {
        String url = serve();
        OneManagerProvider.getInstance(app);
        com.bumptech.glide.StatsSink.append(app, Collections.singletonList("stat-1"));
        // A last send two days (2 × 86,400,000 ms) back makes the daily report due.
        app.getSharedPreferences("com.tencent.tbs.one.report", 0).edit()
                .putLong("last_send_time", System.currentTimeMillis() - 2 * 86400000L).commit();
        TbsUtils.defaultServerUrl = url;
        TbsUtils.reportIfDue(app);
        String report = new String(received.poll(5, TimeUnit.SECONDS), StandardCharsets.UTF_8);
        // The message argument shows the body if the check fails.
        assertTrue(report, report.contains("stat-1") && report.contains("\"CODE\":\"10001\""));
        // The stored entries are removed asynchronously once sent; this waits up to 50 × 20 ms = 1
        // s for that.
        for (int i = 0; i < 50 && !com.bumptech.glide.StatsEntries.read(app).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(com.bumptech.glide.StatsEntries.read(app).isEmpty());

        ReportSender.logUploadUrl = url;
        Logger.info("line for the upload");
        new DeferredTask(5, app).run();
        // The log arrives zipped, its first entry named onelog and holding the logged line.
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(received.poll(5, TimeUnit.SECONDS)));
        assertEquals("onelog", zip.getNextEntry().getName());
        assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("line for the upload"));
        File lock = new File(logging.LogConfig.logDir, "log.lock");
        // log.lock appears in the log folder after the upload, waited for with the same 1 s limit.
        for (int i = 0; i < 50 && !lock.exists(); i++) {
            Thread.sleep(20);
        }
        assertTrue(lock.exists());
    }

    @Test
    public void taskGraphRunsParentOnceAfterAllDependentsAndDeferredSchedulerQueues() {
        java.util.List<String> order = new java.util.ArrayList<>();
        // Runnable::run executes each task on the calling thread, so the whole graph finishes
        // before start() returns.
        app.lifecycle.TaskScheduler scheduler = new app.lifecycle.TaskScheduler(null, Runnable::run);
        app.loader.ComponentTask parent = new app.loader.ComponentTask() {
            @Override
            public void run() {
                // Its own count and other's are still pending when the parent runs.
                order.add("parent " + scheduler.pending);
                finish();
            }
        };
        app.loader.ComponentTask shared = new app.loader.ComponentTask() {
        };
        app.loader.ComponentTask other = new app.loader.ComponentTask() {
            @Override
            public void run() {
                order.add("other");
                finish();
            }
        };
        parent.dependents.add(shared);
        parent.dependents.add(other);
        parent.scheduler = scheduler;
        parent.start();
        // The second start does nothing: parent appears once in order.
        parent.start();
        // other finishes before parent runs; shared, without a run of its own, adds nothing to
        // order.
        assertEquals(java.util.Arrays.asList("other", "parent 2"), order);
        assertTrue(parent.finished.get() && shared.finished.get());
        assertEquals(0, ((java.util.concurrent.atomic.AtomicInteger) scheduler.pending).get());

        app.lifecycle.TaskScheduler deferred = new app.lifecycle.TaskScheduler(null, Runnable::run);
        // A deferred scheduler only queues started tasks; nothing runs or finishes.
        deferred.deferred = true;
        app.loader.ComponentTask queued = new app.loader.ComponentTask() {
        };
        queued.scheduler = deferred;
        queued.start();
        assertEquals(java.util.Collections.singletonList(queued), deferred.queue);
        assertFalse(queued.finished.get());
    }

    @Test
    public void localDepsFailureReportsCopyError() throws Exception {
        File target = new File(app.getFilesDir(), "DEPS");
        app.engine.LocalDepsTask task = new app.engine.LocalDepsTask(app, "webkit/local/none", target);
        BlockingQueue<Object> errors = new LinkedBlockingQueue<>();
        task.callback = new common.BaseCallback() {
            @Override
            public void onError(int code, String message, Throwable error) {
                errors.add(code);
            }
        };
        task.run();
        // poll() does not wait, so the error must reach the callback inside run(); the failed copy
        // leaves no target behind.
        assertEquals(303, errors.poll());
        assertFalse(target.exists());
    }

    @Test
    public void idleTaskCleansUpAndShutdownCleanupDropsHomes() throws Exception {
        ConfigStore store = ((OneManagerImpl) OneManagerProvider.getInstance(app)).settings;
        File temp = new File(store.tempDir, "partial");
        temp.createNewFile();
        // With LOCAL_ONLY, DeferredTask 12 empties tempDir but keeps the folder itself.
        store.policy = PolicyConfig.LOCAL_ONLY;
        new DeferredTask(12, store).run();
        assertFalse(temp.exists());
        assertTrue(store.tempDir.exists());

        File tbs = app.getDir("tbs", 0);
        // A marker for this process under proc/, named by its pid.
        File pid = new File(tbs, "proc/" + android.os.Process.myPid());
        pid.getParentFile().mkdirs();
        pid.createNewFile();
        // run() rather than start() does the cleanup on this thread, so the checks below see its
        // result.
        new CleanupThread(tbs).run();
        assertFalse(pid.exists());
        assertFalse(store.rootDir.exists());
    }
}
