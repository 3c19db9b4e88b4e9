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

  // Named, not referenced as a class: the login screen joins the build with the kits it uses.
  static final String LOGIN_ACTIVITY = "com.netease.yunxin.app.im.login.LoginActivity";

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
    viewBinding.tvServerConfig.setOnClickListener(
        v -> startActivity(new Intent(this, ServerActivity.class)));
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
