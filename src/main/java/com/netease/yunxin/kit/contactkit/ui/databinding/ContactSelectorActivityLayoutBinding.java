/*
 * Binds contact_selector_activity_layout, a LinearLayout root with a title bar, a search box and
 * clear icon, a selected-items RecyclerView, a ContactListView and an empty-state group, to final
 * typed fields. The inflate overloads inflate the layout and pass the root to bind. bind resolves
 * the seven children by id in a fixed order and either builds the instance or throws
 * NullPointerException naming the first id not found.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactListView;

public final class ContactSelectorActivityLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView clearIv;

  @NonNull public final ContactListView contactListView;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  @NonNull public final RecyclerView rvSelected;

  @NonNull public final EditText searchEt;

  /**
   * BackTitleBar comes from the common widgets package; the element with id title must be of that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull public final BackTitleBar title;

  /**
   * Private, so bind is the sole creator, and every field it sets is non-null.
   */
  private ContactSelectorActivityLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView clearIv,
      @NonNull ContactListView contactListView,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull RecyclerView rvSelected,
      @NonNull EditText searchEt,
      @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.contactListView = contactListView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.rvSelected = rvSelected;
    this.searchEt = searchEt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back unattached, with the XML root's layout attributes
    // unresolved until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the LinearLayout itself, which bind requires.
    // A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.contact_selector_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelectorActivityLayoutBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies the view that was missing.
    int id;
    missingId:
    {
      id = R.id.clearIv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.contact_listView;
      ContactListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.rv_selected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.searchEt;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // title is checked last. If only it is missing, all six earlier lookups succeed and the
      // thrown message names title.
      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout matches getRoot; a root of another class fails here with
      // ClassCastException.
      return new ContactSelectorActivityLayoutBinding(
          (LinearLayout) rootView,
          clearIv,
          contactListView,
          emptyLayout,
          emptyTv,
          rvSelected,
          searchEt,
          title);
    }
    // Runs only after a break; getResourceName yields the package:id/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
