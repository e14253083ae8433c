/*
 * Handles the three choices of a StarRoomCreatDialog for a LiveTabFragment. Star starts a screen
 * live with true, normal starts one with false, and cancel starts nothing. All three make
 * mIvCreateLive visible again.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.view.View;

class LiveTabCreateListener implements StarRoomCreatDialog.OnStarRoomCreatListener{

    final LiveTabFragment fragment;

    LiveTabCreateListener(LiveTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStarSelected() {
        fragment.mIvCreateLive.setVisibility(View.VISIBLE);
        fragment.startScreenLive(true);
    }

    @Override
    public void onCancelSelected() {
        fragment.mIvCreateLive.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNormalSelected() {
        fragment.startScreenLive(false);
        fragment.mIvCreateLive.setVisibility(View.VISIBLE);
    }

}
