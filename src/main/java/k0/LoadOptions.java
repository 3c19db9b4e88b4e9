package k0;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import request.ImageRequestOptions;

/** Request options of the image loader, on the served Glide library's options. */
public class LoadOptions extends ImageRequestOptions {

    /** Downsamples by the strategy and scales by the transformation (required or optional). */
    public LoadOptions downsampleAndTransform(DownsampleStrategy strategy, Transformation<Bitmap> transformation, boolean required) {
        a = a.downsample(strategy);
        transform(transformation, required);
        return this;
    }

    /** Loads at this size instead of the target's. */
    public LoadOptions override(int width, int height) {
        a = a.override(width, height);
        return this;
    }

    public LoadOptions withTransform(Transformation<Bitmap> transformation, boolean required) {
        transform(transformation, required);
        return this;
    }
}
