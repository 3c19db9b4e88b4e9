package com.netease.yunxin.app.im.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.app.im.databinding.ActivityWelcomeBinding;
import com.netease.yunxin.app.im.login.LoginActivity;

/**
 * Launcher screen. Its login button and account-login entry open the password login screen; the
 * server entry opens the server settings.
 */
public class WelcomeActivity extends AppCompatActivity {

  private ActivityWelcomeBinding viewBinding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivityWelcomeBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    initView();
  }

  private void initView() {
    viewBinding.loginButton.setOnClickListener(v -> openLogin());
    viewBinding.tvAccountLogin.setOnClickListener(v -> openLogin());
    viewBinding.tvServerConfig.setOnClickListener(
        v -> startActivity(new Intent(this, ServerActivity.class)));
    // Nothing in the app implies where e-mail login and private deployment lead.
    viewBinding.tvEmailLogin.setVisibility(View.GONE);
    viewBinding.vEmailLine.setVisibility(View.GONE);
    viewBinding.tvServerPrivateConfig.setVisibility(View.GONE);
    viewBinding.vServerLine.setVisibility(View.GONE);
  }

  private void openLogin() {
    startActivity(new Intent(this, LoginActivity.class));
  }
}
