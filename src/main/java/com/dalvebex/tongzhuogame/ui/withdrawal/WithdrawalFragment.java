package com.dalvebex.tongzhuogame.ui.withdrawal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.legacy_user.money.PointRecord;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.withdrawal.event.WithdrawalPointsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The points that can be withdrawn, a withdrawal of a typed amount (10 points a yuan) and the point
 * records, newest first.
 */
public class WithdrawalFragment extends BaseTZFragment {

    private SelfInfoApi selfInfoApi;
    private TextView pointsText;
    private ArrayAdapter<String> records;

    public static WithdrawalFragment newInstance(int yuan) {
        Bundle args = new Bundle();
        args.putInt("yuan", yuan);
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }

    @Override
    protected void injectDependencies() {
        selfInfoApi = AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        pointsText = view.findViewById(R.id.mPointsTv);
        records = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.mRecordList)).setAdapter(records);
        EditText amount = view.findViewById(R.id.mEditText);
        int yuan = getArguments().getInt("yuan");
        if (yuan > 0) {
            amount.setText(String.valueOf(yuan * 10));
        }
        view.findViewById(R.id.mDone).setOnClickListener(v -> {
            String text = amount.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showWarning(R.string.withdrawal_amount_blank);
                return;
            }
            addSubscription(selfInfoApi.withdraw(Integer.parseInt(text), 1, getContext().getPackageName())
                    .compose(RxUtils.rxSchedulerHelper()).subscribe(record -> {
                        ToastUtils.showSuccess(R.string.s9_withdrawal_done);
                        getEventBus().post(new WithdrawalPointsEvent());
                    }, error -> ToastUtils.showError(R.string.s9_load_failed)));
        });
        onRefreshPoints(null);
    }

    @Subscribe
    public void onRefreshPoints(WithdrawalPointsEvent event) {
        addSubscription(selfInfoApi.points(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(coin -> pointsText.setText(getString(R.string.s9_points_format, coin.amount())),
                        RxUtils.NetErrorProcessor));
        addSubscription(selfInfoApi.pointRecords(AppLike.selfUid(), 1, 20).compose(RxUtils.rxSchedulerHelper())
                .subscribe(page -> {
                    records.clear();
                    for (PointRecord record : page.data()) {
                        records.add(record.description() + "  " + record.amount());
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
