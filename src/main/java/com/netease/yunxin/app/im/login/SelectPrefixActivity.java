package com.netease.yunxin.app.im.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.app.im.databinding.ActivitySelectPrefixBinding;

/**
 * Country-code picker, opened by LoginActivity for a result: a tap on a row hands its code back
 * in "MOBILE_PREFIX" and closes the screen.
 */
public class SelectPrefixActivity extends AppCompatActivity {

  /** LoginActivity takes the result whose result code equals its request code. */
  static final int RESULT_PREFIX = 11123;

  private ActivitySelectPrefixBinding viewBinding;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewBinding = ActivitySelectPrefixBinding.inflate(getLayoutInflater());
    setContentView(viewBinding.getRoot());
    int[] codes = getResources().getIntArray(R.array.mobile_prefix_codes);
    viewBinding.lvAddr.setAdapter(
        new ArrayAdapter<>(
            this,
            android.R.layout.simple_list_item_1,
            getResources().getStringArray(R.array.mobile_prefix_names)));
    viewBinding.lvAddr.setOnItemClickListener(
        (parent, view, position, id) -> {
          setResult(RESULT_PREFIX, new Intent().putExtra("MOBILE_PREFIX", codes[position]));
          finish();
        });
  }
}
