/*
 * Gives typed access to the fourteen child views of the activity_main layout: five RelativeLayout
 * groups, five TextViews, two plain Views, a LinearLayout and a ViewPager2. inflate builds the
 * tree from that layout and passes it to bind, which finds each view by id, stops at the first
 * absent one and throws with its resource name, and otherwise hands every view to the private
 * constructor. getRoot returns the root ConstraintLayout that bind was given.
 */
package com.netease.yunxin.app.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.app.im.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root, and every public field is a
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final TextView contact;

  @NonNull
  public final RelativeLayout contactBtnGroup;

  /**
   * Declared as plain View, so whatever view class carries contact_dot is accepted without a cast
   * failure.
   */
  @NonNull
  public final View contactDot;

  @NonNull
  public final TextView conversation;

  @NonNull
  public final RelativeLayout conversationBtnGroup;

  @NonNull
  public final View conversationDot;

  @NonNull
  public final TextView discovery;

  @NonNull
  public final RelativeLayout discoveryBtnGroup;

  @NonNull
  public final TextView live;

  @NonNull
  public final RelativeLayout liveBtnGroup;

  @NonNull
  public final TextView mine;

  @NonNull
  public final RelativeLayout myselfBtnGroup;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private and reached only from bind after all fourteen lookups succeed, so every field holds a
   * non-null view.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomGroup, @NonNull TextView contact,
      @NonNull RelativeLayout contactBtnGroup, @NonNull View contactDot,
      @NonNull TextView conversation, @NonNull RelativeLayout conversationBtnGroup,
      @NonNull View conversationDot, @NonNull TextView discovery,
      @NonNull RelativeLayout discoveryBtnGroup, @NonNull TextView live,
      @NonNull RelativeLayout liveBtnGroup, @NonNull TextView mine,
      @NonNull RelativeLayout myselfBtnGroup, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.contact = contact;
    this.contactBtnGroup = contactBtnGroup;
    this.contactDot = contactDot;
    this.conversation = conversation;
    this.conversationBtnGroup = conversationBtnGroup;
    this.conversationDot = conversationDot;
    this.discovery = discovery;
    this.discoveryBtnGroup = discoveryBtnGroup;
    this.live = live;
    this.liveBtnGroup = liveBtnGroup;
    this.mine = mine;
    this.myselfBtnGroup = myselfBtnGroup;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root instead of the parent; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent may be null, but with attachToParent true a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Since none of the fields here is the root itself, all fourteen go through a lookup; the
    // first null sends control past the return with id still set to that lookup's id.
    missingId: {
      id = R.id.bottom_group;
      // findChildViewById checks only the root's descendants, not the root, and returns null when
      // nothing matches.
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_btn_group;
      RelativeLayout contactBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (contactBtnGroup == null) {
        break missingId;
      }

      id = R.id.contact_dot;
      View contactDot = ViewBindings.findChildViewById(rootView, id);
      if (contactDot == null) {
        break missingId;
      }

      id = R.id.conversation;
      TextView conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }

      id = R.id.conversation_btn_group;
      RelativeLayout conversationBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (conversationBtnGroup == null) {
        break missingId;
      }

      id = R.id.conversation_dot;
      View conversationDot = ViewBindings.findChildViewById(rootView, id);
      if (conversationDot == null) {
        break missingId;
      }

      id = R.id.discovery;
      TextView discovery = ViewBindings.findChildViewById(rootView, id);
      if (discovery == null) {
        break missingId;
      }

      id = R.id.discovery_btn_group;
      RelativeLayout discoveryBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (discoveryBtnGroup == null) {
        break missingId;
      }

      id = R.id.live;
      TextView live = ViewBindings.findChildViewById(rootView, id);
      if (live == null) {
        break missingId;
      }

      id = R.id.live_btn_group;
      RelativeLayout liveBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnGroup == null) {
        break missingId;
      }

      id = R.id.mine;
      TextView mine = ViewBindings.findChildViewById(rootView, id);
      if (mine == null) {
        break missingId;
      }

      id = R.id.myself_btn_group;
      RelativeLayout myselfBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (myselfBtnGroup == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The result is assigned through an unchecked generic cast, so a view of another class under
      // view_pager throws ClassCastException here rather than the missing-view error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a missing view is
      // reported before a wrong root type would be.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomGroup, contact,
          contactBtnGroup, contactDot, conversation, conversationBtnGroup, conversationDot,
          discovery, discoveryBtnGroup, live, liveBtnGroup, mine, myselfBtnGroup, viewPager);
    }
    // Reached only via a break; getResourceName gives the full package:type/entry name so the
    // message says which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
