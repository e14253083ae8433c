/*
 * Lists the props the user can play in a live room and reports a tapped one to a Callback.
 * newInstance stores a type string in the arguments, and injectDependencies fills SelfInfoApi from
 * the screen component. bind reads the type, picks getPartyProps for "party" and getProps for
 * anything else, and adds one row per prop once the list loads. Rows only report the choice; the
 * dialog itself sends nothing.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import java.util.List;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import rx.Observable;

/**
 * The props a seated user can play ("party" or "room" props); a tap plays one.
 */
public class PlayDialog extends SimpleLiveDialog {

    public interface Callback {
        void onPropSelected(PropInfo propInfo);
    }

    @Inject
    PropInfoRepo propInfoRepo;
    @Inject
    SelfInfoApi selfInfoApi;

    private Callback callback;

    public static PlayDialog newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        PlayDialog dialog = new PlayDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void injectDependencies() {
        // When componentOf finds no component, injection is skipped and selfInfoApi stays null, so
        // bind shows only the title.
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_play_title));
        hideConfirm();
        if (selfInfoApi == null) {
            return;
        }
        // Any type other than exactly "party", including a missing one read as null, falls to
        // getProps.
        Observable<List<PropInfo>> props = "party".equals(getArguments().getString("type"))
                ? selfInfoApi.getPartyProps() : selfInfoApi.getProps();
        addSubscription(props.compose(RxUtils.rxSchedulerHelper())
                .subscribe(list -> {
                    for (PropInfo prop : list) {
                        // The row text is the prop's id. The callback is read at tap time, so
                        // setCallback may be called after the dialog is shown.
                        addRow(prop.id(), v -> {
                            if (callback != null) {
                                callback.onPropSelected(prop);
                            }
                        });
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
