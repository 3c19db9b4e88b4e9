/*
 * Offers typed setters and getters over an RtcParameters store, using Key constants that pair each
 * setting's string name with its value type. Setters box the value and store it under the key's
 * name. Getters read it back through RtcParameters' lenient conversions, so an unset key reads as
 * false, 0 or null. The set method and getRawParameters skip typing, so any name and object can be
 * stored or read directly.
 */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.impl.RtcParameters;

/** Engine settings by typed key, applied with NERtc.setParameters. */
public class NERtcParameters {
    /** A setting's name and value type. */
    public static class Key<T> {
        private final String name;
        /**
         * Callers can query this through type(); the typed setters here rely on the generic
         * parameter instead.
         */
        private final Class<T> type;

        /**
         * The constructor is private, so the constants declared here are the only keys; other
         * settings go through set.
         */
        private Key(String name, Class<T> type) {
            this.name = name;
            this.type = type;
        }

        public String name() {
            return name;
        }

        public Class<T> type() {
            return type;
        }
    }

    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_AUDIO = new Key<>("key_auto_subscribe_audio", Boolean.class);
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_VIDEO = new Key<>("key_auto_subscribe_video", Boolean.class);
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_DATA = new Key<>("key_auto_subscribe_data", Boolean.class);
    public static final Key<Boolean> KEY_VIDEO_LOCAL_PREVIEW_MIRROR = new Key<>("key_video_local_preview_mirror", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_AUDIO = new Key<>("key_server_record_audio", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_VIDEO = new Key<>("key_server_record_video", Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>("key_server_record_speaker", Boolean.class);
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>("key_server_record_mode", Integer.class);
    public static final Key<String> KEY_VIDEO_ENCODE_MODE = new Key<>("key_video_encode_mode", String.class);
    public static final Key<String> KEY_VIDEO_DECODE_MODE = new Key<>("key_video_decode_mode", String.class);
    public static final Key<Integer> KEY_VIDEO_CAMERA_TYPE = new Key<>("key_video_camera_type", Integer.class);
    public static final Key<Integer> KEY_SCREEN_FREEZE_DURATION = new Key<>("key_screen_freeze_duration", Integer.class);
    public static final Key<Boolean> KEY_PUBLISH_SELF_STREAM = new Key<>("key_publish_self_stream", Boolean.class);
    public static final Key<Integer> KEY_VIDEO_SEND_MODE = new Key<>("key_video_send_mode", Integer.class);
    public static final Key<Integer> KEY_SIMULATOR_THRESHOLD = new Key<>("key_simulator_threshold", Integer.class);
    public static final Key<Boolean> KEY_AUDIO_BLUETOOTH_SCO = new Key<>("key_audio_bluetooth_sco", Boolean.class);
    public static final Key<Boolean> KEY_DISABLE_VIDEO_DECODER = new Key<>("key_disable_video_decoder", Boolean.class);
    /**
     * The constant's name differs from its stored string, so code reading the raw store must use
     * key_enable_1v1_mode.
     */
    public static final Key<Boolean> KEY_ENABLE_1V1_MODEL = new Key<>("key_enable_1v1_mode", Boolean.class);
    public static final Key<String> KEY_CUSTOM_EXTRA_INFO = new Key<>("key_custom_extra_info", String.class);
    public static final Key<Boolean> KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE =
            new Key<>("key_enable_report_volume_when_mute", Boolean.class);
    public static final Key<Boolean> KEY_DISABLE_FIRST_USER_CREATE_CHANNEL =
            new Key<>("key_disable_first_user_create_channel", Boolean.class);

    /**
     * Created once per instance, and every typed accessor reads and writes this same store, which
     * getRawParameters exposes.
     */
    private final RtcParameters rawParameters = new RtcParameters();

    public void setBoolean(Key<Boolean> key, boolean value) {
        // The boolean is autoboxed to Boolean, so getBoolean later takes the instanceof branch
        // instead of parsing text.
        rawParameters.setObject(key.name(), value);
    }

    public void setInteger(Key<Integer> key, int value) {
        rawParameters.setObject(key.name(), value);
    }

    public void setString(Key<String> key, String value) {
        rawParameters.setObject(key.name(), value);
    }

    /** Any setting by its raw name, for keys with no typed constant. */
    public void set(String key, Object value) {
        // Skips the typed keys: storing the string "5" under an Integer key's name still reads
        // back as 5 through getInteger, while "five" reads as 0.
        rawParameters.setObject(key, value);
    }

    public boolean getBoolean(Key<Boolean> key) {
        // An unset key returns false, the same as an explicit false;
        // getRawParameters().containsKey tells the two apart.
        return rawParameters.getBoolean(key.name());
    }

    public int getInteger(Key<Integer> key) {
        // An unset key gives 0, and a Long stored through set is narrowed by intValue.
        return rawParameters.getInteger(key.name());
    }

    public String getString(Key<String> key) {
        // Returns null when unset; other values come back as their toString text, so true stored
        // through set reads as "true".
        return rawParameters.getString(key.name());
    }

    public RtcParameters getRawParameters() {
        // Returns the same instance rather than a copy, so changes made through it show up in the
        // typed getters.
        return rawParameters;
    }
}
