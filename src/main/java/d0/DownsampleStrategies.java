package d0;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** The image loader's downsample strategies, as the served Glide library's. */
public final class DownsampleStrategies {
    /** Scale down to fit inside the requested size, keeping the aspect ratio. */
    public static final DownsampleStrategy FIT_CENTER = DownsampleStrategy.FIT_CENTER;

    private DownsampleStrategies() {
    }
}
