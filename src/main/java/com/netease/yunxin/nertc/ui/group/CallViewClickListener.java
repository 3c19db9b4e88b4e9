/*
 * Forwards a view click to one of two static handlers, passing along the objects captured at
 * construction. The group constructor sets kind 0 and stores three views plus the group activity.
 * The fragment constructor sets kind 1 and reuses the same Object fields for a fragment, a text
 * and a callback, which onClick casts back according to kind.
 */
package com.netease.yunxin.nertc.ui.group;

import android.view.View;

import com.netease.yunxin.nertc.ui.p2p.fragment.BaseP2pCallFragment;

import callback.ClickCallback;

public final class CallViewClickListener implements View.OnClickListener {
   // 0: group call views, otherwise a P2P call fragment
   public final int kind;
   public final View view;
   /**
    * Holds the group activity for kind 0, or the click callback for kind 1.
    */
   public final Object activity;
   public final Object secondView;
   public final Object thirdView;

   public CallViewClickListener(View view, View secondView, GroupCallActivity activity, View thirdView) {
      this.kind = 0;
      this.view = view;
      this.secondView = secondView;
      this.activity = activity;
      this.thirdView = thirdView;
   }

   @Override
   public final void onClick(View v) {
      switch(this.kind) {
      case 0:
         GroupCallActivity.onViewsClick(this.view, (View)this.secondView, (GroupCallActivity)this.activity, (View)this.thirdView, v);
         break;
      default:
         // This branch relies on the fragment constructor having filled the fields; with other
         // contents the casts would throw ClassCastException.
         BaseP2pCallFragment.onFragmentViewClick((BaseP2pCallFragment)this.secondView, (String)this.thirdView, this.view, (ClickCallback)this.activity, v);
      }

   }

   public CallViewClickListener(BaseP2pCallFragment fragment, String text, View view, ClickCallback callback) {
      this.kind = 1;
      this.secondView = fragment;
      this.thirdView = text;
      this.view = view;
      this.activity = callback;
   }
}
