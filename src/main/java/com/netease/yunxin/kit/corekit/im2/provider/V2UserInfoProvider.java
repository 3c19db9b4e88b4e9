/*
 * Gives the kit one place to read user profiles, send profile updates and manage the block list.
 * It does this either through the SDK's V2NIMUserService or through an optional
 * V2IUserInfoDelegate held in a static field. Callback-style methods hand the SDK a
 * MessageUserInfoSuccessDispatcher and a MessageUserInfoFailureDispatcher built with the same
 * number and the caller's FetchCallback. The public …Success and …Error methods forward to private
 * handlers that report to a FetchCallback when one is given. The Continuation-taking methods are
 * coroutine bridges that resume with a ResultInfo for both success and failure, and the delegate,
 * when set, never replaces the SDK for block-list calls.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.nimlib.sdk.v2.user.V2NIMUserListener;
import com.netease.nimlib.sdk.v2.user.V2NIMUserService;
import com.netease.nimlib.sdk.v2.user.params.V2NIMUserUpdateParams;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import com.netease.yunxin.kit.corekit.im2.extend.V2IUserInfoDelegate;
import com.netease.yunxin.kit.corekit.model.ErrorMsg;
import com.netease.yunxin.kit.corekit.model.ResultInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import java.util.List;

public final class V2UserInfoProvider {
   private static final String TAG = "UserInfoProvider";
   /**
    * Shared by every caller of this class. When non-null it takes over getUserInfo,
    * getUserListFromCloud, updateSelfUserProfile and the suspending getUserList and
    * updateSelfUserProfile, while block-list methods and listener registration still go to the
    * SDK.
    */
   private static V2IUserInfoDelegate userDelegate;
   /**
    * addUserToBlockList, removeUserFromBlockList and the Continuation-taking methods are instance
    * methods, so they are reached through this singleton; the private constructor keeps other code
    * from making another.
    */
   public static final V2UserInfoProvider INSTANCE = new V2UserInfoProvider();
   /**
    * Looked up once during class initialisation and reused by every call below.
    */
   private static final V2NIMUserService userService = NIMClient.getService(V2NIMUserService.class);

   private V2UserInfoProvider() {
   }

   /**
    * Listeners register straight with the SDK service; the delegate is not involved in listener
    * registration or removal.
    */
   public static final void addUserListener(V2NIMUserListener listener) {
      userService.addUserListener(listener);
   }
   public static final void removeUserListener(V2NIMUserListener listener) {
      userService.removeUserListener(listener);
   }

   // Entry points used by the success/failure relays to reach the callbacks below.
   public static void addUserToBlockListError(FetchCallback callback, V2NIMError error) {
      // Each public entry point only forwards to its private counterpart, which is where the
      // callback null check lives.
      onAddUserToBlockListError(callback, error);
   }
   public static void addUserToBlockListSuccess(FetchCallback callback, Void result) {
      onAddUserToBlockListSuccess(callback, result);
   }
   public static void getBlockListError(FetchCallback callback, V2NIMError error) {
      onGetBlockListError(callback, error);
   }
   public static void getBlockListSuccess(FetchCallback callback, List result) {
      onGetBlockListSuccess(callback, result);
   }
   public static void getUserInfoError(FetchCallback callback, V2NIMError error) {
      onGetUserInfoError(callback, error);
   }
   public static void getUserInfoSuccess(FetchCallback callback, List result) {
      onGetUserInfoSuccess(callback, result);
   }
   public static void getUserListFromCloudError(FetchCallback callback, V2NIMError error) {
      onGetUserListFromCloudError(callback, error);
   }
   public static void getUserListFromCloudSuccess(FetchCallback callback, List result) {
      onGetUserListFromCloudSuccess(callback, result);
   }
   public static void removeUserFromBlockListError(FetchCallback callback, V2NIMError error) {
      onRemoveUserFromBlockListError(callback, error);
   }
   public static void removeUserFromBlockListSuccess(FetchCallback callback, Void result) {
      onRemoveUserFromBlockListSuccess(callback, result);
   }
   public static void updateSelfUserProfileError(FetchCallback callback, V2NIMError error) {
      onUpdateSelfUserProfileError(callback, error);
   }
   public static void updateSelfUserProfileSuccess(FetchCallback callback, Void result) {
      onUpdateSelfUserProfileSuccess(callback, result);
   }
   /**
    * A null callback means the outcome is dropped; the error itself is read without a null check,
    * and its code and description go to onError as the SDK gave them.
    */
   private static final void onAddUserToBlockListError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   /**
    * Success handlers pass the result through unchanged; on Void routes that is null.
    */
   private static final void onAddUserToBlockListSuccess(FetchCallback callback, Void result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   private static final void onGetBlockListError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   private static final void onGetBlockListSuccess(FetchCallback callback, List result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   private static final void onGetUserInfoError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   private static final void onGetUserInfoSuccess(FetchCallback callback, List result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   private static final void onGetUserListFromCloudError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   private static final void onGetUserListFromCloudSuccess(FetchCallback callback, List result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   private static final void onRemoveUserFromBlockListError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   private static final void onRemoveUserFromBlockListSuccess(FetchCallback callback, Void result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   private static final void onUpdateSelfUserProfileError(FetchCallback callback, V2NIMError error) {
      if(callback != null) {
         callback.onError(error.getCode(), error.getDesc());
      }
   }
   private static final void onUpdateSelfUserProfileSuccess(FetchCallback callback, Void result) {
      if(callback != null) {
         callback.onSuccess(result);
      }
   }
   /**
    * Only calls made afterwards fall back to the SDK; a request already handed to the old delegate
    * finishes through it.
    */
   public static final void removeUserDelegate() {
      userDelegate = null;
   }
   /**
    * Replaces any earlier delegate; passing null has the same effect as removeUserDelegate.
    */
   public static final void setUserDelegate(V2IUserInfoDelegate delegate) {
      userDelegate = delegate;
   }
   public static final void getUserInfo(List<String> accountIds, FetchCallback<List<V2NIMUser>> callback) {
      // The field is read once into a local, so the null check and the call use the same delegate
      // even if another thread swaps the field in between.
      V2IUserInfoDelegate delegate = userDelegate;
      if(delegate != null) {
         delegate.getUserInfo(accountIds, callback);
      } else {
         // Both dispatchers get the same id 20 and the same callback, so either outcome reaches
         // that one callback.
         userService.getUserList(accountIds, new MessageUserInfoSuccessDispatcher(20, callback), new MessageUserInfoFailureDispatcher(20, callback));
      }
   }
   public static final void getUserListFromCloud(List<String> accountIds, FetchCallback<List<V2NIMUser>> callback) {
      V2IUserInfoDelegate delegate = userDelegate;
      if(delegate != null) {
         // Unlike getUserInfo, this calls the delegate's fetchUserInfo rather than its
         // getUserInfo.
         delegate.fetchUserInfo(accountIds, callback);
      } else {
         userService.getUserListFromCloud(accountIds, new MessageUserInfoSuccessDispatcher(25, callback), new MessageUserInfoFailureDispatcher(25, callback));
      }
   }
   public static final void getBlockList(FetchCallback<List<String>> callback) {
      // Block-list reads never consult the delegate, even when one is set.
      userService.getBlockList(new MessageUserInfoSuccessDispatcher(21, callback), new MessageUserInfoFailureDispatcher(21, callback));
   }
   public static final void updateSelfUserProfile(V2NIMUserUpdateParams updateParams, FetchCallback<Void> callback) {
      V2IUserInfoDelegate delegate = userDelegate;
      if(delegate != null) {
         delegate.updateUserInfo(updateParams, callback);
      } else {
         userService.updateSelfUserProfile(updateParams, new MessageUserInfoSuccessDispatcher(24, callback), new MessageUserInfoFailureDispatcher(24, callback));
      }
   }
   /**
    * Ids 22 here and 23 in removeUserFromBlockList pair each dispatcher with the caller's callback
    * the same way getUserInfo does with 20.
    */
   public final void addUserToBlockList(String accountId, final FetchCallback<Void> callback) {
      userService.addUserToBlockList(accountId, new MessageUserInfoSuccessDispatcher(22, callback), new MessageUserInfoFailureDispatcher(22, callback));
   }
   public final void removeUserFromBlockList(String accountId, FetchCallback<Void> callback) {
      userService.removeUserFromBlockList(accountId, new MessageUserInfoSuccessDispatcher(23, callback), new MessageUserInfoFailureDispatcher(23, callback));
   }
   public final Object getBlockList(Continuation continuation) {
      // Wraps the caller's continuation so it is resumed exactly once from whichever SDK callback
      // fires; SafeContinuation throws if a second resume is attempted.
      final SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
      userService.getBlockList(new V2NIMSuccessCallback<List<String>>() {
         @Override
         public void onSuccess(List<String> accIds) {
            // Success carries the account id list and no ErrorMsg.
            safeContinuation.resumeWith(new ResultInfo<>(accIds, false, null, 6, null));
         }
      }, new V2NIMFailureCallback() {
         @Override
         public void onFailure(V2NIMError error) {
            // Failure does not throw into the coroutine. It resumes normally with a null value and
            // an ErrorMsg holding the SDK's code and description, so callers must check the error
            // field rather than catch.
            safeContinuation.resumeWith(new ResultInfo<>(null, false, new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
         }
      });
      // If a callback has already resumed, getOrThrow returns that ResultInfo at once; otherwise
      // it returns the coroutine-suspended marker and the result arrives later through resumeWith.
      return safeContinuation.getOrThrow();
   }
   public final Object getUserList(List<String> accountIds, Continuation continuation) {
      final SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
      // Same delegate choice as getUserInfo, but the delegate's FetchCallback answer is converted
      // into the same ResultInfo shape the SDK branch produces.
      V2IUserInfoDelegate delegate = userDelegate;
      if(delegate != null) {
         delegate.getUserInfo(accountIds, (FetchCallback)(new FetchCallback<List<? extends V2NIMUser>>() {
            @Override
            public void onError(int code, String errorMessage) {
               String message = errorMessage;
               // A null message from the delegate becomes an empty string, so ErrorMsg gets
               // non-null text on this path; the SDK branch below passes getDesc() without this
               // substitution.
               if(errorMessage == null) {
                  message = "";
               }

               ErrorMsg errorMsg = new ErrorMsg(code, message, null, 4, null);
               safeContinuation.resumeWith(new ResultInfo<>(null, false, errorMsg, 1, null));
            }

            @Override
            public void onSuccess(List<? extends V2NIMUser> users) {
               safeContinuation.resumeWith(new ResultInfo<>(users, false, null, 6, null));
            }
         }));
      } else {
         userService.getUserList(accountIds, new V2NIMSuccessCallback<List<V2NIMUser>>() {
            @Override
            public void onSuccess(List<V2NIMUser> accounts) {
               safeContinuation.resumeWith(new ResultInfo<>(accounts, false, null, 6, null));
            }
         }, new V2NIMFailureCallback() {
            @Override
            public void onFailure(V2NIMError error) {
               safeContinuation.resumeWith(new ResultInfo<>(null, false, new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
            }
         });
      }

      return safeContinuation.getOrThrow();
   }
   public final Object updateSelfUserProfile(V2NIMUserUpdateParams params, Continuation continuation) {
      final SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
      V2IUserInfoDelegate delegate = userDelegate;
      if(delegate != null) {
         delegate.updateUserInfo(params, new FetchCallback<Void>() {
            @Override
            public void onError(int code, String errorMessage) {
               String message = errorMessage;
               if(errorMessage == null) {
                  message = "";
               }

               ErrorMsg errorMsg = new ErrorMsg(code, message, null, 4, null);
               safeContinuation.resumeWith(new ResultInfo<>(null, false, errorMsg, 1, null));
            }

            @Override
            public void onSuccess(Void result) {
               // The delegate's result is ignored and null is used, matching the SDK branch, where
               // a Void result is null as well.
               safeContinuation.resumeWith(new ResultInfo<>(null, false, null, 6, null));
            }
         });
      } else {
         userService.updateSelfUserProfile(params, new V2NIMSuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
               safeContinuation.resumeWith(new ResultInfo<>(result, false, null, 6, null));
            }
         }, new V2NIMFailureCallback() {
            @Override
            public void onFailure(V2NIMError error) {
               safeContinuation.resumeWith(new ResultInfo<>(null, false, new ErrorMsg(error.getCode(), error.getDesc(), null, 4, null), 1, null));
            }
         });
      }

      // Returns the ResultInfo directly or the suspended marker, as in getBlockList.
      return safeContinuation.getOrThrow();
   }
}
