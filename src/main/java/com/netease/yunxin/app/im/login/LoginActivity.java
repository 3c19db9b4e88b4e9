/*
 * Runs account login in stages: it restores saved credentials and the server choice, checks the
 * input, picks and stores the server prefix, and posts a signed request to the user-login API. It
 * then logs in to the IM client with the returned token before opening the main screen. The
 * preferences from DataUtils.getConfigShared are the state shared across these steps and across
 * launches, holding tokens, the remember-me choice and a JSON list of recent accounts.
 * setLoginStatus(true) locks the form when login starts, and each validation return and HTTP
 * failure unlocks it again. The history dialog refills the form from a stored entry.
 */
package com.netease.yunxin.app.im.login;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.v2.user.V2NIMUser;
import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.databinding.ActivityLoginBinding;
import com.netease.yunxin.app.im.databinding.DialogLoginHistoryBinding;
import com.netease.yunxin.app.im.databinding.ItemLoginHistoryBinding;
import com.netease.yunxin.app.im.login.bean.LoginBean;
import com.netease.yunxin.app.im.login.bean.LoginHistoryUser;
import com.netease.yunxin.app.im.main.MainActivity;
import com.netease.yunxin.app.im.welcome.ServerActivity;
import com.netease.yunxin.app.im.welcome.WelcomeActivity;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.chatkit.repo.ContactRepo;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.activities.BaseActivity;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;
import com.netease.yunxin.kit.common.ui.utils.ToastX;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LoginActivity extends BaseActivity {

  public final String TAG = "LoginActivity";

  private ActivityLoginBinding viewBinding;

  /**
   * Preferences key under which the recent-account list is stored as a Gson JSON array.
   */
  private static final String LOGIN_HISTORY_KEY = "login_history_users";
  /**
   * Upper bound on stored history entries; addToLoginHistory keeps the newest ones up to this
   * count.
   */
  private static final int MAX_HISTORY_COUNT = 10;

  @Override
  public void onCreate(@Nullable Bundle bundle) {
    super.onCreate(bundle);
    viewBinding = ActivityLoginBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
    // Runs after initView, so restoring the custom-server checkbox already fires the listener
    // registered there; checkLoginHistory then decides whether the switch-account entry is shown.
    loadSavedData();
    checkLoginHistory();
  }

  private void initView() {
    viewBinding.tvServerConfig.setOnClickListener(v -> startServerSettingsActivity(v));
    viewBinding.tvPrefix.setOnClickListener(v -> startPrefixPickerActivity(v));
    viewBinding.tbEye.setOnClickListener(v -> updatePasswordVisibility(v));
    viewBinding.loginBtn.setOnClickListener(v -> handleLoginClick(v));
    viewBinding.tvSwitchAccount.setOnClickListener(v -> handleHistoryClick(v));
    viewBinding.tvVersion.setText("V4.0.9");

    viewBinding.cbCustomServer.setOnCheckedChangeListener(null);
    viewBinding.cbCustomServer.setOnCheckedChangeListener(
        (buttonView, isChecked) -> updateCustomServerInput(buttonView, isChecked));
  }

  private void startServerSettingsActivity(View view) {
    Intent intent = new Intent(LoginActivity.this, ServerActivity.class);
    startActivity(intent);
  }

  private void startPrefixPickerActivity(View view) {
    Intent intent = new Intent(LoginActivity.this, SelectPrefixActivity.class);
    // The chosen prefix comes back through onActivityResult.
    startActivityForResult(intent, SELECT_PREFIX_REQUEST_CODE);
  }

  private void updatePasswordVisibility(View view) {
    // A checked toggle means show the password: a null transformation shows plain text, and
    // PasswordTransformationMethod masks it again.
    if (viewBinding.tbEye.isChecked()) {
      viewBinding.passwordEdit.setTransformationMethod(null);
    } else {
      viewBinding.passwordEdit.setTransformationMethod(
              android.text.method.PasswordTransformationMethod.getInstance());
    }
  }

  private void handleLoginClick(View view) {
    login();
  }

  private void handleHistoryClick(View view) {
    showLoginHistoryDialog();
  }

  private void updateCustomServerInput(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      viewBinding.llCustomServerInput.setVisibility(View.VISIBLE);
    } else {
      viewBinding.llCustomServerInput.setVisibility(View.GONE);
    }
  }


  // 加载保存的数据
  private void loadSavedData() {
    SharedPreferences sharedPreferences = DataUtils.getConfigShared(this);
    String savedPhone = sharedPreferences.getString("phone", "");
    String savedPassword = sharedPreferences.getString("password", "");
    // remember_me defaults to true when it was never saved, so a first launch shows the box
    // checked.
    boolean rememberMe = sharedPreferences.getBoolean("remember_me", true);
    boolean useCustomServer = sharedPreferences.getBoolean("use_custom_server", false);
    String customServer = sharedPreferences.getString("custom_server", "");

    viewBinding.phoneNumerEdit.setText(savedPhone);
    viewBinding.passwordEdit.setText(savedPassword);
    viewBinding.rememberMeCheckbox.setChecked(rememberMe);
    viewBinding.cbCustomServer.setChecked(useCustomServer);
    viewBinding.etCustomServer.setText(customServer);

    // 恢复服务器设置
    if (useCustomServer && !TextUtils.isEmpty(customServer)) {
      Host.SERVER_PREFIX = customServer;
      viewBinding.llCustomServerInput.setVisibility(View.VISIBLE);
    } else {
      Host.SERVER_PREFIX = "https://203.0.113.10"; // 默认服务器
      viewBinding.llCustomServerInput.setVisibility(View.GONE);
    }
  }

  private void login() {
    // The form is locked and progress shown before validation, so each early return below must
    // undo both with setLoginStatus(false) and dismissLoading().
    setLoginStatus(true);

    showLoading();

    // 获取输入的账号和密码
    String phone = viewBinding.phoneNumerEdit.getText().toString();
    String password = viewBinding.passwordEdit.getText().toString();

    // 验证输入
    if (TextUtils.isEmpty(phone)) {
      ToastX.showShortToast("请输入账号");
      setLoginStatus(false);
      dismissLoading();
      return;
    }

    if (TextUtils.isEmpty(password)) {
      ToastX.showShortToast("请输入密码");
      setLoginStatus(false);
      dismissLoading();
      return;
    }

    // 统一处理服务器配置并保存
    SharedPreferences.Editor editor = DataUtils.getConfigShared(LoginActivity.this).edit();
    String finalServerPrefix;

    // 保存自定义服务器开关状态
    boolean useCustomServerFinal = viewBinding.cbCustomServer.isChecked();
    // This goes into an editor that is committed only further down, so a return on an empty custom
    // URL discards it along with everything else put here.
    editor.putBoolean("use_custom_server", useCustomServerFinal);

    if (useCustomServerFinal) {
      String customServerUrl = viewBinding.etCustomServer.getText().toString().trim();
      if (TextUtils.isEmpty(customServerUrl)) {
        ToastX.showShortToast("请输入自定义服务器地址");
        setLoginStatus(false);
        dismissLoading();
        return;
      }
      if (!customServerUrl.startsWith("http://") && !customServerUrl.startsWith("https://")) {
        customServerUrl = "http://" + customServerUrl;
      }
      if (customServerUrl.endsWith("/")) {
        customServerUrl = customServerUrl.substring(0, customServerUrl.length() - 1);
      }
      finalServerPrefix = customServerUrl;
      // 保存自定义服务器地址
      editor.putString("custom_server", customServerUrl);
    } else {
      finalServerPrefix = "https://203.0.113.10"; // 默认服务器地址
      // 清空自定义服务器地址
      editor.putString("custom_server", "");
    }

    // 更新到Host中
    Host.SERVER_PREFIX = finalServerPrefix;
    // commit writes synchronously, so the server choice is stored before the request starts.
    editor.commit();

    // 准备登录请求
    HashMap<String, String> params = new HashMap<>();
    String tempAccount = phone;
    String prefix = viewBinding.tvPrefix.getText().toString();
    // A non-default prefix is joined to the number with a hyphen, so "+44" and "7700" give
    // "+44-7700", while "+86" numbers are sent bare. onHistoryUserSelected later splits on this
    // first hyphen.
    if (!prefix.equals("+86")) {
      tempAccount = prefix + "-" + tempAccount;
    }
    params.put("account", tempAccount);
    params.put("password", password);
    params.put("os", "android");
    params.put("v", "4.0.9");
    // Called once every field is in the map, so whatever it derives covers all of them.
    SignUtil.genParams(LoginActivity.this, params);

    // A final copy so the anonymous callback below can capture the composed account.
    final String finalAccount = tempAccount;
    // 执行登录请求
    new HttpUtils(
            Host.getApi_UserLogin(),
            new HttpUtils.OnTaskCompleted() {
              @Override
              public void onError(String error) {
                ALog.e("ContactKit-UI", "LoginActivity", "update" + error);
                viewBinding.loginBtn.setBackgroundResource(R.drawable.bg_login_button);

                dismissLoading();
                setLoginStatus(false);
              }

              @Override
              public void onSuccess(String data) {
                // 响应中含有令牌，不输出响应内容
                ALog.d(TAG, "请求成功");
                // A blank body, or one that does not start with "{", is treated as an unusable
                // server node and never reaches Gson.
                if (data == null || data.trim().isEmpty()) {
                  ToastX.showShortToast("节点失效，请更换自定义节点使用");
                  dismissLoading();
                  setLoginStatus(false);
                  return;
                }
                if (!data.trim().startsWith("{")) {
                  ToastX.showShortToast("节点失效，请更换自定义节点使用");
                  dismissLoading();
                  setLoginStatus(false);
                  return;
                }
                LoginBean bean = new Gson().fromJson(data, LoginBean.class);
                // Code 0 with data is success. Code 1 with a message shows the server's text. Any
                // other response shows a generic network message and unlocks the form.
                if (bean.getCode() == 0 && bean.getData() != null) {
                  SharedPreferences.Editor editor =
                          DataUtils.getConfigShared(LoginActivity.this).edit();
                  editor.putString("rest_token", bean.getData().token);
                  // Stores the prefixed account rather than the raw input, so loadSavedData later
                  // refills "+44-7700" into the number field.
                  editor.putString("phone", finalAccount);

                  // 处理记住密码
                  boolean rememberMe = viewBinding.rememberMeCheckbox.isChecked();
                  editor.putBoolean("remember_me", rememberMe);
                  // The password is kept only when remember-me is checked; unchecking it removes a
                  // previously stored one.
                  if (rememberMe) {
                    editor.putString("password", password);
                  } else {
                    editor.remove("password");
                  }

                  editor.commit();

                  // The numeric user id, turned into a string by concatenation, becomes the IM
                  // account, and nimtoken is its IM token.
                  loginIM(
                          bean.getData().id + "",
                          finalAccount,
                          bean.getData().nimtoken,
                          password);
                } else if (bean.getCode() == 1 && bean.getMsg() != null) {
                  ToastX.showShortToast(bean.getMsg());
                  dismissLoading();
                  setLoginStatus(false);
                } else {
                  ToastX.showShortToast("当前网络环境屏蔽,请切换网络运营商后重试");
                  setLoginStatus(false);
                  dismissLoading();
                }
              }
            })
            .execute(params);
  }

  /**
   * account and nimToken are used for the IM login; phone is the prefixed login account, which is
   * passed on only for the history entry.
   */
  private void loginIM(String account, String phone, String nimToken, String password) {
    IMKitClient.login(
        account,
        nimToken,
        null,
        new FetchCallback<Void>() {
          @Override
          public void onError(int errorCode, @NonNull String errorMsg) {
            // 显示提示信息
            ToastX.showShortToast("登录状态失效,请重新登录");
            // 清空SharedPreferences数据
            SharedPreferences.Editor editor =
                DataUtils.getConfigShared(LoginActivity.this).edit();
            // On IM failure the REST token and the IM credentials are cleared and the app returns
            // to WelcomeActivity. The form is not unlocked because this activity finishes.
            editor.putString("rest_token", null);
            editor.putString("phone", "");
            editor.putString("account", null);
            editor.putString("token", null);
            editor.commit();

            // 跳转到欢迎页
            Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
            startActivity(intent);

            // 关闭当前活动
            finish();
          }

          @Override
          public void onSuccess(@Nullable Void data) {
            SharedPreferences.Editor editor =
                    DataUtils.getConfigShared(LoginActivity.this).edit();
            // The IM credentials are saved only after the IM login succeeds.
            editor.putString("account", account);
            editor.putString("token", nimToken);
            editor.commit();

            // 登录成功后获取好友昵称
            getUserNicknameAndSaveHistory(account, phone, password);

            showMainActivityAndFinish();
          }
        });
  }

  private void getUserNicknameAndSaveHistory(String account, String phone, String password) {

    // The checkbox is read when the IM login succeeds; setLoginStatus(true) disabled it, so it
    // still holds the choice made when login was submitted. History is saved only when it is
    // checked.
    if (!viewBinding.rememberMeCheckbox.isChecked()) {
      return;
    }

    ContactRepo.getUserInfo(
            Collections.singletonList(account),
            new FetchCallback<List<V2NIMUser>>() {
              @Override
              public void onError(int errorCode, @Nullable String errorMsg) {
                ALog.e(TAG, "getUserInfo error: " + errorCode + ", " + errorMsg);
                // 即使获取失败，也保存历史记录，使用默认昵称
                addToLoginHistory(phone, password, phone);
              }

              @Override
              public void onSuccess(@Nullable List<V2NIMUser> data) {
                // The nickname falls back to the account string when the lookup returns no user or
                // an empty name; the error path above uses the same fallback.
                String nickname = phone; // 默认昵称
                if (data != null && !data.isEmpty()) {
                  V2NIMUser user = data.get(0);
                  if (user != null) {
                    String userName = user.getName();
                    if (!TextUtils.isEmpty(userName)) {
                      nickname = userName;
                    }
                  }
                }

                // 保存到历史记录
                addToLoginHistory(phone, password, nickname);
              }
            });
  }

  // 添加到历史记录
  private void addToLoginHistory(String account, String password, String nickname) {
    List<LoginHistoryUser> historyList = getLoginHistoryList();
    // 移除已存在的相同账号
    historyList.removeIf(user -> matchesAccount(account, user));

    // 添加到开头
    historyList.add(0, new LoginHistoryUser(account, password, nickname, System.currentTimeMillis()));

    // 限制数量
    if (historyList.size() > MAX_HISTORY_COUNT) {
      historyList = historyList.subList(0, MAX_HISTORY_COUNT);
    }

    // 保存回SharedPreferences
    saveLoginHistoryList(historyList);
  }

  /**
   * Exact string comparison, so "+44-7700" and "7700" count as different accounts.
   */
  private static boolean matchesAccount(String account, LoginHistoryUser user) {
    return user.getAccount().equals(account);
  }

  // 获取历史记录列表
  private List<LoginHistoryUser> getLoginHistoryList() {
    SharedPreferences sharedPreferences = DataUtils.getConfigShared(this);
    String json = sharedPreferences.getString(LOGIN_HISTORY_KEY, "");

    // A missing or empty key gives an empty list, and a null result from Gson is replaced the same
    // way, so callers always get a non-null list.
    if (TextUtils.isEmpty(json)) {
      return new ArrayList<>();
    }

    Gson gson = new Gson();
    Type type = new TypeToken<List<LoginHistoryUser>>() {}.getType();
    List<LoginHistoryUser> list = gson.fromJson(json, type);
    return list != null ? list : new ArrayList<>();
  }

  // 保存历史记录列表
  private void saveLoginHistoryList(List<LoginHistoryUser> historyList) {
    SharedPreferences sharedPreferences = DataUtils.getConfigShared(this);
    Gson gson = new Gson();
    String json = gson.toJson(historyList);

    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(LOGIN_HISTORY_KEY, json);
    // apply writes asynchronously, unlike the commit calls used for the login data.
    editor.apply();
  }

  private void showMainActivityAndFinish() {
    dismissLoading();
    Intent intent = new Intent();
    intent.setClass(LoginActivity.this, MainActivity.class);
    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and removes activities above it;
    // finish() then removes this screen.
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private static final int SELECT_PREFIX_REQUEST_CODE = 11123;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == SELECT_PREFIX_REQUEST_CODE) {
      // Defaults to 86 when the extra is absent; the stored number gets a "+" in front, so 44 is
      // shown as "+44".
      int index = data.getIntExtra("MOBILE_PREFIX", 86);
      viewBinding.tvPrefix.setText("+" + index);
    }
  }

  /**
   * Both branches switch the same set of controls, so a true call followed by a false call
   * restores the form. Focus needs both setFocusable and setFocusableInTouchMode restored to
   * accept touch input again.
   */
  private void setLoginStatus(boolean isLogin) {

    if (isLogin) {
      viewBinding.loginBtn.setBackgroundResource(R.drawable.bg_login_button_un);
      viewBinding.passwordEdit.setEnabled(false);
      viewBinding.passwordEdit.setFocusable(false);
      viewBinding.phoneNumerEdit.setEnabled(false);
      viewBinding.phoneNumerEdit.setFocusable(false);
      viewBinding.passwordEdit.setFocusableInTouchMode(false);
      viewBinding.phoneNumerEdit.setFocusableInTouchMode(false);
      viewBinding.loginBtn.setEnabled(false);
      viewBinding.loginBtn.setClickable(false);
      viewBinding.rememberMeCheckbox.setEnabled(false);
    } else {
      viewBinding.loginBtn.setBackgroundResource(R.drawable.bg_login_button);
      viewBinding.passwordEdit.setEnabled(true);
      viewBinding.passwordEdit.setFocusable(true);
      viewBinding.phoneNumerEdit.setEnabled(true);
      viewBinding.phoneNumerEdit.setFocusable(true);
      viewBinding.passwordEdit.setFocusableInTouchMode(true);
      viewBinding.phoneNumerEdit.setFocusableInTouchMode(true);
      viewBinding.loginBtn.setEnabled(true);
      viewBinding.loginBtn.setClickable(true);
      viewBinding.rememberMeCheckbox.setEnabled(true);
    }
  }

  // 在Activity的onCreate中调用
  private void checkLoginHistory() {
    // Checked once at creation; the switch-account entry is shown only if a saved list exists.
    List<LoginHistoryUser> historyList = getLoginHistoryList();
    if (historyList == null || historyList.isEmpty()) {
      viewBinding.tvSwitchAccount.setVisibility(View.GONE);
    } else {
      viewBinding.tvSwitchAccount.setVisibility(View.VISIBLE);
    }
  }

  // 显示历史登录列表
  private void showLoginHistoryDialog() {
    // The list is read again on each open, so the dialog reflects the latest saved history.
    List<LoginHistoryUser> historyList = getLoginHistoryList();
    if (historyList == null || historyList.isEmpty()) {
      ToastX.showShortToast("暂无历史登录记录");
      return;
    }

    // 创建Dialog
    Dialog dialog = new Dialog(this);
    // Must be requested before setContentView, or the window feature cannot be applied.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    DialogLoginHistoryBinding dialogBinding =
            DialogLoginHistoryBinding.inflate(LayoutInflater.from(this));
    dialog.setContentView(dialogBinding.getRoot());

    // 设置Dialog位置在底部
    if (dialog.getWindow() != null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.getWindow().setGravity(Gravity.BOTTOM);
      dialog.getWindow().setLayout(
              WindowManager.LayoutParams.MATCH_PARENT,
              WindowManager.LayoutParams.WRAP_CONTENT
      );
      // 添加底部动画
      dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    // 动态添加历史用户
    dialogBinding.llyContent.removeAllViews();
    for (int i = 0; i < historyList.size(); i++) {
      // The index is captured per row so the click handler picks the matching entry from the same
      // list snapshot.
      final int position = i;
      LoginHistoryUser user = historyList.get(position);
      ItemLoginHistoryBinding itemBinding =
              ItemLoginHistoryBinding.inflate(
                      LayoutInflater.from(this), dialogBinding.llyContent, false);

      // 显示用户名
      String displayName = user.getDisplayName();
      itemBinding.tvDisplayName.setText(displayName);

      itemBinding
              .getRoot()
              .setOnClickListener(view -> selectHistoryUser(historyList, position, dialog, view));
      dialogBinding.llyContent.addView(itemBinding.getRoot());
    }
    // 隐藏空视图 隐藏里面的空视图
    View emptyView = dialogBinding.getRoot().findViewById(R.id.tv_empty);
    emptyView.setVisibility(View.GONE);
    View contentView = dialogBinding.getRoot().findViewById(R.id.lly_content);
    contentView.setVisibility(View.VISIBLE);
    // 显示Dialog
    dialog.show();
  }

  private void selectHistoryUser(List<LoginHistoryUser> historyList, int position, Dialog dialog,
                                 View view) {

    // 填充选中的用户信息
    LoginHistoryUser user = historyList.get(position);
    onHistoryUserSelected(user);

    // 关闭Dialog
    dialog.dismiss();
  }

  // 处理历史用户选择
  private void onHistoryUserSelected(LoginHistoryUser user) {
    // 填充账号密码
    String accountStr = user.getAccount();
    // 判断展示的prefix是+86
    if(viewBinding.tvPrefix.getText().toString().equals("+86") && !accountStr.contains("-")){
      viewBinding.phoneNumerEdit.setText(accountStr);
    }else if(accountStr.contains("-")){
      // Limit 2 splits only at the first hyphen, leaving any later hyphens in the number part.
      String[] parts = accountStr.split("-", 2);
      if (parts.length == 2) {
        String prefixStr = parts[0];
        String phoneStr = parts[1];
        viewBinding.tvPrefix.setText(prefixStr);
        viewBinding.phoneNumerEdit.setText(phoneStr);
      }
    }else {
      viewBinding.tvPrefix.setText("+86");
      viewBinding.phoneNumerEdit.setText(accountStr);
    }

    // The stored password is refilled, and remember-me is then checked so a login from this entry
    // keeps it saved.
    viewBinding.passwordEdit.setText(user.getPassword());

    // 确保复选框为选中状态
    viewBinding.rememberMeCheckbox.setChecked(true);

  }
}
