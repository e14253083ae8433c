package com.dalvebex.tongzhuogame.ui.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/** Withdrawing points (WithdrawalFragment); yuan: the amount offered first. */
public class WithdrawalActivity extends BaseTZActivity {

    public static Intent newIntent(Context context, String from, int yuan) {
        return new Intent(context, WithdrawalActivity.class).putExtra("from", from).putExtra("yuan", yuan);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    WithdrawalFragment.newInstance(getIntent().getIntExtra("yuan", 0))).commit();
        }
    }
}
