/*
 * Keeps NOS upload state as strings in Android SharedPreferences. Token strings are keyed by path
 * plus expiry time, serialized break-upload tokens sit under "bo/" + path, and file contexts under
 * "fc/" + path. Every call reopens the preferences file through getPreferences. Its name joins the
 * cookie, device model, NimContext key and account, so a change in any of these sends later calls
 * to a different file. Writes use commit, which blocks until stored; each method logs and returns
 * its result.
 */
package com.netease.nimlib.v2.upload;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nimlib.AccountProvider;
import com.netease.nimlib.NimContext;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.net.upload.cache.token.BreakUploadToken;
import com.netease.nimlib.push.CookieSyncHolder;

public class NosUploadCache {

    private final String accountId;

    public NosUploadCache(String accountId) {
        this.accountId = accountId;
    }

    public String queryTokens(String path, Long expireTime) {
        // Key example: path "a/b" with expireTime 600 gives "a/b_tokens_600". A null expireTime
        // gives "a/b_tokens_null", so save, query and clear must pass the same expiry. No
        // empty-path check is done here.
        String key = path + "_tokens_" + expireTime;
        String result = getPreferences().getString(key, null);
        Logger.d("V2NosUploadCache", "queryTokens: key=" + key + ", result=" + (result != null ? "found" : "not found"));
        return result;
    }

    public boolean clearTokens(String path, Long expireTime) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.remove(path + "_tokens_" + expireTime);
        // commit is synchronous; its boolean is passed back to the caller, false when the write
        // fails.
        boolean commit = edit.commit();
        Logger.d("V2NosUploadCache", "clearTokens sceneKey=" + path + ", expireTime=" + expireTime + ", success=" + commit);
        return commit;
    }


    public BreakUploadToken queryBreakUploadToken(String path) {
        // Null or empty paths are refused before the "bo/" key is built, so nothing is read under
        // the bare prefix.
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "queryBreakUploadToken: path is empty, skip operation");
            return null;
        }
        String bo = "bo/" + path;

        String string = getPreferences().getString(bo, null);
        BreakUploadToken t = null;
        // Only a stored string is deserialized; a missing entry returns null without calling
        // deserialize.
        if(string != null){
            t = BreakUploadToken.deserialize(string);
        }
        Logger.d("V2NosUploadCache", "queryBreakUploadToken: path=" + path + ", token=" + (t != null ? "found" : "not found"));
        return t;
    }

    public boolean removeBreakUploadToken(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "removeBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String bo = "bo/" + path;

        Logger.d("V2NosUploadCache", "removeBreakUploadToken: path=" + path);
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.remove(bo);
        boolean res = ed.commit();
        Logger.d("V2NosUploadCache", "removeBreakUploadToken: commit result=" + res);
        return res;
    }

    public boolean removeFileContext(String path) {
        // Same guard as the break-upload methods; the "fc/" prefix keeps file contexts apart from
        // "bo/" tokens for the same path.
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "removeFileContext: path is empty, skip operation");
            return false;
        }
        String fc = "fc/" + path;
        Logger.d("V2NosUploadCache", "removeFileContext: path=" + path);
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.remove(fc);
        boolean res = ed.commit();
        Logger.d("V2NosUploadCache", "removeFileContext: commit result=" + res);
        return res;
    }

    /**
     * Unlike the path-checked methods, an empty path is accepted and stored under "_tokens_" +
     * expireTime.
     */
    public boolean saveTokens(String path, Long expireTime, String tokens) {
        String key = path + "_tokens_" + expireTime;
        Logger.d("V2NosUploadCache", "saveTokens: key=" + key + ", tokens=" + (tokens != null ? "non-null" : "null"));

        SharedPreferences.Editor ed = getPreferences().edit();
        // SharedPreferences treats putting a null string like remove, so null tokens delete the
        // entry.
        ed.putString(key, tokens);
        boolean res = ed.commit();
        Logger.d("V2NosUploadCache", "saveTokens: commit result=" + res);
        return res;
    }

    public String queryFileContext(String path) {
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "queryFileContext: path is empty, skip operation");
            return null;
        }
        String fc = "fc/" + path;

        String result = getPreferences().getString(fc, null);
        Logger.d("V2NosUploadCache", "queryFileContext: path=" + path + ", result=" + (result != null ? "found" : "not found"));
        return result;
    }

    public boolean saveFileContext(String path, String fileCtx) {
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "saveFileContext: path is empty, skip operation");
            return false;
        }
        String fc = "fc/" + path;

        Logger.d("V2NosUploadCache", "saveFileContext: path=" + path + ", context=" + (fileCtx != null ? "non-null" : "null"));
        SharedPreferences.Editor ed = getPreferences().edit();
        // As with tokens, a null fileCtx removes the "fc/" entry instead of storing a value.
        ed.putString(fc, fileCtx);
        boolean res = ed.commit();
        Logger.d("V2NosUploadCache", "saveFileContext: commit result=" + res);
        return res;
    }

    public boolean saveBreakUploadToken(String path, BreakUploadToken token) {
        if (TextUtils.isEmpty(path)) {
            Logger.e("V2NosUploadCache", "saveBreakUploadToken: path is empty, skip operation");
            return false;
        }
        String bo = "bo/" + path;
        // The serialized form is what queryBreakUploadToken later hands to deserialize under the
        // same "bo/" key.
        String tokenString = BreakUploadToken.serialize(token);
        Logger.d("V2NosUploadCache", "saveBreakUploadToken: path=" + path + ", token=" + (token != null ? "non-null" : "null"));
        SharedPreferences.Editor ed = getPreferences().edit();
        ed.putString(bo, tokenString);
        boolean res = ed.commit();
        Logger.d("V2NosUploadCache", "saveBreakUploadToken: commit result=" + res);
        return res;
    }

    private SharedPreferences getPreferences() {
        // The name is rebuilt on each call: cookie c, model M, key k and account a give
        // "NOS_Upload_Tk_c_M_k_a", and any null part shows as "null".
        String name = String.format("NOS_Upload_Tk_%s_%s_%s_%s", CookieSyncHolder.getCookie(), Build.MODEL, NimContext.getKey(), AccountProvider.getAccount());
        Logger.d("V2NosUploadCache", "getSp: " + name);
        // MODE_PRIVATE limits the file to this app.
        return NimContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
