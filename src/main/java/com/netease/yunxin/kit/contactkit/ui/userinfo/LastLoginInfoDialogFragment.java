/*
 * Shows a dismissible bottom sheet with one row per platform, each row giving that platform's last
 * login version and time, taken from a map passed to newInstance. onCreateView inflates the
 * binding, then onViewCreated calls bindData, which fills the list. A null or empty map shows the
 * empty-state text and hides the list. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.netease.yunxin.kit.contactkit.ui.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.databinding.DialogLastLoginInfoBinding;
import com.netease.yunxin.kit.contactkit.ui.model.LastLoginInfoItem;

import java.util.LinkedHashMap;
import java.util.Map;

public class LastLoginInfoDialogFragment extends BottomSheetDialogFragment {
  private DialogLastLoginInfoBinding binding;
  /**
   * Keys are raw platform identifiers, turned into display names by getPlatformDisplayName; values
   * supply the version and time shown in each row.
   */
  private Map<String, LastLoginInfoItem> loginInfoMap;

  public static LastLoginInfoDialogFragment newInstance(
      Map<String, LastLoginInfoItem> loginInfoMap) {
    Bundle bundle = new Bundle();
    LastLoginInfoDialogFragment fragment = new LastLoginInfoDialogFragment();
    // Only the map reference is kept on the fragment; bindData reads it once the view exists.
    fragment.loginInfoMap = loginInfoMap;
    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
    // Lets a tap outside the sheet dismiss it.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DialogLastLoginInfoBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The fragment can outlive its view, so the stale binding is dropped here and bindData may run
    // only while a view exists.
    binding = null;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindData();
  }

  private void bindData() {
    if (loginInfoMap == null || loginInfoMap.isEmpty()) {
      // 显示空态
      binding.tvEmpty.setVisibility(View.VISIBLE);
      binding.llyContent.setVisibility(View.GONE);
    } else {
      // 显示内容列表
      binding.tvEmpty.setVisibility(View.GONE);
      binding.llyContent.setVisibility(View.VISIBLE);
      // Clears earlier rows so that binding again does not add duplicate rows.
      binding.llyContent.removeAllViews();

      // 保持原有顺序（LinkedHashMap）
      Map<String, LastLoginInfoItem> orderedMap = new LinkedHashMap<>(loginInfoMap);
      // Rows follow the source map's iteration order, because the LinkedHashMap copy keeps that
      // order.
      for (Map.Entry<String, LastLoginInfoItem> entry : orderedMap.entrySet()) {
        String platform = entry.getKey();
        LastLoginInfoItem item = entry.getValue();

        // 填充布局
        View itemView =
            LayoutInflater.from(getContext())
                .inflate(R.layout.item_last_login_info, binding.llyContent, false);
        TextView tvPlatform = itemView.findViewById(R.id.tv_platform);
        TextView tvVersion = itemView.findViewById(R.id.tv_version);
        TextView tvTime = itemView.findViewById(R.id.tv_time);

        // 设置平台名称
        tvPlatform.setText(getPlatformDisplayName(platform));
        // 设置版本号
        tvVersion.setText(formatVersion(item.version));
        // 设置登录时间
        tvTime.setText(item.createTime != null ? item.createTime : "");

        // The row was inflated against llyContent without attaching it, so it gets that parent's
        // layout params, and it is attached here.
        binding.llyContent.addView(itemView);
      }
    }
  }

  /** 格式化版本号，添加 v 前缀 */
  private String formatVersion(String version) {
    // A null or empty version gives blank text instead of a bare "v".
    if (version == null || version.isEmpty()) {
      return "";
    }
    // 如果已经有 v 前缀，直接返回
    if (version.startsWith("v") || version.startsWith("V")) {
      return version;
    }
    // 否则添加 v 前缀
    return "v" + version;
  }

  private String getPlatformDisplayName(String platform) {
    if (platform == null) {
      return "Unknown";
    }
    // Matching ignores case, so "IOS" and "ios" both map to "iOS".
    switch (platform.toLowerCase()) {
      case "windows":
        return "Windows";
      case "mac":
        return "macOS";
      case "android":
        return "Android";
      case "ios":
        return "iOS";
      case "h5":
        return "H5";
      case "web":
        return "Web";
      case "linux":
        return "Linux";
      default:
        // Names not in the list are capitalised, so "ABC" becomes "Abc".
        return platform.substring(0, 1).toUpperCase() + platform.substring(1).toLowerCase();
    }
  }
}
