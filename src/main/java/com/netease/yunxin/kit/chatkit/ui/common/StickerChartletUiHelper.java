/*
 * Sizes and loads sticker images, from a URL or from app assets, into a thumbnail view inside a
 * host view whose layout size it sets. Each load follows the same order. It computes width and
 * height caps from the screen and gives the host a provisional size from the image size known up
 * front. It then clears the thumbnail and starts a bitmap size pass bounded by the caps. When that
 * bitmap arrives, it checks the caller's validity callback and the activity, resizes the host to
 * fit the decoded bitmap, and only then starts the display load into the thumbnail with rounded
 * corners at that fitted size. No mutable state is shared between calls; only the constants below
 * are.
 */
package com.netease.yunxin.kit.chatkit.ui.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ImageLoader;
import com.bumptech.glide.ImageRequest;
import com.bumptech.glide.ClearTarget;
import com.bumptech.glide.ImageRequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.ui.view.media.GranularRoundedCornersWithFitCenter;
import com.netease.yunxin.kit.common.utils.ScreenUtils;

import d0.DownsampleStrategies;

import k0.LoadListener;
import k0.LoadOptions;

import l0.LoadTarget;

import util.StringHelper;

import w.ImageLoadException;

/**
 * Rich media thumbnail sizing for chart let / sticker photos. <p> Size caps use screen width and height multiplied by
 * fixed fractions; actual frame size uses {@link ChatThumbDisplaySizer} so width/height come from the decoded image
 * and never exceed those caps.
 */
public final class StickerChartletUiHelper {

    /**
     * Tag passed to ALog for every failure this class logs from either the size pass or the
     * display pass.
     */
    private static final String TAG = "StickerChartletUiHelper";

    /**
     * Asset suffixes appended to the caller's asset stem; the GIF suffix is tried first for both
     * size lookup and loading, and the PNG suffix is the second choice.
     */
    private static final String GIF_EXTENSION = ".gif";
    private static final String PNG_EXTENSION = ".png";

    /**
     * Screen fractions for the size caps: on a 1080×2340 display, capW = (int) (1080 × 0.34) = 367
     * and capH = (int) (2340 × 0.26) = 608, since the cast truncates.
     */
    private static final float MAX_WIDTH_FRACTION = 0.34f;
    private static final float MAX_HEIGHT_FRACTION = 0.26f;

    /**
     * @return Whether all caller-side load steps are still valid.
     */
    @FunctionalInterface
    public interface LoadValidityChecker {
        /**
         * Consulted only inside the size-pass callback, once before the host is resized and once
         * more before the display request starts; returning false abandons the rest of that load
         * and leaves the host at its provisional size.
         */
        boolean stillValid();
    }

