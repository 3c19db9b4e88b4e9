package com.netease.yunxin.kit.chatkit.ui.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Size;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.v2.message.V2NIMMessage;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo;
import com.netease.yunxin.kit.chatkit.ui.custom.StickerAttachment;
import com.netease.yunxin.kit.chatkit.ui.factory.LocalFileHelper;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 贴图 Chartlet 解析工具
 *
 * <p>从贴图消息的 attachment 中提取 chartlet URL 和 catalog。
 *
 * <p>支持两种 chartlet 来源：
 *
 * <ul>
 *   <li>系统预设贴图（catalog="ww"）：chartlet 为 assets 路径，如 "chatkit/emoji/ww/d01.png"
 *   <li>其他贴图：chartlet 为 http URL
 * </ul>
 *
 * <p>解析顺序：
 *
 * <ol>
 *   <li>优先使用 {@link StickerAttachment}
 *   <li>Fallback：从 rawJson 的 data 节点解析
 * </ol>
 */
public final class StickerChartletHelper {

    private static final String TAG = "StickerChartletHelper";

    /** 系统贴图 catalog 名称 */
    public static final String CATALOG_SYSTEM_STICKER = "ww";

    /**
     * Resolves to "chatkit/emoji/ww/" and is shared by the build and the check methods, so both
     * always agree.
     */
    private static final String SYSTEM_STICKER_ASSET_BASE = "chatkit/emoji/" + CATALOG_SYSTEM_STICKER + "/";

    private StickerChartletHelper() {}

    /**
     * Returns true if catalog is the system sticker catalog ("ww").
     */
    public static boolean isSystemStickerCatalog(@Nullable String catalog) {
        return CATALOG_SYSTEM_STICKER.equals(catalog);
    }

    /**
     * Builds an assets path for a system sticker chartlet filename.
     *
     * @param catalog the sticker catalog
     * @param chartlet the chartlet filename (e.g. "d01.png")
     * @return the assets path (e.g. "chatkit/emoji/ww/d01.png"), or null if params are invalid
     */
    @Nullable
    public static String buildSystemStickerAssetPath(@Nullable String catalog, @Nullable String chartlet) {
        // The catalog is only checked for emptiness; its value does not affect the path. For
        // example, ("x", "d01.png") gives "chatkit/emoji/ww/d01.png".
        if (TextUtils.isEmpty(catalog) || TextUtils.isEmpty(chartlet)) {
            return null;
        }
        return SYSTEM_STICKER_ASSET_BASE + chartlet;
    }

    /**
     * Returns true if the path is a system sticker assets path.
     */
    public static boolean isSystemStickerAssetPath(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Plain prefix match; the file name after the base is not checked.
        return path.startsWith(SYSTEM_STICKER_ASSET_BASE);
    }

    /**
     * 贴图解析结果，同时携带 chartlet URL 和 catalog
     */
    public static class StickerInfo {
        @Nullable public final String chartletUrl;
        @Nullable public final String catalog;

        public StickerInfo(@Nullable String chartletUrl, @Nullable String catalog) {
            this.chartletUrl = chartletUrl;
            this.catalog = catalog;
        }
    }

    /**
     * 从贴图消息中解析出 chartlet URL 和 catalog（一次性解析，避免重复 JSON 解析）。
     *
     * <p>相比 {@link #resolveChartletUrl} 和 {@link #resolveCatalog} 分别解析两次，
     * 此方法只解析一次 rawAttachment。
     *
     * @param message 消息数据
     * @return StickerInfo 对象，chartletUrl 和 catalog 均可能为 null
     */
    @Nullable
    public static StickerInfo resolveStickerInfo(@Nullable ChatMessageBean message) {
        if (message == null || message.getMessageData() == null) {
            return null;
        }
        IMMessageInfo info = message.getMessageData();

        // ---- Step 1: 优先使用 StickerAttachment ----
        if (info.getAttachment() instanceof StickerAttachment) {
            StickerAttachment stickerAttach = (StickerAttachment) info.getAttachment();
            String chartlet = normalizeChartletUrl(stickerAttach.getChartletUrl());
            String catalog = stickerAttach.catalog;
            return new StickerInfo(chartlet, catalog);
        }

        // ---- Step 2: fallback，从 rawAttachment 的 data 节点解析 ----
        V2NIMMessage msg = info.getMessage();
        if (msg == null || msg.getAttachment() == null) {
            return null;
        }
        // The raw JSON is parsed independently by each helper. Either field may come back null.
        String rawAttachment = msg.getAttachment().getRaw();
        String chartlet = parseChartletFromRaw(rawAttachment);
        String catalog = parseCatalogFromRaw(rawAttachment);
        return new StickerInfo(chartlet, catalog);
    }

