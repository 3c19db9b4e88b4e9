/*
 * Robolectric tests for image-loader support pieces and a shared utility object. A request manager
 * follows a lifecycle and restarts tracked requests on reconnect. An executor's thread factory
 * numbers its threads, and two singleton comparators reverse each other. CommonUtils provides
 * helpers for a device id, Base64, region lookup, paths, hosts and Kotlin coroutine continuations.
 * The tests share no state: each builds what it needs.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.lifecycle.LifecycleDispatcher;
import app.sort.AscendingComparator;
import app.sort.DescendingComparator;
import app.task.DelegatingExecutorService;
import app.task.NamedThreadFactory;
import monitor.TaskTracker;
import region.Region;
import w.ThreadWrapperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Image-loader pieces, comparators, the Kotlin utility object. */
@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    @Test
    public void requestManagerFollowsLifecycleAndRestartsOnReconnectUnlessStopped() {
        LifecycleDispatcher lifecycle = new LifecycleDispatcher();
        TaskTracker tracker = new TaskTracker();
        int[] runs = {0};
        // Each tracked request bumps the counter when it is restarted, so runs[0] counts restarts.
        tracker.requests.add(() -> runs[0]++);
        ImageRequestManager manager = new ImageRequestManager(lifecycle, tracker);
        // Registration with the lifecycle is checked only after the main looper has run its
        // pending work.
        ShadowLooper.idleMainLooper();
        assertTrue(lifecycle.listeners.contains(manager));

        // While stopped, a reconnect restarts nothing; once started, a disconnect also restarts
        // nothing, and only the next reconnect runs the request, exactly once.
        lifecycle.onStop();
        manager.connectivityListener.a(true);
        assertEquals(0, runs[0]);
        lifecycle.onStart();
        manager.connectivityListener.a(false);
        assertEquals(0, runs[0]);
        manager.connectivityListener.a(true);
        assertEquals(1, runs[0]);
        // Destroying the lifecycle empties the tracker's request list.
        lifecycle.onDestroy();
        assertTrue(tracker.requests.isEmpty());

        View view = new View(RuntimeEnvironment.getApplication());
        assertSame(view, new ClearTarget(view).view);
    }

    @Test
    public void executorThreadsAreNumberedAndAThrowingRequestIsLoggedNotRethrown() throws Exception {
        // Threads come out named glide-disk-thread-N, with N taken from the factory's counter.
        NamedThreadFactory factory = new NamedThreadFactory(new ThreadWrapperFactory(), "disk", true);
        DelegatingExecutorService executor = new DelegatingExecutorService(
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory));
        executor.execute(() -> {
            throw new IllegalStateException("request failed");
        });
        // Submitted after the throwing task, this runs once that worker is gone and returns the
        // name of the thread that ran it.
        Future<String> name = executor.submit(() -> Thread.currentThread().getName());
        // the failed request's worker ends; the pool names its replacement with the next number
        assertEquals("glide-disk-thread-1", name.get());
        // shutdown lets queued work finish; awaitTermination waits up to 5 seconds for the pool's
        // threads to end.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
    }

    @Test
    public void comparatorsOrderNaturallyAndReverseEachOther() {
        List<Integer> values = new ArrayList<>(Arrays.asList(2, 3, 1));
        values.sort(AscendingComparator.INSTANCE);
        assertEquals(Arrays.asList(1, 2, 3), values);
        // reversed() on the ascending comparator gives the descending order 3, 2, 1.
        values.sort(AscendingComparator.INSTANCE.reversed());
        assertEquals(Arrays.asList(3, 2, 1), values);
        // Reversing the descending singleton returns the ascending singleton itself, not a new
        // wrapper.
        assertSame(AscendingComparator.INSTANCE, DescendingComparator.INSTANCE.reversed());
        try {
            // Null is not handled: comparing it throws NullPointerException.
            DescendingComparator.INSTANCE.compare(null, 1);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void utilityObjectUidBase64RegionAndPaths() {
        String uid = CommonUtils.getSdkUid(RuntimeEnvironment.getApplication());
        // The id is 40 uppercase hex digits, that is 20 bytes, and a second call returns the same
        // string.
        assertTrue(uid, uid.matches("[0-9A-F]{40}"));
        assertEquals(uid, CommonUtils.getSdkUid(RuntimeEnvironment.getApplication()));

        // Lengths 0 to 4 cover each padding case: 0 gives empty, 1 gives two '=', 2 gives one, 3
        // gives none and 4 gives two again. Both the output and the round trip must match
        // java.util.Base64.
        for (String text : new String[]{"", "a", "ab", "abc", "abcd"}) {
            byte[] encoded = CommonUtils.encodeBase64(text.getBytes());
            assertEquals(Base64.getEncoder().encodeToString(text.getBytes()), new String(encoded));
            assertEquals(text, new String(CommonUtils.decodeBase64(new String(encoded))));
        }
        // Decoding skips the newline and accepts the unpadded three-character YWI as "ab".
        assertEquals("ab", new String(CommonUtils.decodeBase64("Y\nWI")));
        try {
            // A '=' after a complete four-character group is rejected.
            CommonUtils.decodeBase64("YWJj=");
            fail();
        } catch (IllegalArgumentException expected) {
        }

        // RU with this URL gives RUSSIA, lowercase cn with no URL gives DEFAULT, and with no
        // country a URL containing connect-dre gives GERMANY.
        assertEquals(Region.RUSSIA, CommonUtils.resolveRegion("RU", "connect-drcn"));
        assertEquals(Region.DEFAULT, CommonUtils.resolveRegion("cn", null));
        assertEquals(Region.GERMANY, CommonUtils.resolveRegion(null, "https://connect-dre.example"));
        // Doubled leading slashes collapse to one, and the trailing slash is kept.
        assertEquals("/a/b/", CommonUtils.normalizePath("//a/b/"));
        assertEquals("example.com", CommonUtils.getHostFromUrl("https://example.com#x"));
        // Only the fragment is dropped from an https URL; an ftp URL yields the empty string
        // instead of a host.
        assertEquals("", CommonUtils.getHostFromUrl("ftp://example.com"));
        try {
            // Zero parallelism is refused with IllegalArgumentException.
            CommonUtils.requirePositiveParallelism(0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void coroutineHelpersResumeWithExceptionAndReuseClaimedContinuations() {
        try {
            // runBlocking rethrows the exception the helper resumes the continuation with, keeping
            // its message.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> CommonUtils.dispatchResumeWithException(new Exception("resumed"), continuation));
            fail();
        } catch (Exception e) {
            assertEquals("resumed", e.getMessage());
        }

        kotlin.coroutines.Continuation<Object> plain = new kotlin.coroutines.Continuation<Object>() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        // A plain continuation gets a new one in mode 1.
        assertEquals(1, CommonUtils.getOrCreateContinuation(plain).mode);
        d5.DispatchedContinuation dispatched = new d5.DispatchedContinuation(plain);
        // A DispatchedContinuation yields mode 2, and its reusable slot is marked
        // REUSABLE_CLAIMED.
        y4.CancellableContinuationImpl created = CommonUtils.getOrCreateContinuation(dispatched);
        assertEquals(2, created.mode);
        assertSame(d5.DispatchedContinuationMarkers.REUSABLE_CLAIMED, dispatched.reusable);
        // When the slot holds an existing active instance, that instance is handed back with its
        // decision and state reset.
        created.decision = 1;
        dispatched.reusable = created;
        assertSame(created, CommonUtils.getOrCreateContinuation(dispatched));
        assertEquals(536870911, created.decision);
        assertSame(y4.ActiveState.INSTANCE, created.state);
        // An instance whose state is a completed continuation carrying a token is not reused; a
        // different one is returned.
        created.state = new y4.CompletedContinuation("done", "token");
        dispatched.reusable = created;
        assertNotEquals(created, CommonUtils.getOrCreateContinuation(dispatched));
    }
}
