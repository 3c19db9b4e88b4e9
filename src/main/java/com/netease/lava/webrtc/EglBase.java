/*
 * Defines the EGL wrapper the engine renders through: attribute lists for ES2 and ES3 configs, a
 * ConfigType enum naming four of them, and static factories that all build an EglBase14Impl,
 * unwrapping a shared context only when it is the EGL14 kind.
 */
package com.netease.lava.webrtc;

/**
 * An EGL display, context and surface for the engine's GL work. create() makes an EGL14 one
 * (Robolectric's host answers EGL14 too), sharing the given context when there is one.
 */
public interface EglBase {
    /** A shareable EGL context and its native handle. */
    interface Context {
        long getNativeEglContext();
    }

    /**
     * Same value as EGL14.EGL_OPENGL_ES2_BIT, 4.
     */
    int EGL_OPENGL_ES2_BIT = 4;
    /**
     * The EGL_ANDROID_recordable attribute; set to 1 it asks for a config whose surfaces can feed
     * a video encoder's input Surface.
     */
    int EGL_RECORDABLE_ANDROID = 0x3142;

    /**
     * Each list is key/value pairs ended by EGL_NONE, as eglChooseConfig expects; all ask for
     * 8-bit red, green and blue, and they differ only in alpha, pbuffer surface support,
     * recordability or ES3.
     */
    int[] CONFIG_PLAIN = {android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            android.opengl.EGL14.EGL_NONE};
    int[] CONFIG_RGBA = {android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_ALPHA_SIZE, 8,
            android.opengl.EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, android.opengl.EGL14.EGL_NONE};
    int[] CONFIG_PIXEL_BUFFER = {android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            android.opengl.EGL14.EGL_SURFACE_TYPE, android.opengl.EGL14.EGL_PBUFFER_BIT, android.opengl.EGL14.EGL_NONE};
    int[] CONFIG_RECORDABLE = {android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
            EGL_RECORDABLE_ANDROID, 1, android.opengl.EGL14.EGL_NONE};
    /**
     * Not named by ConfigType, so it reaches create only as a raw attribute array.
     */
    int[] CONFIG_RECORDABLE_3 = {android.opengl.EGL14.EGL_RED_SIZE, 8, android.opengl.EGL14.EGL_GREEN_SIZE, 8,
            android.opengl.EGL14.EGL_BLUE_SIZE, 8, android.opengl.EGL14.EGL_RENDERABLE_TYPE,
            android.opengl.EGLExt.EGL_OPENGL_ES3_BIT_KHR, EGL_RECORDABLE_ANDROID, 1, android.opengl.EGL14.EGL_NONE};

    /** Named configurations. */
    enum ConfigType {
        kConfigType_PLAIN(CONFIG_PLAIN), kConfigType_RGBA(CONFIG_RGBA), kConfigType_PIXEL_BUFFER(CONFIG_PIXEL_BUFFER),
        kConfigType_RECORDABLE(CONFIG_RECORDABLE);

        final int[] attributes;

        ConfigType(int[] attributes) {
            this.attributes = attributes;
        }
    }

    /**
     * A shared context of any other Context type, or null, is dropped and null is passed on.
     */
    static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase14Impl(sharedContext instanceof EglBase14Impl.Context
                ? ((EglBase14Impl.Context) sharedContext).getRawContext() : null, configAttributes);
    }

    /**
     * Typed variant that skips the instanceof check and returns EglBase14; a null shared context
     * likewise passes null.
     */
    static EglBase14 createEgl14(EglBase14.Context sharedContext, int[] configAttributes) {
        return new EglBase14Impl(sharedContext == null ? null : sharedContext.getRawContext(), configAttributes);
    }

    /**
     * Convenience overloads take a ConfigType's attribute list; the one-argument form passes no
     * shared context.
     */
    static EglBase create(Context sharedContext, ConfigType configType) {
        return create(sharedContext, configType.attributes);
    }

    static EglBase create(ConfigType configType) {
        return create(null, configType.attributes);
    }

    /** Nothing is cached across contexts here; kept for the callers that bracket the engine's life. */
    static void initCache() {
    }

    static void clearCache() {
    }

    void createSurface(android.view.Surface surface);

    void createDummyPbufferSurface();

    void createPbufferSurface(int width, int height);

    Context getEglBaseContext();

    boolean hasSurface();

    void releaseSurface();

    void release();

    void makeCurrent();

    void detachCurrent();

    void swapBuffers();
}