    /**
     * 从贴图消息中解析出 chartlet URL。
     *
     * <p>解析顺序：
     * <ol>
     *   <li>优先使用 {@link StickerAttachment}</li>
     *   <li>Fallback：从 rawAttachment 的 data 节点解析 chartlet</li>
     * </ol>
     *
     * @param message 消息数据
     * @return chartlet URL，解析失败返回 null
     */
    @Nullable
    public static String resolveChartletUrl(@Nullable ChatMessageBean message) {
        if (message == null || message.getMessageData() == null) {
            return null;
        }
        IMMessageInfo info = message.getMessageData();

        // ---- Step 1: 优先使用 StickerAttachment ----
        if (info.getAttachment() instanceof StickerAttachment) {
            StickerAttachment stickerAttach = (StickerAttachment) info.getAttachment();
            String chartlet = stickerAttach.getChartletUrl();
            String normalized = normalizeChartletUrl(chartlet);
            if (!TextUtils.isEmpty(normalized)) {
                return normalized;
            }
        }

        // ---- Step 2: fallback，从 rawAttachment 的 data 节点解析 ----
        V2NIMMessage msg = info.getMessage();
        if (msg == null || msg.getAttachment() == null) {
            return null;
        }
        return parseChartletFromRaw(msg.getAttachment().getRaw());
    }

    /**
     * 提取并清理 chartlet URL：去除第一个 {@code |} 及其后的内容，并去掉首尾空白。
     *
     * @param rawChartlet 原始 chartlet 字符串
     * @return 清理后的 chartlet URL，null 或空输入时返回 null
     */
    @Nullable
    public static String normalizeChartletUrl(@Nullable String rawChartlet) {
        if (TextUtils.isEmpty(rawChartlet)) {
            return null;
        }
        // Only a pipe after index 0 cuts the string. For example, " a.png|x " becomes "a.png",
        // "|x" stays "|x", and "   " becomes "" rather than null.
        int pipeIndex = rawChartlet.indexOf('|');
        String chartlet = pipeIndex > 0 ? rawChartlet.substring(0, pipeIndex).trim() : rawChartlet.trim();
        return chartlet;
    }

