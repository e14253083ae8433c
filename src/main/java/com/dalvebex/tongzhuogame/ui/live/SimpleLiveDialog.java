package com.dalvebex.tongzhuogame.ui.live;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.app.Activity;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

/**
 * The plain form the rooms' small dialogs share (layout live_dialog_simple): a title, a text, an
 * optional input, a list of rows and the cancel and confirm buttons. Subclasses fill it in
 * {@link #bind(View)}; cancel dismisses, confirm runs {@link #onConfirm()}.
 */
public abstract class SimpleLiveDialog extends BaseDialogFragment {

    private TextView title;
    private TextView content;
    private EditText input;
    private LinearLayout list;

    /** The room component of the activity, or null when it has none (a dialog shown elsewhere). */
    public static ScreenLiveComponent componentOf(Activity activity) {
        if (activity instanceof HasComponent && ((HasComponent<?>) activity).getComponent() instanceof ScreenLiveComponent) {
            return (ScreenLiveComponent) ((HasComponent<?>) activity).getComponent();
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_simple;
    }

    @Override
    protected void initView(View view) {
        title = view.findViewById(R.id.live_dialog_title);
        content = view.findViewById(R.id.live_dialog_content);
        input = view.findViewById(R.id.live_dialog_input);
        list = view.findViewById(R.id.live_dialog_list);
        view.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> {
            onCancelClick();
            dismissSafely();
        });
        view.findViewById(R.id.live_dialog_confirm).setOnClickListener(v -> {
            if (onConfirm()) {
                dismissSafely();
            }
        });
        bind(view);
    }

    protected abstract void bind(View view);

    /** Tells whether the dialog closes. */
    protected boolean onConfirm() {
        return true;
    }

    protected void onCancelClick() {
    }

    protected void setTitle(CharSequence text) {
        title.setText(text);
    }

    protected void setContent(CharSequence text) {
        content.setText(text);
        content.setVisibility(View.VISIBLE);
    }

    protected EditText showInput(CharSequence hint, CharSequence text) {
        input.setVisibility(View.VISIBLE);
        input.setHint(hint);
        input.setText(text);
        return input;
    }

    protected String inputText() {
        return input.getText().toString().trim();
    }

    /** A tappable row of the list. */
    protected TextView addRow(CharSequence text, View.OnClickListener onClick) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.live_dialog_row, list, false);
        row.setText(text);
        row.setOnClickListener(onClick);
        list.addView(row);
        list.setVisibility(View.VISIBLE);
        return row;
    }

    protected void clearRows() {
        list.removeAllViews();
    }

    /** Hides the confirm button, for dialogs whose rows act. */
    protected void hideConfirm() {
        getView().findViewById(R.id.live_dialog_confirm).setVisibility(View.GONE);
    }
}
