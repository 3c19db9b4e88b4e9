package d0;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/** Fit-center transformation of the image loader: the served Glide library's. */
public final class u_2 extends FitCenter {
}