    /**
     * 从 rawAttachment 的 data 节点解析 chartlet URL。
     *
     * <p>期望 rawAttachment 中 data 节点形如：
     * <pre>
     * {"data": {"chartlet": "https://...", ...}}
     * </pre>
     *
     * @param rawAttachment 原始 attachment JSON 字符串
     * @return chartlet URL，解析失败或为空返回 null
     */
    @Nullable
    public static String parseChartletFromRaw(@Nullable String rawAttachment) {
        if (TextUtils.isEmpty(rawAttachment)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(rawAttachment);
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return null;
            }
            // A missing or empty "chartlet" gives null, not "".
            String chartlet = data.optString("chartlet", "");
            if (!TextUtils.isEmpty(chartlet)) {
                return normalizeChartletUrl(chartlet);
            }
            return null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 从贴图消息中解析出 catalog（贴图目录），用于判断是否为系统预设贴图。
     *
     * @param message 消息数据
     * @return catalog 字符串，解析失败返回 null
     */
    @Nullable
    public static String resolveCatalog(@Nullable ChatMessageBean message) {
        if (message == null || message.getMessageData() == null) {
            return null;
        }
        IMMessageInfo info = message.getMessageData();

        // ---- Step 1: 优先使用 StickerAttachment ----
        if (info.getAttachment() instanceof StickerAttachment) {
            StickerAttachment stickerAttach = (StickerAttachment) info.getAttachment();
            return stickerAttach.catalog;
        }

        // ---- Step 2: fallback，从 rawAttachment 的 data 节点解析 catalog ----
        V2NIMMessage msg = info.getMessage();
        if (msg == null || msg.getAttachment() == null) {
            return null;
        }
        return parseCatalogFromRaw(msg.getAttachment().getRaw());
    }

    /**
     * 从 rawAttachment 的 data 节点解析 catalog。
     */
    @Nullable
    public static String parseCatalogFromRaw(@Nullable String rawAttachment) {
        if (TextUtils.isEmpty(rawAttachment)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(rawAttachment);
            JSONObject data = root.optJSONObject("data");
            if (data == null) {
                return null;
            }
            // A missing "catalog" gives "", while bad JSON or no "data" object gives null. Callers
            // must treat both as non-system.
            return data.optString("catalog", "");
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * 解析贴图尺寸信息（宽度和高度）
     *
     * <p>支持从本地文件或远程 URL 获取图片尺寸（同步操作）。
     *
     * @param chartletUrl 贴图 URL
     * @return 图片尺寸（宽度和高度），解析失败返回 null
     */
    @Nullable
    public static Size getImageSize(@Nullable String chartletUrl) {
        // Blocking I/O, and for URLs a network request, so this must run off the main thread on
        // Android.
        if (TextUtils.isEmpty(chartletUrl)) {
            return null;
        }

        // 清理URL
        String cleaned = normalizeChartletUrl(chartletUrl);
        if (cleaned == null) {
            return null;
        }

        // 方法1：如果是本地文件，直接读取图片尺寸
        if (LocalFileHelper.isLocalFile(cleaned)) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read and no bitmap is allocated. The out fields stay
                // non-positive on failure, hence the check below.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(cleaned, options);
                if (options.outWidth > 0 && options.outHeight > 0) {
                    return new Size(options.outWidth, options.outHeight);
                }
            } catch (Exception e) {
                ALog.e(TAG, "Failed to get local image size: " + e.getMessage());
            }
        }

        // 方法2：如果是网络URL，只解码图片头部获取尺寸
        if (cleaned.startsWith("http://") || cleaned.startsWith("https://")) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(cleaned).openConnection();
                connection.setDoInput(true);
                // Connect and read each get 3 s, which bounds the wait for a slow server.
                connection.setConnectTimeout(3000);
                connection.setReadTimeout(3000);
                try {
                    connection.connect();
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(connection.getInputStream(), null, options);
                        if (options.outWidth > 0 && options.outHeight > 0) {
                            return new Size(options.outWidth, options.outHeight);
                        }
                    }
                } finally {
                    // Disconnects on every path, including a non-200 response or a decode failure.
                    connection.disconnect();
                }
            } catch (Exception e) {
                ALog.e(TAG, "Failed to get remote image size: " + e.getMessage());
            }
        }

        return null;
    }

    /**
     * 从 assets 中读取图片文件的尺寸信息（同步操作，快速）
     *
     * @param context 上下文
     * @param assetPath assets 路径，例如 "chatkit/emoji/catalog/d01.png"
     * @return 图片尺寸（宽度和高度），解析失败返回 null
     */
    @Nullable
    public static Size getImageSizeFromAsset(@Nullable Context context, @Nullable String assetPath) {
        // assetPath is relative to assets, e.g. "chatkit/emoji/ww/d01.png", with no leading slash.
        if (context == null || TextUtils.isEmpty(assetPath)) {
            return null;
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(assetPath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return new Size(options.outWidth, options.outHeight);
            }
        } catch (Exception e) {
            ALog.e(TAG, "Failed to get asset image size: " + assetPath + ", error: " + e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * 从贴图附件中获取 chartletUrl 对应的图片尺寸（同步操作）
     *
     * @param stickerAttachment 贴图附件
     * @return 图片尺寸（宽度和高度），解析失败返回 null
     */
    @Nullable
    public static Size getImageSizeFromAttachment(@Nullable StickerAttachment stickerAttachment) {
        if (stickerAttachment == null) {
            return null;
        }
        // The chartlet is normalized inside getImageSize, so a trailing "|..." part is ignored.
        return getImageSize(stickerAttachment.getChartletUrl());
    }
}
