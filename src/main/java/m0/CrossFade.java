package m0;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/** A fade-in of the given duration in ms, on the served Glide library's cross-fade. */
public final class CrossFade {
    public final DrawableCrossFadeFactory factory;

    public CrossFade(int duration, boolean crossFadeEnabled) {
        factory = new DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(crossFadeEnabled).build();
    }
}
