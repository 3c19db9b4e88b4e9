/*
 * Shows group members' avatars in a RecyclerView, loading each avatar URL through the image loader
 * with a rounded-corner center crop. Members are only ever appended, through addAll, which then
 * asks for every row to be redrawn. getItemCount reports the list size, and onBindViewHolder looks
 * up the member by position.
 */
package com.netease.yunxin.nertc.ui.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ImageLoader;
import com.bumptech.glide.ImageRequest;
import com.netease.yunxin.nertc.ui.R;
import com.netease.yunxin.nertc.ui.utils.Dip2PxKt;
import com.netease.yunxin.nertc.ui.utils.image.RoundedCornersCenterCrop;

import java.util.ArrayList;
import java.util.List;

import request.ImageRequestOptions;

public final class GroupMemberAvatarAdapter extends RecyclerView.Adapter<GroupMemberAvatarAdapter.ViewHolder> {
   private final Context context;
   private final List<GroupMemberInfo> userModelList;
   private final int layoutId;

   public GroupMemberAvatarAdapter(Context context) {
      this.context = context;
      this.userModelList = new ArrayList<>();
      this.layoutId = R.layout.view_item_group_member_avatart_layout;
   }

   private final GroupMemberInfo getItem(int position) {
      // Positions outside the list yield null, so binding skips the row instead of throwing
      // IndexOutOfBoundsException.
      return position < this.userModelList.size() && position >= 0 ? this.userModelList.get(position) : null;
   }

   public final void addAll(List<GroupMemberInfo> newMembers) {
      // Null or empty input is ignored and no refresh is requested.
      if (newMembers != null && !newMembers.isEmpty()) {
         this.userModelList.addAll(newMembers);
         // Marks every row from 0 to the new size as changed rather than signalling an insertion;
         // with 2 existing and 3 new members it covers positions 0 through 4.
         this.notifyItemRangeChanged(0, this.userModelList.size());
      }

   }

   @Override
   public GroupMemberAvatarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
      return new GroupMemberAvatarAdapter.ViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.userModelList.size();
   }

   @Override
   public void onBindViewHolder(GroupMemberAvatarAdapter.ViewHolder holder, int pos) {
      GroupMemberInfo userModel = this.getItem(pos);
      // A missing member leaves whatever image the recycled holder already showed.
      if (userModel != null) {
         ImageRequest request = ImageLoader.with(this.context).load(userModel.getAvatarUrl());
         // The corner radius is 4 dp converted to pixels for this context's screen density.
         RoundedCornersCenterCrop crop = new RoundedCornersCenterCrop(Dip2PxKt.dip2Px(4, this.context));
         request.apply(new ImageRequestOptions().transform(crop, true)).into(holder.getIvUser());
      }

   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView ivUser;

      public ViewHolder(View v) {
         super(v);
         View userView = v.findViewById(R.id.iv_user);
         this.ivUser = (ImageView)userView;
      }

      public final ImageView getIvUser() {
         return this.ivUser;
      }

      public final void setIvUser(ImageView ivUser) {
         this.ivUser = ivUser;
      }
   }
}
