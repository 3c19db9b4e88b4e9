/*
 * Singleton that starts and controls a keep-alive foreground service, with helpers that native
 * code calls to check or request overlay, notification and battery settings, vibrate, and wake and
 * unlock the screen. setConfig validates and stores a notification Config. init then packs the app
 * key, wake-up time and config into an Intent and binds ForegroundService. The connection stores
 * the returned binder, which a later init uses to restart a stopped service. Each start reports a
 * "startForeground" event to the main channel, or sets mCacheReport when no channel exists yet.
 * release unbinds and clears all state, including the singleton.
 */
package com.netease.lava.nertc.foreground;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.app.NotificationManagerCompat;

import com.netease.lava.nertc.impl.NERtcCore;
import com.netease.lava.webrtc.CalledByNative;

import java.util.HashMap;

public class ForegroundKit {
  private static final String TAG = "ForegroundKit";
  /**
   * release sets this to null, after which the methods that check it return early.
   */
  private Context mContext;

  /**
   * Becomes true as soon as init requests the bind. A later init then takes the restart path
   * instead of binding again.
   */
  private boolean openReady = false;

  /**
   * Binder from the connected service. It is null until onServiceConnected runs, and again after a
   * disconnect or release.
   */
  private ForegroundService.ForegroundBinder foregroundService;
  private Config config;

  private static ForegroundKit foregroundKit;

  private ForegroundKit(Context context) {
    this.mContext = context;
  }

  public static final String G2_APP_KEY = "g2.app.key";

  public static final String BACKGROUND_WAKEUP_TIME = "background.wakeup.time";

  public static final String INTENT_REMOTE_VIEW = "intent.remote.view";
  public static final String INTENT_PENDINT_INTENT = "intent.pending.intent";

  public static final String INTENT_SMALL_ICON = "intent.samll.icon";
  public static final String INTENT_LARGE_ICON = "intent.large.icon";
  public static final String INTENT_TITLE = "intent.title";
  public static final String INTENT_CONTENT = "intent.content";


  /**
   * Synchronized so that concurrent first calls create one kit. The first context is kept, and
   * later arguments are ignored until release clears the singleton.
   */
  @CalledByNative
  public synchronized static ForegroundKit getInstance(Context context) {
    if (foregroundKit == null) {
      foregroundKit = new ForegroundKit(context);
    }
    return foregroundKit;
  }

  /**
   * Builds a Config without remote views or pending intent from the native arguments, and returns
   * the error code from setConfig.
   */
  @CalledByNative
  private int setConfigByNative(String title, String content, int icon, int largeIcon) {
    Config config = new Config();
    config.title = title;
    config.content = content;
    config.icon = icon;
    config.LargeIcon = largeIcon;
    return setConfig(config);
  }

  private void showActivity(@NonNull String packageName) {
    if (mContext == null) {
      return;
    }
    Intent appIntent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
    mContext.startActivity(appIntent);
  }

  private void showActivity(@NonNull String packageName, @NonNull String className) {
    if (mContext == null) {
      return;
    }
    Intent appIntent = new Intent();
    ComponentName componentName = new ComponentName(packageName, className);
    appIntent.setComponent(componentName);
    // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that is not an
    // activity.
    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mContext.startActivity(appIntent);
  }

  private ForegroundServiceConnection foregroundServiceConnection;

  @CalledByNative
  public boolean checkFloatPermission() {
    if (mContext == null) {
      return false;
    }
    return Settings.canDrawOverlays(mContext.getApplicationContext());
  }

  @CalledByNative
  public boolean checkNotifySetting() {
    if (mContext == null) {
      return false;
    }
    NotificationManagerCompat managerCompat = NotificationManagerCompat.from(mContext);
    return managerCompat.areNotificationsEnabled();
  }

