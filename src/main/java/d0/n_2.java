package d0;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** The image loader's downsample strategies, as the served Glide library's. */
public final class n_2 {
    /** Scale down to fit inside the requested size, keeping the aspect ratio. */
    public static final DownsampleStrategy a = DownsampleStrategy.FIT_CENTER;

    private n_2() {
    }
}
