package com.netease.yunxin.app.im.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.app.im.databinding.ActivityWelcomeBinding;

/**
 * Launcher screen. Its login button and account-login entry open the password login screen; the
 * server entry opens the server settings.
 */
public class WelcomeActivity extends AppCompatActivity {

  // Named, not referenced as classes: both screens join the build with the login work (README).
  static final String LOGIN_ACTIVITY = "com.netease.yunxin.app.im.login.LoginActivity";
  static final String SERVER_ACTIVITY = "com.netease.yunxin.app.im.welcome.ServerActivity";

  private ActivityWelcomeBinding viewBinding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
  }

  private void initView() {
    viewBinding.loginButton.setOnClickListener(v -> open(LOGIN_ACTIVITY));
    viewBinding.tvAccountLogin.setOnClickListener(v -> open(LOGIN_ACTIVITY));
    viewBinding.tvServerConfig.setOnClickListener(v -> open(SERVER_ACTIVITY));
    // Nothing in the app implies where e-mail login and private deployment lead.
    viewBinding.tvEmailLogin.setVisibility(View.GONE);
    viewBinding.vEmailLine.setVisibility(View.GONE);
    viewBinding.tvServerPrivateConfig.setVisibility(View.GONE);
    viewBinding.vServerLine.setVisibility(View.GONE);
  }

  private void open(String activityClassName) {
    Intent intent = new Intent();
    intent.setClassName(this, activityClassName);
    startActivity(intent);
  }
}
