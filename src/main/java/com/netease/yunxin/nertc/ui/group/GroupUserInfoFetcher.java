/*
 * Resolves account ids into GroupMemberInfo objects by looking first in an in-memory map, then in
 * the UserService's locally stored profiles, and finally asking the server. Each successful lookup
 * is stored in localCache, so later requests for the same account are answered synchronously.
 * Results go to the given NEResultObserver, either immediately or from the SDK callback, and
 * nothing happens when the observer is null. The cached objects are shared, and reset changes them
 * in place.
 */
package com.netease.yunxin.nertc.ui.group;

import android.text.TextUtils;

import com.bumptech.glide.StatsSink;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.call.NEResultObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GroupUserInfoFetcher {
   /**
    * Keyed by the account id; filled by both lookup methods and read by reset.
    */
   final Map<String, GroupMemberInfo> localCache = new HashMap<>();
   private final UserService userService;

   public GroupUserInfoFetcher() {
      this.userService = NIMClient.getService(UserService.class);
   }

   /**
    * Expects a non-null profile; every caller checks for null before calling.
    */
   final GroupMemberInfo toGroupMemberInfo(NimUserInfo info) {
      String account = info.getAccount();
      String name = info.getName();
      String avatar = info.getAvatar();
      // mask 248: the remaining fields take their default values
      return new GroupMemberInfo(account, name, avatar);
   }

   public final void getUserInfo(String accId, NEResultObserver<GroupMemberInfo> userResultId) {
      if (userResultId != null) {
         // A null or empty account is answered with null without touching the SDK.
         if (TextUtils.isEmpty(accId)) {
            userResultId.onResult(null);
         } else {
            GroupMemberInfo cached = this.localCache.get(accId);
            if (cached != null) {
               userResultId.onResult(cached);
            } else {
               GroupMemberInfo info = null;
               // Reads the locally stored profile, which can be null; in that case the server is
               // queried below.
               NimUserInfo userInfo = this.userService.getUserInfo(accId);
               if (userInfo != null) {
                  info = this.toGroupMemberInfo(userInfo);
               }

               if (info != null) {
                  this.localCache.put(accId, info);
                  userResultId.onResult(info);
               } else {
                  // not available locally, fetch from the server
                  this.userService.fetchUserInfo(StatsSink.listOf(accId))
                     .setCallback((RequestCallback<List<NimUserInfo>>) (RequestCallback) new RequestCallback<List<? extends NimUserInfo>>() {
                        @Override
                        public void onFailed(int code) {
                           // Failures answer null and cache nothing, so the next call for this
                           // account tries the server again.
                           userResultId.onResult(null);
                        }

                        @Override
                        public void onException(Throwable exception) {
                           userResultId.onResult(null);
                        }

                        @Override
                        public void onSuccess(List<? extends NimUserInfo> param) {
                           // Only the first profile is used, because the request contained a
                           // single account.
                           if (param != null && !param.isEmpty() && param.get(0) != null) {
                              GroupMemberInfo ret = GroupUserInfoFetcher.this.toGroupMemberInfo(param.get(0));
                              GroupUserInfoFetcher.this.localCache.put(accId, ret);
                              userResultId.onResult(ret);
                           } else {
                              userResultId.onResult(null);
                           }
                        }
                     });
               }
            }
         }
      }
   }

   public final void getUserInfoList(List<String> accIds, NEResultObserver<List<GroupMemberInfo>> userResultId) {
      if (userResultId != null) {
         if (accIds != null && !accIds.isEmpty()) {
            List<GroupMemberInfo> list = new ArrayList<>();
            // Works on a copy so the caller's list is left unchanged; ids resolved from the cache
            // or from local data are removed, leaving only the ids the server must supply.
            List<String> accountList = new ArrayList<>();
            accountList.addAll(accIds);
            Iterator<String> iterator = accountList.iterator();

            String acc;
            while(iterator.hasNext()) {
               acc = iterator.next();
               GroupMemberInfo cached = this.localCache.get(acc);
               if (cached != null) {
                  list.add(cached);
                  // Removing through the iterator keeps the iteration valid; a duplicate id that
                  // resolves locally adds a duplicate entry to the result.
                  iterator.remove();
               } else {
                  NimUserInfo userInfo = this.userService.getUserInfo(acc);
                  GroupMemberInfo info;
                  if (userInfo != null) {
                     info = this.toGroupMemberInfo(userInfo);
                  } else {
                     info = null;
                  }
                  if (info != null) {
                     this.localCache.put(acc, info);
                     list.add(info);
                     iterator.remove();
                  }
               }
            }

            // When every id resolved locally, the observer is called synchronously with the full
            // list.
            if (accountList.isEmpty()) {
               userResultId.onResult(list);
            } else {
               // not available locally, fetch the rest from the server
               this.userService.fetchUserInfo(accountList)
                  .setCallback((RequestCallback<List<NimUserInfo>>) (RequestCallback) new RequestCallbackWrapper<List<? extends NimUserInfo>>() {
                     @Override
                     public void onResult(int code, List<? extends NimUserInfo> result, Throwable exception) {
                        // Fetched profiles are appended after the locally resolved ones, so the
                        // order can differ from accIds: for [a, b, c] with only b cached, the
                        // result is [b, a, c] if the server returns a then c.
                        if (result != null && !result.isEmpty()) {
                           List<GroupMemberInfo> fetched = new ArrayList<>();
                           for (NimUserInfo userInfo : result) {
                              if (userInfo == null) {
                                 continue;
                              }
                              GroupMemberInfo info = GroupUserInfoFetcher.this.toGroupMemberInfo(userInfo);
                              String account = userInfo.getAccount();
                              // Cached under the account reported by the server rather than under
                              // the requested id.
                              GroupUserInfoFetcher.this.localCache.put(account, info);
                              fetched.add(info);
                           }
                           list.addAll(fetched);
                        }
                        // Errors and empty responses still report the members found locally; ids
                        // that were not resolved are simply absent from the list.
                        userResultId.onResult(list);
                     }
                  });
            }
         } else {
            // A null or empty id list is answered with null, not with an empty list.
            userResultId.onResult(null);
         }
      }
   }

   /**
    * Restores a cached member to audio on, video off, unfocused and state 1, and ignores unknown
    * ids. The entry is the same object earlier handed to observers, so they see the change.
    */
   public final void reset(String accId) {
      GroupMemberInfo it = this.localCache.get(accId);
      if (it != null) {
         it.setEnableAudio(true);
         it.setEnableVideo(false);
         it.setFocus(false);
         it.setState(1);
      }

   }
}
