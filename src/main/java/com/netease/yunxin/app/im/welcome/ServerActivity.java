/*
 * Edits two values in the shared config preferences, use_custom_server and custom_server. The
 * screen opens showing the saved values, and Save writes both together and then closes.
 */
package com.netease.yunxin.app.im.welcome;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.yunxin.app.im.R;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;

/**
 * Server settings, opened from the welcome and login screens: whether the app's back end is a
 * custom server, and its address. Saved where LoginActivity.loadSavedData reads them.
 */
public class ServerActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_server);
    SharedPreferences prefs = DataUtils.getConfigShared(this);
    CheckBox useCustom = findViewById(R.id.cb_server_custom);
    EditText address = findViewById(R.id.et_server_address);
    Button save = findViewById(R.id.btn_server_save);
    useCustom.setChecked(prefs.getBoolean("use_custom_server", false));
    address.setText(prefs.getString("custom_server", ""));
    save.setOnClickListener(
        v -> {
          String server = address.getText().toString().trim();
          // A custom server counts only when the box is ticked and the trimmed address is
          // non-empty; for example, ticked with "  " saves false.
          boolean custom = useCustom.isChecked() && !TextUtils.isEmpty(server);
          // When the server is not custom, the address is saved as "", so this screen never stores
          // an address with the flag off.
          prefs
              .edit()
              .putBoolean("use_custom_server", custom)
              .putString("custom_server", custom ? server : "")
              .apply();
          finish();
        });
  }
}
