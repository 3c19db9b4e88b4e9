package request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/** Options of an image request, kept as the served Glide library's options. */
public class ImageRequestOptions {
    public RequestOptions a = new RequestOptions();

    /** Transforms the loaded bitmap; when not required, types that can't take it skip it. */
    public ImageRequestOptions transform(Transformation<Bitmap> transformation, boolean required) {
        a = required ? a.transform(transformation) : a.optionalTransform(transformation);
        return this;
    }
}
