package m0;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** A fade-in of the given duration in ms, on the served Glide library's cross-fade. */
public final class b_2 {
    public final DrawableCrossFadeFactory a;

    public b_2(int duration, boolean crossFadeEnabled) {
        a = new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFadeEnabled).build();
    }
}