    /**
     * Downloads the chartlet, applies a fit size (first from the size known for the URL, then from the decoded
     * bitmap) to {@code host}, then loads it into {@code thumbView} at that size with rounded corners.
     *
     * @param host root view to set width/height from decoded bitmap (frame or container)
     */
    public static void loadChartlet(
            @NonNull Context context,
            @NonNull String url,
            @NonNull View host,
            @NonNull ImageView thumbView,
            @NonNull float[] cornerRadii,
            @NonNull LoadValidityChecker validity) {
        // A destroyed Activity context ends the call before the host or thumbnail is touched, so
        // no request is started for a screen that is gone.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Math.max keeps both caps at least 1 even if the reported display size is 0 or very
        // small, so the override sizes and the fit computation never get a zero bound.
        int capW = Math.max(1, (int) (ScreenUtils.getDisplayWidth() * MAX_WIDTH_FRACTION));
        int capH = Math.max(1, (int) (ScreenUtils.getDisplayHeight() * MAX_HEIGHT_FRACTION));

        // Provisional sizing happens before any network work so the host already holds space of
        // roughly the right shape while the image downloads.
        Size intrinsic = StickerChartletHelper.getImageSize(url);
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        // With no layout params the host is left unsized here, and the size-pass callback makes
        // the same null check, so such a host is never resized by this method.
        if (lp != null) {
            // A known size with both sides positive is fitted against the caps. Otherwise the host
            // gets a placeholder band the full cap wide and a third as tall: with capW = 367 that
            // is 367×122, and Math.max keeps the height at least 1.
            if (intrinsic != null && intrinsic.getWidth() > 0 && intrinsic.getHeight() > 0) {
                int[] size = ChatThumbDisplaySizer.computeFitInside(
                        intrinsic.getWidth(), intrinsic.getHeight(), capW, capH);
                lp.width = size[0];
                lp.height = size[1];
            } else {
                lp.width = capW;
                lp.height = Math.max(1, capW / 3);
            }
            host.setLayoutParams(lp);
        }

        // Clearing thumbView drops whatever request was last bound to it, so an earlier image is
        // not left showing while this sticker loads.
        ImageLoader.with(thumbView).clear(new ClearTarget(thumbView));
        // Decode once as a bitmap to learn the real size, then load the display request at the fitted size.
        ImageRequest sizePass =
                ImageLoader.with(thumbView)
                        .asBitmap()
                        .load(url)
                        .apply(
                                new LoadOptions()
                                        .downsampleAndTransform(DownsampleStrategies.FIT_CENTER, new FitCenter(), true)
                                        .override(capW, capH))
                        .listener(
                                new LoadListener() {
                                    @Override
                                    public boolean onResourceReady(
                                            Object resource,
                                            Object model,
                                            LoadTarget target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Returning false does not consume the event, so the
                                        // bitmap still reaches the target below, which drives the
                                        // rest of the load.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable ImageLoadException e,
                                            Object model,
                                            LoadTarget target,
                                            boolean isFirstResource) {
                                        // On a failed size pass nothing else runs: the host keeps
                                        // its provisional size and thumbView stays cleared. A null
                                        // exception is logged as an empty message.
                                        ALog.e(
                                                TAG,
                                                "sticker size pass failed, url: "
                                                        + url
                                                        + " error: "
                                                        + (e == null ? "" : e.getMessage()));
                                        return false;
                                    }
                                });
        // The display request is started only from this target's callback, so it always uses the
        // fitted size of a bitmap that was actually decoded, never the provisional guess.
        sizePass.into(
                new l0.SizedTarget<Bitmap>(capW, capH) {
                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap resource, @Nullable m0.LoadTransition<? super Bitmap> transition) {
                        // A stale result is dropped before it can resize the host, for example
                        // when the caller has since bound the views to another item and reports
                        // itself no longer valid.
                        if (!validity.stillValid()) {
                            return;
                        }
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }

                        // The size pass already downsampled with FIT_CENTER inside capW×capH, so
                        // these sides keep the image's aspect ratio. Math.max keeps both inputs to
                        // the fit computation positive.
                        int bw = Math.max(1, resource.getWidth());
                        int bh = Math.max(1, resource.getHeight());
                        // The returned array is read as width at index 0 and height at index 1,
                        // the same layout used for the provisional size.
                        int[] size = ChatThumbDisplaySizer.computeFitInside(bw, bh, capW, capH);
                        int w = size[0];
                        int h = size[1];

                        ViewGroup.LayoutParams l = host.getLayoutParams();
                        if (l != null) {
                            l.width = w;
                            l.height = h;
                            host.setLayoutParams(l);
                        }

                        // Checked again right before the display request is issued, so no load is
                        // bound to thumbView for a caller that went stale while the host was being
                        // resized.
                        if (!validity.stillValid()) {
                            return;
                        }

                        // cornerRadii must hold at least four values, since indices 0 to 3 are
                        // read in that order; a shorter array throws
                        // ArrayIndexOutOfBoundsException here, after the host has already been
                        // resized.
                        GranularRoundedCornersWithFitCenter transformation =
                                new GranularRoundedCornersWithFitCenter(
                                        cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3]);

                        // The display pass loads the same URL again without asBitmap and overrides
                        // to the fitted w×h. Binding it with into(thumbView) lets the next clear
                        // on this view cancel it.
                        ImageLoader.with(thumbView)
                                .load(url)
                                .apply(
                                        new LoadOptions()
                                                .withTransform(transformation, true)
                                                .override(w, h))
                                .listener(
                                        new LoadListener() {
                                            @Override
                                            public boolean onResourceReady(
                                                    Object resource,
                                                    Object model,
                                                    LoadTarget target,
                                                    DataSource dataSource,
                                                    boolean isFirstResource) {
                                                // Not consuming success lets the loader put the
                                                // result into thumbView as usual.
                                                return false;
                                            }

                                            @Override
                                            public boolean onLoadFailed(
                                                    @Nullable ImageLoadException e,
                                                    Object model,
                                                    LoadTarget target,
                                                    boolean isFirstResource) {
                                                // A failed display pass leaves the host at its
                                                // fitted size with thumbView empty, because the
                                                // earlier clear already removed the previous image.
                                                ALog.e(
                                                        TAG,
                                                        "sticker display pass failed, url: "
                                                                + url
                                                                + " error: "
                                                                + (e == null ? "" : e.getMessage()));
                                                return false;
                                            }
                                        })
                                .into(thumbView);
                    }

