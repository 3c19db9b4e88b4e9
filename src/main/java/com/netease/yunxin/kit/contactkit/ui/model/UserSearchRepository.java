/*
 * Runs two HTTP lookups, last-login info by user id and user search by account, and passes parsed
 * results or errors to a FetchCallback. Each call builds a parameter map, hands it to
 * SignUtil.genParams along with the application context from IMKitClient, then executes an
 * HttpUtils task whose callbacks parse the JSON reply. A reply counts as success only when its
 * code field is 0. Other codes, transport errors and parse exceptions all end in callback.onError.
 * One lazily created instance holds the shared Gson.
 */
package com.netease.yunxin.kit.contactkit.ui.model;

import android.content.Context;

import com.google.gson.Gson;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.google.gson.reflect.TypeToken;

/**
 * 用户搜索与最近登录信息查询 Repository。
 */
public class UserSearchRepository {
    private static final String TAG = "UserSearchRepository";

    /**
     * Volatile is needed for the double-checked locking below, so that another thread cannot see a
     * partly constructed instance.
     */
    private static volatile UserSearchRepository instance;

    private UserSearchRepository() {
    }

    private final Gson gson = new Gson();

    public static UserSearchRepository getInstance() {
        if (instance == null) {
            synchronized (UserSearchRepository.class) {
                // The second check stops two threads that both passed the outer check from each
                // creating an instance.
                if (instance == null) {
                    instance = new UserSearchRepository();
                }
            }
        }
        return instance;
    }

    private Context getContext() {
        return IMKitClient.getApplicationContext();
    }

    /**
     * Result keys are whatever keys the server's data object holds. A success with no data object
     * still calls onSuccess, with an empty map.
     */
    public void getLastLoginInfo(String userId, FetchCallback<Map<String, LastLoginInfoItem>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        SignUtil.genParams(getContext(), params);
        new HttpUtils(Host.get_Last_LoginInfo(), new HttpUtils.OnTaskCompleted() {
            @Override
            public void onError(String response) {
                ALog.e(TAG, "getLastLoginInfo onError: " + response);
                // A transport failure reports code -1 with the raw response text, or a fallback
                // message when that text is null.
                callback.onError(-1, response != null ? response : "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                ALog.d(TAG, "getLastLoginInfo onSuccess: " + response);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // optInt defaults to -1, so a missing code field goes to the error branch
                    // instead of throwing.
                    int code = responseObj.optInt("code", -1);
                    if (code == 0) {
                        JSONObject data = responseObj.optJSONObject("data");
                        if (data == null) {
                            callback.onSuccess(new HashMap<>());
                            return;
                        }

                        HashMap<String, LastLoginInfoItem> result = new HashMap<>();
                        // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                        // LastLoginInfoItem values rather than plain maps.
                        Type type = new TypeToken<Map<String, LastLoginInfoItem>>() {
                        }.getType();
                        Map<String, LastLoginInfoItem> map = gson.fromJson(data.toString(), type);
                        // If Gson returns null, the callback still receives an empty map.
                        if (map != null) {
                            result.putAll(map);
                        }
                        callback.onSuccess(result);
                    } else {
                        String msg = responseObj.optString("msg", "获取登录信息失败");
                        // Unlike searchUser, this passes the server's own code and msg through.
                        callback.onError(code, msg);
                    }
                } catch (Exception e) {
                    ALog.e(TAG, "getLastLoginInfo parse error", e);
                    // A non-JSON body or a Gson mapping failure ends here with code -1.
                    callback.onError(-1, "获取登录信息异常");
                }
            }
        }).execute(params);
    }

    public void searchUser(String account, FetchCallback<UserSearchResult> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        SignUtil.genParams(getContext(), params);
        new HttpUtils(Host.getUser_Search(), new HttpUtils.OnTaskCompleted() {
            @Override
            public void onError(String response) {
                ALog.e(TAG, "searchUser onError: " + response);
                callback.onError(-1, response != null ? response : "网络请求失败");
            }

            @Override
            public void onSuccess(String response) {
                ALog.d(TAG, "searchUser onSuccess: " + response);
                try {
                    JSONObject responseObj = new JSONObject(response);
                    // getInt throws when code is absent, which lands in the catch with the
                    // exception message rather than the not-found one.
                    if (responseObj.getInt("code") == 0) {
                        JSONObject data = responseObj.getJSONObject("data");
                        // Only uid is read. For example, 1024 becomes "1024", and username,
                        // nickname and avatar stay null.
                        long uid = data.getLong("uid");

                        UserSearchResult result = new UserSearchResult();
                        result.uid = uid + "";
                        callback.onSuccess(result);
                    } else {
                        // Any nonzero code is reported as -1 with the not-found message, and the
                        // server's message is dropped.
                        callback.onError(-1, "没有这个用户");
                    }
                } catch (Exception e) {
                    callback.onError(-1, "搜索异常");
                }
            }
        }).execute(params);
    }
}