  @CalledByNative
  public boolean requestFloatPermission() {
    if (mContext == null) {
      return false;
    }
    try {
      // Opens the system overlay settings for this package. true means the screen was launched,
      // not that permission was granted.
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
      intent.setData(Uri.parse("package:" + mContext.getPackageName()));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  @CalledByNative
  public boolean requestNotifyPermission() {
    if (mContext == null) {
      return false;
    }
    try {
      Intent intent = new Intent();
      // Both branches use the same action. API 26 and above pass the package through
      // EXTRA_APP_PACKAGE; older releases pass app_package and app_uid extras instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
      } else {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", mContext.getPackageName());
        intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
      return true;
    } catch (Exception e) {
      e.printStackTrace();

    }
    return false;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  public boolean isIgnoringBatteryOptimizations() {
    if (mContext == null) {
      return false;
    }
    PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      return powerManager.isIgnoringBatteryOptimizations(mContext.getPackageName());
    }
    return false;
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  public void requestBatteryOptimization() {
    if (mContext == null) {
      return;
    }
    try {
      Intent intent = new Intent();
      // Shows the system prompt for exempting this package from battery optimisation. The result
      // is not returned, so the caller must query isIgnoringBatteryOptimizations afterwards.
      intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
      intent.setData(Uri.parse("package:" + mContext.getPackageName()));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mContext.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @RequiresPermission(permission.VIBRATE)
  @CalledByNative
  public void startVibrate(long[] pattern, int repeat) {
    if (mContext == null) {
      return;
    }
    Vibrator vlocal = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    // repeat is the index in pattern to loop back to, or -1 to play the pattern once.
    vlocal.vibrate(pattern, repeat);
  }

  @SuppressLint("InvalidWakeLockTag")
  @RequiresPermission(allOf = {permission.WAKE_LOCK, permission.DISABLE_KEYGUARD})
  @CalledByNative
  public int wakeUpAndUnlock() {
    if (mContext == null) {
      return -1;
    }

    //获取电源管理器对象
    PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
    // Only a dark screen gets the wake lock. ACQUIRE_CAUSES_WAKEUP turns the screen on, the
    // 10-second timeout bounds the hold, and ON_AFTER_RELEASE keeps the screen lit briefly after
    // the immediate release.
    if (!pm.isScreenOn()) {
      WakeLock mLock = pm.newWakeLock(
              PowerManager.FULL_WAKE_LOCK |
                      PowerManager.ACQUIRE_CAUSES_WAKEUP |
                      PowerManager.ON_AFTER_RELEASE, "bright");
      mLock.acquire(10 * 1000);
      mLock.release();
    }
    KeyguardManager manager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
    KeyguardManager.KeyguardLock lock;
    lock = manager.newKeyguardLock("unLock");
     lock.reenableKeyguard();
     lock.disableKeyguard();
    // Returns 0 whenever a context exists, whether or not the screen was off.
    return 0;
  }

  /***
   * 释放资源
   */
  @CalledByNative
  public void release() {
    // An exception from unbinding is printed, and the state reset below still runs.
    try {
      if (mContext != null && foregroundServiceConnection != null) {
        mContext.unbindService(foregroundServiceConnection);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    mContext = null;
    // Clearing the static instance makes the next getInstance build a new kit with the context it
    // is given.
    foregroundKit = null;
    openReady = false;
    foregroundService = null;
    foregroundServiceConnection = null;
    mCacheReport = false;
  }

  /***
   * 保活服务启动错误
   */
  public static class ErrorCode {
    /***
     * 没有错误
     */
    public static final int NoFatalError = 0;
    /***
     * 错误的操作
     */
    public static final int InvalidOperator = -1;
    /***
     * openReady不符合要求
     */
    public static final int OpenReady = -2;
    /***
     * 没有找到ID对应资源
     */
    public static final int NotFoundResource = -3;
  }

  /***
   *服务配置
   */
  public static class Config {
    /***
     * 配置标题栏
     */
    public RemoteViews remoteViews;

    public Intent pendIntent;
    /***
     * 配置小图标
     */
    public int icon = -1;
    /***
     * 配置大图标
     */
    public int LargeIcon = -1;

    public String title;

    public String content;
  }

  /**
   * 设置前台服务的配置
   * 注意：调用setConfig必须在openReady之前
   *
   * @param config 配置的参数
   * @return 参考ErrorCode
   */
  public int setConfig(@NonNull Config config) {
    // The codes -1 and -3 match ErrorCode.InvalidOperator and NotFoundResource. The small icon is
    // required, and the large icon is checked only when set.
    if (config.icon == -1) {
      return -1;
    }
    try {
      // Loading the drawable only proves that the resource ID exists. An unknown ID throws, which
      // is returned as -3.
      mContext.getResources().getDrawable(config.icon);
      if (config.LargeIcon != -1) {
        mContext.getResources().getDrawable(config.LargeIcon);
      }
    } catch (Exception e) {
      return -3;
    }
    // Replaces any earlier config. It is used only by the next init that binds, because the
    // restart path sends no Intent.
    this.config = config;
    return 0;
  }

  /**
   * Set when a start could not be reported because there was no main channel. It is reset on each
   * init and by release.
   */
  public static boolean mCacheReport = false;

  /**
   * 打开保活开关
   *
   * @param appKey 申请的appKey
   * @param backgroundWakeUpTime 后台唤醒时间，大于0时生效
   * @return 参考ErrorCode
   */
  @RequiresPermission(permission.FOREGROUND_SERVICE)
  @CalledByNative
  public int init(String appKey, long backgroundWakeUpTime) {
    if (mContext == null) {
      return -1;
    }
    if (TextUtils.isEmpty(appKey)) {
      return -1;
    }
    mCacheReport = false;
    // When already bound, the service is restarted only if the binder exists and reports itself
    // stopped. Otherwise init returns -2 (ErrorCode.OpenReady), for example while the bind is
    // still pending or the service is running.
    if (openReady) {
      if (foregroundService != null && foregroundService.serviceStop()) {
        foregroundService.start();
      } else {
        return -2;
      }

      if (NERtcCore.getInstance().getMainChannel() != null) {
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("pkg", mContext.getPackageName());
        NERtcCore.getInstance().getMainChannel().reportApiEvent("startForeground", 0, stringObjectHashMap.toString());
      } else {
        mCacheReport = true;
      }
      return 0;
    }
    Intent serviceIntent = new Intent();
    serviceIntent.setClass(mContext, ForegroundService.class);
    serviceIntent.putExtra(G2_APP_KEY, appKey);

    // A wake-up time of zero or less is left out of the Intent.
    if (backgroundWakeUpTime > 0) {
      serviceIntent.putExtra(BACKGROUND_WAKEUP_TIME, backgroundWakeUpTime);
    }
    if (config != null) {
      if (config.remoteViews != null) {
        serviceIntent.putExtra(INTENT_REMOTE_VIEW, config.remoteViews);
      }
      if (config.pendIntent != null) {
        serviceIntent.putExtra(INTENT_PENDINT_INTENT, config.pendIntent);
      }
      // -1 means unset for both icons, so those extras are added only for real resource IDs.
      if (config.icon != -1) {
        serviceIntent.putExtra(INTENT_SMALL_ICON, config.icon);
      }
      if (!TextUtils.isEmpty(config.title)) {
        serviceIntent.putExtra(INTENT_TITLE, config.title);
      }
      if (!TextUtils.isEmpty(config.content)) {
        serviceIntent.putExtra(INTENT_CONTENT, config.content);
      }
      if (config.LargeIcon != -1) {
        serviceIntent.putExtra(INTENT_LARGE_ICON, config.LargeIcon);
      }
    }
    foregroundServiceConnection = new ForegroundServiceConnection();
    // Binding is asynchronous, so foregroundService stays null until onServiceConnected runs.
    // BIND_AUTO_CREATE creates the service when needed.
    mContext.bindService(serviceIntent, foregroundServiceConnection, Context.BIND_AUTO_CREATE);
    // Set before the connection arrives, so an init called in between returns -2.
    openReady = true;
    if (NERtcCore.getInstance().getMainChannel() != null) {
      HashMap<String, Object> stringObjectHashMap = new HashMap<>();
      stringObjectHashMap.put("pkg", mContext.getPackageName());
      NERtcCore.getInstance().getMainChannel().reportApiEvent("startForeground", 0, stringObjectHashMap.toString());
    } else {
      mCacheReport = true;
    }
    return 0;
  }

  public void setWindowFlags(@NonNull Activity activity) {
    //保持screen on，解除keyguard，锁屏状态下亮屏唤醒显示，在keyguard之前显示
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    );
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

  }


  public class ForegroundServiceConnection implements ServiceConnection {
    private ForegroundServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        // The binder is kept only when it is a ForegroundBinder, which holds when the service runs
        // in this process.
        if (service instanceof ForegroundService.ForegroundBinder) {
          if (service instanceof ForegroundService.ForegroundBinder) {
            foregroundService = (ForegroundService.ForegroundBinder) service;
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // After a disconnect, openReady stays true, so init returns -2 until release resets the kit.
      foregroundService = null;
    }
  }
}
