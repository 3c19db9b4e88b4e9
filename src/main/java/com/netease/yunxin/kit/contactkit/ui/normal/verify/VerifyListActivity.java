/*
 * Hosts FriendVerifyFragment in contact_fragment_container under a titled back bar. The list and
 * its actions come entirely from the fragment.
 */
package com.netease.yunxin.kit.contactkit.ui.normal.verify;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.verify.FriendVerifyBaseActivity;

/** The verify messages screen of the contact tab: the friend requests' list. */
public class VerifyListActivity extends FriendVerifyBaseActivity {

  @Override
  protected View initViewAndGetRootView(@Nullable Bundle savedInstanceState) {
    View root = getLayoutInflater().inflate(R.layout.verify_list_activity_layout, null);
    BackTitleBar title = root.findViewById(R.id.title);
    title.setTitle(R.string.friend_verify_title);
    title.setOnBackIconClickListener(v -> finish());
    // This runs only on a fresh start. After a recreation the fragment manager restores the
    // fragment itself, and adding another would stack two lists.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.contact_fragment_container, new FriendVerifyFragment())
          .commit();
    }
    return root;
  }
}
