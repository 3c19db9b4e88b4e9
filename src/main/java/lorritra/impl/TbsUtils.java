/*
 * Static helpers for free storage, device model lookup and the daily statistics report.
 * reportIfDue decides from a timestamp in shared preferences whether to call sendReport.
 * sendReport packs stored statistics entries with app and device fields into JSON and posts them
 * to defaultServerUrl, using a type-2 CallbackDispatcher that clears the entries on completion.
 * OneManagerImpl may switch defaultServerUrl to its debug server before a report goes out.
 */
package lorritra.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import common.EnvUtils;
import common.Logger;

import handlers.MultiHandler;

import report.ReportSender;

import app.browser.resolve.TbsLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class TbsUtils {

    /**
     * In-memory cache for getBuildModel; an empty value means it has not been resolved yet.
     */
    public static String buildModel = "";
    /**
     * Target of sendReport; OneManagerImpl replaces it when it finds a debug.conf file.
     */
    public static String defaultServerUrl = "https://lorritra.imtt.qq.com";

    /**
     * Set during OneManagerImpl's one-time global setup.
     */
    public static WeakReference contextRef = null;

    public static long getAvailableStorage() {
        // Free bytes on the data partition are block size times available blocks; for example,
        // 4096-byte blocks with 250000 available give 1024000000 bytes.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /**
     * Tries the static cache, then "bmo" in the "sai" preferences, then a value from the "uifa"
     * preferences, then Build.MODEL, and stores a newly found non-empty value back.
     */
    public static String getBuildModel(Context context) {
        if (!TextUtils.isEmpty(buildModel)) {
            return buildModel;
        }
        try {
            SharedPreferences.Editor edit;
            SharedPreferences sp = context.getSharedPreferences("sai", 0);
            buildModel = sp.getString("bmo", "");
            if (!TextUtils.isEmpty(buildModel)) {
                return buildModel;
            }
            buildModel = context.getSharedPreferences("uifa", 0).getString(com.netease.yunxin.kit.chatkit.ui.factory.b_2.b(8), "");
            TbsLog.info("TbsUtils", "getBuildModel from sp is " + buildModel);
            if (!TextUtils.isEmpty(buildModel)) {
                return buildModel;
            }
            if (TextUtils.isEmpty(buildModel)) {
                // The hardcoded host package never falls back to Build.MODEL and keeps the empty
                // value.
                buildModel = !"com.tencent.mobileqq".equals(context.getPackageName()) ? Build.MODEL : buildModel;
            }
            TbsLog.info("TbsUtils", "getBuildModel is " + buildModel);
            // An empty result is returned without being saved, so the next call searches again.
            if (TextUtils.isEmpty(buildModel)) {
                return buildModel;
            }
            com.netease.yunxin.kit.chatkit.ui.factory.b_2.a(context, buildModel);
            edit = sp.edit();
            edit.putString("bmo", buildModel);
            // commit writes synchronously, unlike the apply calls used elsewhere.
            edit.commit();
            return buildModel;
        } catch (Throwable e) {
            TbsLog.info("TbsUtils", "stack is " + Log.getStackTraceString(e));
            return buildModel;
        }
    }


    public static void reportIfDue(Context context) {
        if (context == null) {
            return;
        }
        try {
            // Mode 4 is Context.MODE_MULTI_PROCESS, so the timestamp is read across the app's
            // processes.
            SharedPreferences sp = context.getSharedPreferences("com.tencent.tbs.one.report", 4);
            long l = sp.getLong("last_send_time", -1L);
            // The first call only records the current time, so no report is sent until a later
            // call finds more than 86400000 ms (one day) elapsed; exactly one day is not enough.
            if (l < 0) {
                sp.edit().putLong("last_send_time", System.currentTimeMillis()).apply();
                return;
            } else if (System.currentTimeMillis() - l <= 86400000) {
                return;
            }
        } catch (Throwable e) {
            // If the preferences cannot be read, the stored entries are cleared instead of sent.
            com.bumptech.glide.StatsEntries.clear(context);
            return;
        }
        try {
            // Failures while building or sending the report are swallowed, so the caller's setup
            // continues.
            sendReport(context);
        } catch (Throwable e) {
        }
    }

    /**
     * Synchronized on the class, so concurrent callers build and post one report at a time.
     */
    public static synchronized void sendReport(Context context) {
        ArrayList entries = com.bumptech.glide.StatsEntries.read(context);
        // Nothing is sent when no entries are stored.
        if (entries.isEmpty()) {
            return;
        }
        HashMap map = new HashMap();
        map.put("PROTV", 1);
        map.put("FUNC", 2);
        map.put("CPUABI", "" + Build.CPU_ABI);
        StringBuilder sb = new StringBuilder();
        String versionName = null;
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            Object[] errorArgs = {e};
            e.printStackTrace();
            Logger.error("Get app version name exception!", errorArgs);
        }
        // If the version lookup failed, StringBuilder appends the text "null".
        sb.append(versionName);
        map.put("APPVERNAME", sb.toString());
        map.put("APPPKG", "" + context.getPackageName());
        map.put("ONECODE", "5");
        map.put("MODEL", EnvUtils.getDeviceModel(context));
        map.put("ADV", Build.VERSION.RELEASE);
        map.put("IMEI", "" + com.bumptech.glide.CommonUtils.getSdkUid(context));
        map.put("CODE", "10001");
        // Copies the common fields and adds DESCRIPTION, built from all the entries read above.
        HashMap hashMap = new HashMap(map);
        hashMap.put("DESCRIPTION", EnvUtils.buildDescription(entries));
        JSONObject jsonObject = new JSONObject(hashMap);
        String json = jsonObject.toString();
        Logger.info(json);
        ReportSender sender = new ReportSender(context, defaultServerUrl, "POST", null, json.getBytes());
        sender.handler = new MultiHandler(24, 0);
        // The type-2 dispatcher clears the entries when the upload completes and only logs on
        // error.
        sender.send(new CallbackDispatcher(2, context));
    }

}
