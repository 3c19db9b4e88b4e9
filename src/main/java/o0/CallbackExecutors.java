package o0;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

/** The image loader's callback executors, as the served Glide library's. */
public final class CallbackExecutors {
    /** Runs callbacks on the main thread. */
    public static final Executor MAIN_THREAD = Executors.mainThreadExecutor();

    private CallbackExecutors() {
    }
}
