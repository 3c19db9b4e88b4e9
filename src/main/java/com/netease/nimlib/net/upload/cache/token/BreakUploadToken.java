package com.netease.nimlib.net.upload.cache.token;

import org.json.JSONObject;

/**
 * What a resumable upload needs to go on after a break: the bucket, object and upload token it
 * was given, and when that token expires. Kept as JSON in the upload caches.
 */
public class BreakUploadToken {
    private final String bucket;
    private final String object;
    private final String token;
    private final long expireTime;

    public BreakUploadToken(String bucket, String object, String token, long expireTime) {
        this.bucket = bucket;
        this.object = object;
        this.token = token;
        this.expireTime = expireTime;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObject() {
        return object;
    }

    public String getToken() {
        return token;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /** Null for a null token. */
    public static String serialize(BreakUploadToken token) {
        if (token == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("bucket", token.bucket);
            json.put("object", token.object);
            json.put("token", token.token);
            json.put("expireTime", token.expireTime);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Null for text that is not a serialized token. */
    public static BreakUploadToken deserialize(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new BreakUploadToken(json.getString("bucket"), json.getString("object"), json.getString("token"), json.getLong("expireTime"));
        } catch (Exception e) {
            return null;
        }
    }
}
