/*
 * Runs one of four jobs chosen by kind, and the three object fields mean different things for each
 * job. Kind 0 turns a push intent into message objects through the registry's parsers. It then
 * hands each result to the registry's receivers, which post work to the main thread handler. Kind
 * 1 runs a callable and stores its value or exception in a result holder. Kind 2 fills a web view
 * transport message from a holder and sends it. Any other kind starts or queues an update under a
 * file lock.
 */
package push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.bumptech.glide.StatsSink;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.BaseMode;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;
import com.tencent.smtt.sdk.WebView;

import base.FileLock;
import common.Logger;
import base.UpdateRunner;

import core.ResultCallback;

import dispatch.MainThreadHandler;

import job.QueuedCallback;

import message.McsMessage;

import parser.CallbackBase;
import parser.CallbackEntry;

import app.storage.ComponentPaths;

import receiver.ReceiverBase;
import receiver.ReceiverEntry;
import receiver.ReceiverTask;

import runner.CallbackRunnable;

import sdk.UpdateCoordinator;
import sdk.WebViewHolder;

import app.util.FileUtils;

import task.CallableResult;

import update.UpdateConfig;
import update.UpdateSession;
import update.UpdateTask;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageTask implements Runnable {
    // selects which job run() performs
    public final int kind;
    /**
     * Holds the Context for kind 0, the result holder for kind 1, the web view holder for kind 2
     * and the extras bundle for any other kind.
     */
    public final Object context;
    /**
     * Holds the Intent for kind 0, the Callable for kind 1, the Message for kind 2 and the result
     * callback for any other kind.
     */
    public final Object payload;
    /**
     * Holds the data message callback service for kind 0 and the update coordinator for the
     * default kind; kinds 1 and 2 never read it.
     */
    public final Object callback;

    /**
     * Builds a kind 0 task that parses the given intent and delivers data messages through the
     * callback service, which may be null.
     */
    public MessageTask(Context context, Intent intent, IDataMessageCallBackService iDataMessageCallBackService) {
        this.kind = 0;
        this.context = context;
        this.payload = intent;
        this.callback = iDataMessageCallBackService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        ArrayList list = null;
        switch (kind) {
            case 0:
                {
                    Context context = (Context) this.context;
                    Intent intent = (Intent) payload;
                    if (intent != null) {
                        int type;
                        try {
                            // A missing or non-numeric type falls back to 4096, which no parser
                            // below accepts, so the list stays empty.
                            type = Integer.parseInt(com.bumptech.glide.c_2.j(intent.getStringExtra("type")));
                        } catch (Exception ex) {
                            com.bumptech.glide.CommonUtils.logError("MessageParser--getMessageByIntent--Exception:" + ex.getMessage());
                            type = 4096;
                        }
                        com.bumptech.glide.CommonUtils.logDebug("MessageParser--getMessageByIntent--type:" + type);
                        list = new ArrayList<>();
                        // Each registered parser is tried in turn, so one intent can yield one
                        // message per accepting parser.
                        for (CallbackBase parser : (ArrayList<CallbackBase>) PushRegistry.state.parsers) {
                            if (parser != null) {
                                CallbackEntry entry = (CallbackEntry) parser;
                                BaseMode mode;
                                switch (entry.type) {
                                    case 0:
                                        // Parsers of type 0 handle only type 4105.
                                        if (4105 == type) {
                                            mode = entry.parseMessage(intent, type);
                                            break;
                                        }
                                        mode = null;
                                        break;
                                    default:
                                        {
                                            // Other parsers handle 4103, 4098 and 4108, and record
                                            // a transmit statistic for each such intent even when
                                            // parsing returns null.
                                            if (4103 != type && 4098 != type && 4108 != type) {
                                                mode = null;
                                                break;
                                            }
                                            mode = entry.parseMessage(intent, type);
                                            DataMessage message = (DataMessage) mode;
                                            ArrayList stats = new ArrayList<>();
                                            String packageName = context.getPackageName();
                                            MessageStat stat;
                                            // A null parse result still yields a statistic
                                            // carrying only the package name.
                                            if (message == null) {
                                                stat = new MessageStat(packageName, "push_transmit");
                                            } else {
                                                stat = new MessageStat(message.getMessageType(), packageName,
                                                        message.getGlobalId(), message.getTaskID(), "push_transmit",
                                                        null, message.getStatisticsExtra(), message.getDataExtra());
                                            }
                                            stats.add(stat);
                                            StatsSink.append(context, stats);
                                            break;
                                        }
                                }
                                if (mode != null) {
                                    list.add(mode);
                                }
                            }
                        }
                    }
                    // The list stays null when the intent was null, so nothing is delivered.
                    if (list != null) {
                        for (BaseMode mode : (ArrayList<BaseMode>) list) {
                            if (mode != null) {
                                // Every message is offered to every receiver, and each receiver
                                // acts only on the message type it handles.
                                for (ReceiverBase receiver : (ArrayList<ReceiverBase>) PushRegistry.state.processors) {
                                    if (receiver != null) {
                                        IDataMessageCallBackService service = (IDataMessageCallBackService) this.callback;
                                        ReceiverEntry entry = (ReceiverEntry) receiver;
                                        switch (entry.type) {
                                            case 0:
                                                // Receivers of type 0 take 4105 messages and post a
                                                // callback runnable with code 3 to the main thread.
                                                if (mode.getType() == 4105) {
                                                    McsMessage message = (McsMessage) mode;
                                                    com.bumptech.glide.CommonUtils.logDebug("mcssdk-CallBackResultProcessor:"
                                                            + message.toString());
                                                    CallbackRunnable runnable = new CallbackRunnable(3, entry, message);
                                                    MainThreadHandler.handler.post(runnable);
                                                }
                                                continue;
                                            default:
                                                if (mode.getType() == 4103) {
                                                    DataMessage message = (DataMessage) mode;
                                                    // Other receivers take only 4103 messages, and only
                                                    // when a callback service was supplied. A 4098 or
                                                    // 4108 message is parsed and counted above but
                                                    // reaches no receiver here.
                                                    if (service != null) {
                                                        ReceiverTask task = new ReceiverTask(entry, message, context, service, 0);
                                                        MainThreadHandler.handler.post(task);
                                                    }
                                                }
                                                continue;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    Object result = this.context;
                    // Whatever the callable throws is stored in the holder instead of escaping
                    // run().
                    try {
                        ((CallableResult) result).setResult(((Callable) payload).call());
                    } catch (Exception ex) {
                        ((CallableResult) result).setException(ex);
                    }
                    return;
                }
            case 2:
                {
                    WebViewHolder holder = (WebViewHolder) this.context;
                    WebView webView;
                    // The holder's field is read under the holder's lock, and the transport is
                    // filled outside it.
                    synchronized (holder) {
                        webView = (WebView) holder.webView;
                    }
                    if (webView != null) {
                        ((android.webkit.WebView.WebViewTransport) ((Message) payload).obj).setWebView(!webView.a ? webView.b : null);
                    }
                    ((Message) payload).sendToTarget();
                    return;
                }
            default:
                {
                    UpdateCoordinator coordinator = (UpdateCoordinator) this.callback;
                    Bundle extras = (Bundle) this.context;
                    ResultCallback resultCallback = (ResultCallback) payload;
                    UpdateRunner runner = (UpdateSession) coordinator.session;
                    // A null session means no update is running, so this task starts one;
                    // otherwise the callback joins the running session.
                    if (runner == null) {
                        UpdateConfig config = (UpdateConfig) coordinator.config;
                        String name = config.name;
                        // The lock comes from a ".lock" file in the update directory and is taken
                        // before the up-to-date check.
                        FileLock lock = FileLock.tryAcquire(ComponentPaths.append(ComponentPaths.pathOf(config.directory), ".lock"));
                        // If the lock cannot be taken, the caller gets error 502 and no session is
                        // created.
                        if (lock == null) {
                            if (resultCallback != null) {
                                resultCallback.onError(502, "Failed to acquire update lock");
                            }
                        } else if (config.isUpToDate()) {
                            Logger.info("[%s] No need to update because another process has updated", name);
                            if (resultCallback != null) {
                                resultCallback.onCompleted(null);
                            }
                            coordinator.session = null;
                            lock.release();
                        } else {
                            File file = new File(config.directory, "incomplete-update");
                            // The marker file is created only when absent, so a start after an
                            // earlier one leaves it in place.
                            if (!file.exists()) {
                                FileUtils.touch(file);
                            }
                            UpdateSession session = new UpdateSession();
                            // The session is stored on the coordinator before its first task is
                            // submitted, so later callers take the queueing branch.
                            session.tasks = new ConcurrentHashMap<>();
                            session.config = config;
                            session.extras = extras;
                            coordinator.session = session;
                            // The held lock is handed to the update task rather than released
                            // here.
                            session.submit(new UpdateTask(coordinator, resultCallback, config, lock));
                        }
                    } else {
                        runner.submit(new QueuedCallback(1, coordinator, resultCallback));
                    }
                    return;
                }
        }
    }

    /**
     * Arguments come in callback, context, payload order; the field comments say what each holds
     * for each kind.
     */
    public MessageTask(Object callback, Object context, Object payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
        this.payload = payload;
    }
}