                    // Nothing needs releasing here, because the bitmap is used only to read its
                    // width and height inside onResourceReady and is not kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                },
                null,
                sizePass,
                o0.CallbackExecutors.MAIN_THREAD);
    }

    /**
     * Loads a system sticker from assets, preferring the {@code .gif} asset and falling back to the {@code .png}
     * asset.
     */
    public static void loadSystemStickerFromAsset(
            @NonNull Context context,
            @NonNull String assetsMid,
            @NonNull View host,
            @NonNull ImageView thumbView,
            @NonNull float[] cornerRadii,
            @NonNull LoadValidityChecker validity) {
        // Same destroyed-Activity guard as the URL path, applied before any asset access.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        int capW = Math.max(1, (int) (ScreenUtils.getDisplayWidth() * MAX_WIDTH_FRACTION));
        int capH = Math.max(1, (int) (ScreenUtils.getDisplayHeight() * MAX_HEIGHT_FRACTION));

        // The GIF asset's size is looked up first, and the PNG's only if that lookup returns null.
        // If both are null, the host gets the same cap-wide, third-height placeholder as the URL
        // path.
        Size intrinsic =
                StickerChartletHelper.getImageSizeFromAsset(context, assetsMid + StickerChartletUiHelper.GIF_EXTENSION);
        if (intrinsic == null) {
            intrinsic = StickerChartletHelper.getImageSizeFromAsset(
                    context, assetsMid + StickerChartletUiHelper.PNG_EXTENSION);
        }
        ViewGroup.LayoutParams lp = host.getLayoutParams();
        if (lp != null) {
            if (intrinsic != null && intrinsic.getWidth() > 0 && intrinsic.getHeight() > 0) {
                int[] size = ChatThumbDisplaySizer.computeFitInside(
                        intrinsic.getWidth(), intrinsic.getHeight(), capW, capH);
                lp.width = size[0];
                lp.height = size[1];
            } else {
                lp.width = capW;
                lp.height = Math.max(1, capW / 3);
            }
            host.setLayoutParams(lp);
        }

        // The thumbnail is cleared before asset probing and loading, so a recycled view does not
        // keep showing its previous sticker during this load.
        ImageLoader.with(thumbView).clear(new ClearTarget(thumbView));
        String gifPath = assetsMid + StickerChartletUiHelper.GIF_EXTENSION;
        String pngFallback = StringHelper.withSuffix(assetsMid, StickerChartletUiHelper.PNG_EXTENSION);
        // The GIF path is chosen only when the asset can actually be opened. It is passed with the
        // PNG as its fallback; otherwise the PNG becomes the primary path with no fallback.
        if (canLoadGifFromAssets(context, gifPath)) {
            loadSystemStickerWithFallback(
                    context,
                    gifPath,
                    pngFallback,
                    host,
                    thumbView,
                    cornerRadii,
                    validity,
                    capW,
                    capH);
        } else {
            loadSystemStickerWithFallback(
                    context, pngFallback, null, host, thumbView, cornerRadii, validity, capW, capH);
        }
    }

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private StickerChartletUiHelper() {}

    /**
     * An asset counts as loadable only if opening its file descriptor succeeds.
     */
    private static boolean canLoadGifFromAssets(@NonNull Context context, @NonNull String assetPath) {
        try {
            // The descriptor is closed at once because only the outcome of opening matters here;
            // any exception from opening or closing is reported as false.
            context.getAssets().openFd(assetPath).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Nullable
    private static Uri getAssetUri(@NonNull String assetPath) {
        return Uri.parse("file:///" + "android_asset" + "/" + assetPath);
    }

    /**
     * The fallback path is used only when no URI can be built for the primary path. When a primary
     * URI exists, it alone is loaded, and a failed load of it is only logged by the passes in
     * loadAssetDrawable.
     */
    private static void loadSystemStickerWithFallback(
            @NonNull Context context,
            @NonNull String primaryAssetPath,
            @Nullable String fallbackAssetPath,
            @NonNull View host,
            @NonNull ImageView thumbView,
            @NonNull float[] cornerRadii,
            @NonNull LoadValidityChecker validity,
            int capW,
            int capH) {
        Uri primaryUri = getAssetUri(primaryAssetPath);
        if (primaryUri == null) {
            if (fallbackAssetPath != null) {
                Uri fallbackUri = getAssetUri(fallbackAssetPath);
                if (fallbackUri != null) {
                    loadAssetDrawable(
                            context,
                            fallbackUri,
                            host,
                            thumbView,
                            cornerRadii,
                            validity,
                            capW,
                            capH);
                    return;
                }
            }
            // With neither a primary nor a fallback URI, nothing is loaded, and the host keeps
            // whatever size loadSystemStickerFromAsset gave it.
            return;
        }

        loadAssetDrawable(context, primaryUri, host, thumbView, cornerRadii, validity, capW, capH);
    }

    /**
     * Runs the same two passes as loadChartlet, but from an asset URI: a bitmap size pass capped
     * at capW×capH, then a display pass at the fitted size into thumbView.
     */
    private static void loadAssetDrawable(
            @NonNull Context context,
            @NonNull Uri assetUri,
            @NonNull View host,
            @NonNull ImageView thumbView,
            @NonNull float[] cornerRadii,
            @NonNull LoadValidityChecker validity,
            int capW,
            int capH) {
        ImageRequest sizePass =
                ImageLoader.with(thumbView)
                        .asBitmap()
                        .load(assetUri)
                        .apply(
                                new LoadOptions()
                                        .downsampleAndTransform(DownsampleStrategies.FIT_CENTER, new FitCenter(), true)
                                        .override(capW, capH))
                        .listener(
                                new LoadListener() {
                                    @Override
                                    public boolean onResourceReady(
                                            Object resource,
                                            Object model,
                                            LoadTarget target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable ImageLoadException e,
                                            Object model,
                                            LoadTarget target,
                                            boolean isFirstResource) {
                                        // The logged model is the asset URI handed to the loader,
                                        // because the caller's asset stem is not in scope here.
                                        ALog.e(
                                                TAG,
                                                "system sticker size pass failed, asset: "
                                                        + model
                                                        + " error: "
                                                        + (e == null ? "" : e.getMessage()));
                                        return false;
                                    }
                                });
        sizePass.into(
                new l0.SizedTarget<Bitmap>(capW, capH) {
                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap resource, @Nullable m0.LoadTransition<? super Bitmap> transition) {
                        // Both guards repeat the URL path's checks, so a stale caller or a
                        // destroyed activity stops the load before the host is resized.
                        if (!validity.stillValid()) {
                            return;
                        }
                        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                            return;
                        }

                        // Same sizing rule as the URL path: fit the downsampled bitmap's positive
                        // width and height inside the caps, for example a 200×100 sticker fitted
                        // against 367×608.
                        int bw = Math.max(1, resource.getWidth());
                        int bh = Math.max(1, resource.getHeight());
                        int[] size = ChatThumbDisplaySizer.computeFitInside(bw, bh, capW, capH);
                        int w = size[0];
                        int h = size[1];

                        ViewGroup.LayoutParams l = host.getLayoutParams();
                        if (l != null) {
                            l.width = w;
                            l.height = h;
                            host.setLayoutParams(l);
                        }

                        // The re-check keeps a caller that went stale during resizing from having
                        // a display request bound to its view.
                        if (!validity.stillValid()) {
                            return;
                        }

                        // The same four-entry requirement on cornerRadii applies here, read in
                        // index order 0 to 3.
                        GranularRoundedCornersWithFitCenter transformation =
                                new GranularRoundedCornersWithFitCenter(
                                        cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3]);

                        // Display pass loads the asset as a drawable so animated GIFs keep playing.
                        ImageRequestManager requestManager = ImageLoader.with(thumbView);
                        // The display request is built with Drawable.class as its resource type,
                        // from the manager obtained for thumbView, instead of the bitmap form used
                        // for sizing.
                        new ImageRequest(requestManager.loader, requestManager, Drawable.class, requestManager.context)
                                .load(assetUri)
                                .apply(
                                        new LoadOptions()
                                                .withTransform(transformation, true)
                                                .override(w, h))
                                .listener(
                                        new LoadListener() {
                                            @Override
                                            public boolean onResourceReady(
                                                    Object resource,
                                                    Object model,
                                                    LoadTarget target,
                                                    DataSource dataSource,
                                                    boolean isFirstResource) {
                                                return false;
                                            }

                                            @Override
                                            public boolean onLoadFailed(
                                                    @Nullable ImageLoadException e,
                                                    Object model,
                                                    LoadTarget target,
                                                    boolean isFirstResource) {
                                                // A failed display pass is logged with the asset
                                                // URI; thumbView stays empty and the host keeps its
                                                // fitted size.
                                                ALog.e(
                                                        TAG,
                                                        "system sticker display pass failed, asset: "
                                                                + model
                                                                + " error: "
                                                                + (e == null ? "" : e.getMessage()));
                                                return false;
                                            }
                                        })
                                .into(thumbView);
                    }

                    // The size-pass bitmap is only measured and then discarded, so clearing this
                    // target has nothing to release.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                },
                null,
                sizePass,
                o0.CallbackExecutors.MAIN_THREAD);
    }
}
