/*
 * Shows a room's gift-contribution ranking in a list. It reads the room id and party flag from its
 * arguments, asks the injected presenter to load the ranking, and fills the adapter when the list
 * arrives through showContributionList. Tapping a row, or the send-gift button in the empty view,
 * posts a VoiceChatEvent on the EventBus. A row tap also closes the parent dialog.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.user_info.types.GiftRankData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter.ContributionAdapter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ContributionAndOnlineDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ContributionFragment extends BaseFragment<ContributionView, ContributionPresenter> implements ContributionView {

    @BindView(R.id.mContributionRv)
    RecyclerView mContributionRv;

    @Inject
    EventBus eventBus;

    @Inject
    Resources resources;

    /**
     * Read from the arguments in onCreate; without arguments it stays 0 and isParty stays false.
     */
    long roomId;

    boolean isParty;
    private ContributionAdapter contributionAdapter;

    /**
     * The keys "mRoomId" and "isParty" must match the ones onCreate reads back.
     */
    public static ContributionFragment newInstance(long roomId, boolean isParty) {
        ContributionFragment contributionFragment = new ContributionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mRoomId", roomId);
        bundle.putBoolean("isParty", isParty);
        contributionFragment.setArguments(bundle);
        return contributionFragment;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mContributionRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and shows the empty view until the presenter delivers
        // the list.
        contributionAdapter = new ContributionAdapter(null, isParty);
        contributionAdapter.setEmptyView(createEmptyView());
        contributionAdapter.bindToRecyclerView(mContributionRv);
        // Posts VoiceChatEvent(1) with the tapped user's uid, then closes the parent. The parent
        // fragment must be a ContributionAndOnlineDialog, or the cast throws.
        contributionAdapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            eventBus.post(new VoiceChatEvent(1,
                    contributionAdapter.getData().get(position).uid()));
            ((ContributionAndOnlineDialog)getParentFragment()).dismissSafely();
        });
        // Runs after the adapter exists, so showContributionList always has an adapter to fill.
        presenter.loadContributionList(roomId);
    }

    /**
     * Picks the party or normal empty layout. Its send-gift button posts VoiceChatEvent(0) with no
     * uid.
     */
    private View createEmptyView() {
        View emptyView = LayoutInflater
                .from(getContext())
                .inflate(isParty ?
                        R.layout.layout_party_contribution_empty :
                        R.layout.layout_contribution_empty,
                        null);
        Button button = emptyView.findViewById(R.id.mSendGiftBtn);
        button.setOnClickListener(view -> eventBus.post(new VoiceChatEvent(0)));
        return emptyView;
    }

    @Override
    protected void injectDependencies() {
        // The presenter comes from the screen-live component rather than being created here.
        ScreenLiveComponent component = getComponent(ScreenLiveComponent.class);
        component.inject(this);
        presenter = component.contributionPresenter();
    }

    @Override
    public void showContributionList(List<GiftRankData> user_list) {
        contributionAdapter.replaceData(user_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Android calls onCreate before initView runs, so roomId and isParty are set before the
        // load request goes out.
        if (bundle == null) {
            return;
        }
        roomId = bundle.getLong("mRoomId");
        isParty = bundle.getBoolean("isParty");
    }
}
