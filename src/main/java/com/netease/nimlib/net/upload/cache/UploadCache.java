/*
 * Persists upload state in Android SharedPreferences: scene token strings keyed by scene and
 * expiry time, serialized BreakUploadToken objects, and per-upload file context strings. Every
 * read or write first asks getSp for the preferences store. Every write uses a synchronous commit
 * whose boolean result is returned to the caller. The methods keyed by an upload key reject a null
 * or empty key up front, returning null or false without touching storage, while the scene-token
 * methods accept any scene key.
 */
package com.netease.nimlib.net.upload.cache;

import util.StringHelper;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.recyclerview.widget.SharedHelpers;

import com.netease.nimlib.NimContext;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.net.upload.cache.token.BreakUploadToken;
import com.netease.nimlib.push.PushManager;
import com.netease.yunxin.kit.chatkit.ui.factory.LogHelper;

public class UploadCache {
   /**
    * Reads the entry saveTokens wrote for the same scene and expiry. For example, scene "img" with
    * expiry 1700 builds the key "img_tokens_1700", and a null Long contributes "null" to the key.
    * Returns null when nothing is stored under that key.
    */
   public String queryTokens(String str, Long l) {
      String str2 = str + "_tokens_" + l;
      String string = getSp().getString(str2, null);
      StringBuilder sbA = StringHelper.builder("queryTokens: key=", str2, ", result=");
      SharedHelpers.appendAndLog(sbA, string == null ? "not found" : "found", "UploadCache");
      return string;
   }

   /**
    * Removes only the entry for this exact scene and expiry pair, so entries saved for the same
    * scene with other expiry values stay. The result is false when commit fails to write the
    * change.
    */
   public boolean clearTokens(String str, Long l) {
      SharedPreferences.Editor editorEdit = getSp().edit();
      editorEdit.remove(str + "_tokens_" + l);
      boolean zCommit = editorEdit.commit();
      Logger.d("UploadCache", "clearTokens sceneKey=" + str + ", expireTime=" + l + ", success=" + zCommit);
      return zCommit;
   }

   public BreakUploadToken queryBreakUploadToken(String str) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "queryBreakUploadToken: uploadKey is empty, skip operation");
         return null;
      }
      String strA = StringHelper.concat("", str);
      String string = getSp().getString(strA, null);
      // A missing entry yields null without calling deserialize, so callers must handle null for
      // both "never saved" and "removed".
      BreakUploadToken breakUploadTokenH = string != null ? BreakUploadToken.deserialize(string) : null;
      StringBuilder sbA = StringHelper.builder("queryBreakUploadToken: uploadKey=", str, ", token=");
      SharedHelpers.appendAndLog(sbA, breakUploadTokenH == null ? "not found" : "found", "UploadCache");
      return breakUploadTokenH;
   }

   public boolean removeBreakUploadToken(String str) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "removeBreakUploadToken: uploadKey is empty, skip operation");
         return false;
      }
      // The key is derived exactly as in saveBreakUploadToken, so this deletes what that method
      // stored for the same upload key.
      String strA = StringHelper.concat("", str);
      SharedHelpers.log("removeBreakUploadToken: uploadKey=", str, "UploadCache");
      SharedPreferences.Editor editorEdit = getSp().edit();
      editorEdit.remove(strA);
      boolean zCommit = editorEdit.commit();
      LogHelper.logResult("removeBreakUploadToken: commit result=", zCommit, "UploadCache");
      return zCommit;
   }

   public boolean removeFileContext(String str) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "removeFileContext: uploadKey is empty, skip operation");
         return false;
      }
      // The key is derived exactly as in saveFileContext, so this deletes what that method stored
      // for the same upload key.
      String strA = StringHelper.concat("", str);
      SharedHelpers.log("removeFileContext: uploadKey=", str, "UploadCache");
      SharedPreferences.Editor editorEdit = getSp().edit();
      editorEdit.remove(strA);
      boolean zCommit = editorEdit.commit();
      LogHelper.logResult("removeFileContext: commit result=", zCommit, "UploadCache");
      return zCommit;
   }

   /**
    * Writes under the same scene-and-expiry key that queryTokens and clearTokens build, so all
    * three calls must pass identical scene and expiry values to refer to one entry.
    */
   public boolean saveTokens(String str, Long l, String str2) {
      String str3 = str + "_tokens_" + l;
      StringBuilder sbA = StringHelper.builder("saveTokens: key=", str3, ", tokens=");
      SharedHelpers.appendAndLog(sbA, str2 == null ? "null" : "", "UploadCache");
      SharedPreferences.Editor editorEdit = getSp().edit();
      editorEdit.putString(str3, str2);
      boolean zCommit = editorEdit.commit();
      LogHelper.logResult("saveTokens: commit result=", zCommit, "UploadCache");
      return zCommit;
   }

   public String queryFileContext(String str) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "queryFileContext: uploadKey is empty, skip operation");
         return null;
      }
      String strA = StringHelper.concat("", str);
      String string = getSp().getString(strA, null);
      StringBuilder sbA = StringHelper.builder("queryFileContext: uploadKey=", str, ", result=");
      SharedHelpers.appendAndLog(sbA, string == null ? "not found" : "found", "UploadCache");
      return string;
   }

   public boolean saveFileContext(String str, String str2) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "saveFileContext: uploadKey is empty, skip operation");
         return false;
      }
      String strA = StringHelper.concat("", str);
      StringBuilder sbA = StringHelper.builder("saveFileContext: uploadKey=", str, ", context=");
      SharedHelpers.appendAndLog(sbA, str2 == null ? "null" : "", "UploadCache");
      SharedPreferences.Editor editorEdit = getSp().edit();
      // Under SharedPreferences editor rules, putString with a null value acts like remove, so
      // saving a null context clears any earlier one.
      editorEdit.putString(strA, str2);
      boolean zCommit = editorEdit.commit();
      LogHelper.logResult("saveFileContext: commit result=", zCommit, "UploadCache");
      return zCommit;
   }

   public boolean saveBreakUploadToken(String str, BreakUploadToken breakUploadToken) {
      if (TextUtils.isEmpty(str)) {
         Logger.e("UploadCache", "saveBreakUploadToken: uploadKey is empty, skip operation");
         return false;
      }
      String strA = StringHelper.concat("", str);
      // The serialized string is stored rather than the object, so queryBreakUploadToken has to
      // rebuild it through deserialize.
      String strA2 = BreakUploadToken.serialize(breakUploadToken);
      StringBuilder sbA = StringHelper.builder("saveBreakUploadToken: uploadKey=", str, ", token=");
      SharedHelpers.appendAndLog(sbA, breakUploadToken == null ? "null" : "", "UploadCache");
      SharedPreferences.Editor editorEdit = getSp().edit();
      editorEdit.putString(strA, strA2);
      boolean zCommit = editorEdit.commit();
      LogHelper.logResult("saveBreakUploadToken: commit result=", zCommit, "UploadCache");
      return zCommit;
   }

   /**
    * Resolves the preferences store on every call instead of keeping it in a field. Mode 0 is
    * Context.MODE_PRIVATE, so the file is private to this app.
    */
   private SharedPreferences getSp() {
      String str = String.format("", PushManager.getDeviceId(), Build.MODEL, NimContext.getAccount());
      Logger.d("UploadCache", "getSp: " + str);
      return NimContext.getContext().getSharedPreferences(str, 0);
   }
}
