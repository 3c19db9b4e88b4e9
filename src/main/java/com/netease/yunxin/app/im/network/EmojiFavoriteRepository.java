/*
 * Keeps the user's favorite emojis in an in-memory list backed by one JSON string in
 * SharedPreferences, and calls three signed HTTP endpoints to save, list and delete favorites on
 * the server. Each reader and writer fills the list from preferences on first use, and each change
 * rewrites the whole list to preferences. Adding changes the local list only after the server
 * accepts. Removing drops the local entry first and then calls the server. Syncing replaces the
 * list with the server's, and falls back to the local copy on failure. A server reply with code 1
 * is treated as a rejection.
 */
package com.netease.yunxin.app.im.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 表情收藏仓库（单例）
 * <p>管理收藏表情的本地缓存和云端同步。
 * 规则：初始为空；新添加的排前面。
 */
public class EmojiFavoriteRepository {

    private static final String TAG = "EmojiFavoriteRepo";
    private static final String PREF_NAME = "emoji_favorites";
    private static final String KEY_LIST = "emoji_favorite_list";
    /**
     * This is the upper limit on cached favorites. A 201st add drops the tail entry, and a synced
     * list is cut to its first 200 entries.
     */
    private static final int MAX_FAVORITES = 200;

    /**
     * The field is volatile so that the double-checked lock in getInstance hands other threads a
     * fully built instance.
     */
    private static volatile EmojiFavoriteRepository instance;

    /**
     * The head of the list is the most recent add. Callers only receive copies of it.
     */
    private final List<EmojiFavoriteItem> cache = new ArrayList<>();
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    /**
     * This turns true after the first loadFromPrefs, in every one of its branches, or after a
     * sync. Each access checks it, so preferences are parsed at most once.
     */
    private boolean cacheLoaded = false;

