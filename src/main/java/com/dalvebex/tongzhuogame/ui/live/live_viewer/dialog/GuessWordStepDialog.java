package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * The guess-word speaker's steps (show the word, take another, pass the turn): one row each; a tap
 * takes it.
 */
public class GuessWordStepDialog extends SimpleLiveDialog {

    private final Map<String, Action0> steps = new LinkedHashMap<>();

    public GuessWordStepDialog addStep(String name, Action0 step) {
        steps.put(name, step);
        return this;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_guess_word_create));
        hideConfirm();
        for (Map.Entry<String, Action0> step : steps.entrySet()) {
            addRow(step.getKey(), v -> {
                step.getValue().call();
                dismissSafely();
            });
        }
    }
}
