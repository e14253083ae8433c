/*
 * Replaces the ad SDK's dislike dialog with one that never lets the user choose. As soon as it is
 * created, it reports a selection with no filter word to its listener and then closes itself.
 */
package com.dalvebex.tongzhuogame.ui.play_game.ad;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.dalvebex.tongzhuogame.R;

public class DislikeDialog extends TTDislikeDialogAbstract {
    private DislikeListener listener;

    public DislikeDialog(@NonNull Context context) {
        super(context);
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setListener has to be called before the dialog is created, because the selection is
        // reported here on every creation.
        listener.onFilterSelected(null);
        // Dismissal is posted to the list view's queue, so it runs after onCreate returns rather
        // than inside it.
        findViewById(R.id.lv_dislike_custom).post(this::dismiss);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.lv_dislike_custom};
    }

    public interface DislikeListener {

        void onFilterSelected(FilterWord filterWord);
    }
}