    private EmojiFavoriteRepository() {
        prefs = IMKitClient.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static EmojiFavoriteRepository getInstance() {
        if (instance == null) {
            synchronized (EmojiFavoriteRepository.class) {
                if (instance == null) {
                    instance = new EmojiFavoriteRepository();
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        return IMKitClient.getApplicationContext();
    }

    /**
     * 获取缓存的收藏列表（内存 → SharedPreferences → 空）。
     */
    public List<EmojiFavoriteItem> getList() {
        // The first call loads from preferences. The returned copy can be changed by the caller
        // without touching the cache.
        if (!cacheLoaded) {
            loadFromPrefs();
        }
        return new ArrayList<>(cache);
    }

    /**
     * 添加收藏：云端保存成功后写入本地缓存头部。
     */
    public void addFavorite(String chartletUrl, FetchCallback<Boolean> callback) {
        // A null or empty URL fails at once with code -1, and no request is sent.
        if (TextUtils.isEmpty(chartletUrl)) {
            if (callback != null) callback.onError(-1, "url is empty");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("imgpath", chartletUrl);
        map.put("imgCompPath", chartletUrl);
        SignUtil.genParams(getContext(), map);

        HttpUtils utils = new HttpUtils(Host.getApi_EmojiSave(), new HttpUtils.OnTaskCompleted() {
            @Override
            public void onError(String errMsg) {
                ALog.e(TAG, "saveEmojiFavorite error: " + errMsg);
                // A transport error reaches the caller as code 1, the same code as a server
                // rejection.
                if (callback != null) callback.onError(1, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject response = new JSONObject(result);
                    int code = response.optInt("code");
                    // Code 1 means the server refused. Its msg is passed on and nothing is cached.
                    if (code == 1) {
                        if (callback != null) callback.onError(1, response.optString("msg"));
                        return;
                    }

                    ALog.d(TAG, "saveEmojiFavorite success");

                    // 添加到本地缓存头部，已存在则不重复添加
                    String key = normalizeKey(chartletUrl);
                    // The list is loaded here too, because this reply can arrive before any
                    // getList call.
                    if (!cacheLoaded) loadFromPrefs();
                    for (EmojiFavoriteItem item : cache) {
                        if (key.equals(normalizeKey(item.toServerChartlet()))) {
                            if (callback != null) callback.onSuccess(false);
                            return;
                        }
                    }
                    // The URL serves as both id and chartlet, under catalog "like", stamped with
                    // the current time.
                    EmojiFavoriteItem item = new EmojiFavoriteItem();
                    item.id = chartletUrl;
                    item.catalog = "like";
                    item.chartlet = chartletUrl;
                    item.createdAt = System.currentTimeMillis();
                    // The newest item goes first. If 200 were already cached, the list briefly
                    // holds 201 and the last entry is removed.
                    cache.add(0, item);
                    if (cache.size() > MAX_FAVORITES) {
                        cache.remove(cache.size() - 1);
                    }
                    saveToPrefs();
                    if (callback != null) callback.onSuccess(true);

                } catch (Exception e) {
                    // Any exception while handling the reply is reported as code 1 with an empty
                    // message.
                    if (callback != null) callback.onError(1, "");
                }
            }
        });
        utils.execute(map);
    }

    /**
     * 同步收藏列表：获取云端数据并替换本地缓存，失败时返回本地缓存。
     */
    public void syncFavorites(FetchCallback<List<EmojiFavoriteItem>> callback) {
        HashMap<String, String> map = new HashMap<>();
        SignUtil.genParams(getContext(), map);

        HttpUtils utils = new HttpUtils(Host.getApi_EmojiSearch(), new HttpUtils.OnTaskCompleted() {
            @Override
            public void onError(String errMsg) {
                ALog.e(TAG, "syncFavorites error: " + errMsg);
                // A network failure is not reported as an error: the callback gets the local list
                // through onSuccess.
                if (callback != null) {
                    callback.onSuccess(getLocalList());
                }
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Type responseType = new TypeToken<IMKItNetworkResponse<List<EmojiFavoriteItem>>>() {}.getType();
                    IMKItNetworkResponse<List<EmojiFavoriteItem>> response = gson.fromJson(result, responseType);
                    // A rejection also returns the local list and leaves the cache unchanged.
                    if (response != null && response.code == 1) {
                        if (callback != null) callback.onSuccess(getLocalList());
                        return;
                    }
                    // Missing data counts as an empty list, which clears the cache below.
                    List<EmojiFavoriteItem> cloudList = (response != null && response.data != null) ? response.data : new ArrayList<>();

                    // 云端列表倒序写入缓存
                    List<EmojiFavoriteItem> merged = mergeLists(cloudList, new ArrayList<>());
                    cache.clear();
                    cache.addAll(merged);
                    // The list is marked loaded so a later getList does not replace the synced
                    // data with the older preferences copy.
                    cacheLoaded = true;
                    saveToPrefs();

                    if (callback != null) {
                        callback.onSuccess(new ArrayList<>(cache));
                    }
                } catch (Exception e) {
                    ALog.e(TAG, "syncFavorites parse error", e);
                    if (callback != null) {
                        callback.onSuccess(getLocalList());
                    }
                }
            }
        });
        utils.execute(map);
    }

    /**
     * 删除收藏（乐观移除 + 后台云端同步）。
     */
    public void removeFavorite(EmojiFavoriteItem item, FetchCallback<Boolean> callback) {
        // The key and server id are read before removal. Only the first entry whose normalized URL
        // matches is dropped.
        String serverKey = normalizeKey(item.toServerChartlet());
        String imgId = item.toImgId();

        // 乐观更新：立即从缓存移除
        if (!cacheLoaded) loadFromPrefs();
        for (int i = 0; i < cache.size(); i++) {
            if (serverKey.equals(normalizeKey(cache.get(i).toServerChartlet()))) {
                cache.remove(i);
                break;
            }
        }
        // The list is saved even when nothing matched, in which case the stored list stays the
        // same.
        saveToPrefs();

        // 后台同步到云端
        HashMap<String, String> map = new HashMap<>();
        map.put("imgId", imgId);
        SignUtil.genParams(getContext(), map);

        HttpUtils utils = new HttpUtils(Host.getApi_EmojiDelete(), new HttpUtils.OnTaskCompleted() {
            @Override
            public void onError(String errMsg) {
                // The local removal stays in place when the server call fails. The caller only
                // receives code -1.
                ALog.e(TAG, "deleteEmojiFavorite error: " + errMsg);
                if (callback != null) callback.onError(-1, errMsg);
            }

            @Override
            public void onSuccess(String result) {
                // An unparsable reply leaves response null and is treated as success. Only an
                // explicit code 1 counts as failure.
                JSONObject response = null;
                try {
                    response = new JSONObject(result);
                } catch (Exception e) {
                    ALog.e(TAG, "deleteEmojiFavorite parse error", e);
                }
                if (response != null && response.optInt("code") == 1) {
                    if (callback != null) callback.onError(1, response.optString("msg"));
                    return;
                }
                if (callback != null) callback.onSuccess(true);
            }
        });
        utils.execute(map);
    }

    // ══════════════════════════════════════════════════════════════
    // 内部方法
    // ══════════════════════════════════════════════════════════════

    private void loadFromPrefs() {
        // When nothing is stored, the result is an empty cache that is marked loaded.
        String json = prefs.getString(KEY_LIST, null);
        if (json == null) {
            cache.clear();
            cacheLoaded = true;
            return;
        }
        try {
            Type listType = new TypeToken<List<EmojiFavoriteItem>>() {}.getType();
            List<EmojiFavoriteItem> list = gson.fromJson(json, listType);
            cache.clear();
            if (list != null) cache.addAll(list);
            cacheLoaded = true;
        } catch (Exception e) {
            ALog.e(TAG, "loadFromPrefs parse error", e);
            cache.clear();
            cacheLoaded = true;
        }
    }

    private void saveToPrefs() {
        // The whole list is written each time. apply() saves in the background while the in-memory
        // cache already holds the new value.
        String json = gson.toJson(cache);
        prefs.edit().putString(KEY_LIST, json).apply();
    }

    /**
     * 获取本地缓存列表（供降级使用）。
     */
    @Nullable
    public List<EmojiFavoriteItem> getLocalList() {
        // Same lazy load and copy as getList. The sync fallbacks hand this list to their callers.
        if (!cacheLoaded) loadFromPrefs();
        return new ArrayList<>(cache);
    }

    /**
     * 合并列表：本地列表（复制）在前，云端列表倒序在后，最多保留 MAX_FAVORITES 条。
     */
    private List<EmojiFavoriteItem> mergeLists(List<EmojiFavoriteItem> cloudList, List<EmojiFavoriteItem> localList) {
        List<EmojiFavoriteItem> merged = new ArrayList<>();

        for (EmojiFavoriteItem item : localList) {
            merged.add(cloneItem(item));
        }

        // The server list is walked from its end, so its last entry becomes first.
        for (int i = cloudList.size() - 1; i >= 0; i--) {
            merged.add(cloudList.get(i));
        }

        // subList returns a view backed by merged, and syncFavorites copies it into the cache
        // straight away.
        if (merged.size() > MAX_FAVORITES) {
            return merged.subList(0, MAX_FAVORITES);
        }
        return merged;
    }

    /**
     * Copies field by field so that merged local entries are separate objects from the source
     * list.
     */
    private EmojiFavoriteItem cloneItem(EmojiFavoriteItem src) {
        EmojiFavoriteItem item = new EmojiFavoriteItem();
        item.id = src.id;
        item.catalog = src.catalog;
        item.chartlet = src.chartlet;
        item.imgpath = src.imgpath;
        item.imgid = src.imgid;
        item.url = src.url;
        item.createdAt = src.createdAt;
        return item;
    }

    /**
     * Case and surrounding spaces are ignored, so "A.PNG " and "a.png" give the same key.
     */
    private static String normalizeKey(String url) {
        if (TextUtils.isEmpty(url)) return "";
        return url.trim().toLowerCase();
    }

    private static long parseId(String id) {
        if (TextUtils.isEmpty(id)) return 0;
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
