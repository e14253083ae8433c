/*
 * Fills RecommendRoomVh.mRecommendRooms with the recommend row's horizontal list when
 * ButterKnife.bind runs in RecommendRoomVh's constructor, and clears it in unbind(), which throws
 * if called a second time.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class CircleOfFriendsAdapter$RecommendRoomVh_ViewBinding implements Unbinder {
  private CircleOfFriendsAdapter.RecommendRoomVh target;

  @UiThread
  public CircleOfFriendsAdapter$RecommendRoomVh_ViewBinding(CircleOfFriendsAdapter.RecommendRoomVh target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if item_recommend_room_feed lacks this id or the view found is
    // not a RecyclerView.
    target.mRecommendRooms = Utils.findRequiredViewAsType(source, R.id.mRecommendRooms, "field 'mRecommendRooms'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsAdapter.RecommendRoomVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendRooms = null;
  }
}
