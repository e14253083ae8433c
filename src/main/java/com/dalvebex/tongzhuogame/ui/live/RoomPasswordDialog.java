/*
 * Asks for a four-digit room password in a reused simple dialog and reports the outcome through a
 * Callback. setup must run before the dialog is shown, since initView reads ownerSetting and the
 * confirm check reads password and encryptPassword. Injection needs the activity to yield a
 * ScreenLiveComponent. The answered flag keeps a button press and a later system cancel from both
 * reporting.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Asks for a room's 4-digit password: a viewer enters it (checked against the room's password or
 * its hash), the owner sets a new one.
 */
public class RoomPasswordDialog extends BaseDialogFragment {

    public interface Callback {
        void onCancel();

        void onSuccess(String password);
    }

    @Inject
    ScreenLiveApi screenLiveApi;

    /**
     * These come from setup, not from arguments, so they are lost if the system recreates the
     * dialog.
     */
    private long roomId;
    private String password;
    private String encryptPassword;
    private Callback callback;
    private boolean ownerSetting;
    private boolean answered;

    /**
     * @param ownerSetting true when the owner sets a new password, false when a viewer enters one
     */
    public void setup(long roomId, String password, String encryptPassword, Callback callback, boolean ownerSetting) {
        this.roomId = roomId;
        this.password = password;
        this.encryptPassword = encryptPassword;
        this.callback = callback;
        this.ownerSetting = ownerSetting;
    }

    @Override
    protected void injectDependencies() {
        // With no component, the inject step is skipped and screenLiveApi stays null.
        ScreenLiveComponent component = SimpleLiveDialog.componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_simple;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView(View view) {
        TextView title = view.findViewById(R.id.live_dialog_title);
        title.setText(ownerSetting ? R.string.live_password_set : R.string.live_password_enter);
        EditText input = view.findViewById(R.id.live_dialog_input);
        input.setVisibility(View.VISIBLE);
        // Number input only limits which characters can be typed, so the length rule below is
        // still needed.
        input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        view.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> {
            answered = true;
            dismissSafely();
            if (callback != null) {
                callback.onCancel();
            }
        });
        view.findViewById(R.id.live_dialog_confirm).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // The trimmed text must be exactly 4 characters, so "123" and "12345" are refused with
            // a toast and the dialog stays open.
            if (text.length() != 4) {
                ToastUtils.show(R.string.live_password_length);
            } else if (!ownerSetting && !matches(text)) {
                ToastUtils.show(R.string.live_password_wrong);
            } else {
                answered = true;
                dismissSafely();
                if (callback != null) {
                    callback.onSuccess(text);
                }
            }
        });
    }

    private boolean matches(String text) {
        // A plain password, when present, decides alone. Otherwise, the hash of the input is
        // compared to encryptPassword ignoring case.
        if (!TextUtils.isEmpty(password)) {
            return password.equals(text);
        }
        return TextUtils.isEmpty(encryptPassword) || encryptPassword.equalsIgnoreCase(HashUtil.hash(text));
    }

    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or other system cancel reports onCancel only if no button has already
        // answered.
        if (!answered && callback != null) {
            answered = true;
            callback.onCancel();
        }
    }
}
