/*
 * Screen for editing the user's own profile: avatar, nickname, gender, birthday, location,
 * marriage, signature, voice, feature photos and tags. Taps open pickers, dialogs or
 * host-controller screens. Picked images come back through onActivityResult, go to the presenter
 * for upload, and return through view callbacks such as showAvatar and addFeatureImage.
 * mFeatureItems, mTags and mSelfUpdateParam hold the local edit state, and refreshProfileProgress
 * rebuilds a completion percentage after each change. The mode argument chooses between plain
 * editing and a required-fields flow that ends in onEnterClick.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.SpaceItemDecoration;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.model.user_info.FirstCoinInfo;
import com.dalvebex.model.user_info.types.MarriageInfo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.SelfUpdateParam;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ResourceUriBuilder;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.guide.GuideState;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.edit_profile.adapter.FeatureAdapter;
import com.dalvebex.tongzhuogame.ui.edit_profile.di.EditProfileComponentBuilder;
import com.dalvebex.tongzhuogame.ui.edit_profile.entity.FeatureItem;
import com.dalvebex.tongzhuogame.ui.edit_profile.entity.SelfUpdateParamEvent;
import com.dalvebex.tongzhuogame.ui.edit_profile.location.LocationInfo;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfileView;
import com.dalvebex.tongzhuogame.ui.edit_profile.marriage.EditMarriageActivity;
import com.dalvebex.tongzhuogame.ui.edit_tags.EditTagsActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must implement EditProfileController, which onAttach checks. The presenter
 * comes from EditProfileComponentBuilder in injectDependencies.
 */
public class EditProfileFragment extends BaseFragment<EditProfileView, EditProfilePresenter>
        implements EditProfileView, ObservableScrollViewCallbacks {

    /**
     * These values must match the ones EditProfileFragment$$OnActivityResult dispatches on.
     * SELECT_AVATAR followed by CAMERA_EXTRA is the avatar pick-then-crop chain. ADD_FEATURE,
     * REPLACE_FEATURE and OPEN_CAMERA all end in uploadFeatureImage.
     */
    public static final int REQUEST_SELECT_AVATAR = 111;
    public static final int REQUEST_ADD_FEATURE = 222;
    public static final int REQUEST_REPLACE_FEATURE = 333;
    public static final int REQUEST_OPEN_CAMERA = 444;
    public static final int REQUEST_CAMERA_EXTRA = 69;
    public static final int REQUEST_EDIT_TAGS = 726;

    public static final String MODE_KEY = "MODE_KEY";
    /**
     * MODE_DEFAULT and MODE_AVATAR give plain editing. MODE_FEMALE_ONLY and MODE_MALE_ONLY give
     * the required-fields screen with the Enter button. MODE_AVATAR also opens the add-photo menu
     * at once.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_FEMALE_ONLY = 1;
    public static final int MODE_MALE_ONLY = 2;
    public static final int MODE_AVATAR = 3;
    /**
     * onEnterClick turns this full-width space into an ASCII space before trimming the nickname.
     */
    public static final char IDEOGRAPHIC_SPACE = '\u3000';
    @Inject
    EventBus mEventBus;

    @BindView(R.id.mAvatarView)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.mEditImg)
    ImageView mEditImg;
    @BindView(R.id.mNickNameLayout)
    LinearLayout mNickNameLayout;
    @BindView(R.id.mNickNameTV)
    EditText mNickNameTV;
    @BindView(R.id.mGenderTv)
    TextView mGenderTV;
    @BindView(R.id.mAgeTV)
    TextView mAgeTV;
    @BindView(R.id.mStateTV)
    TextView mStateTV;
    @BindView(R.id.mMarriageTv)
    TextView mMarriageTv;
    @BindView(R.id.mSignatureTV)
    TextView mSignatureTV;
    @BindView(R.id.mAvatarLayout)
    LinearLayout mAvatarLayout;
    @BindView(R.id.mSignatureLayout)
    FrameLayout mSignatureLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mMarriageLayout)
    View mMarriageLayout;
    @BindView(R.id.mStateLayout)
    FrameLayout mStateLayout;
    @BindView(R.id.flexible_space)
    View flexible_space;
    @BindView(R.id.mAgeLayout)
    LinearLayout mAgeLayout;
    @BindView(R.id.mScroll)
    ObservableScrollView mScroll;

    @Inject
    Resources mResources;
    View mFooterView;
    @BindView(R.id.mNickNameCover)
    View mNickNameCover;
    @BindView(R.id.mTitleBar)
    View mTitleBar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTagsView)
    FlexboxLayout mTagsView;
    @BindView(R.id.mVoiceTV)
    TextView mVoiceTV;
    @BindView(R.id.mVoiceIV)
    ImageView mVoiceIV;
    @BindView(R.id.mVoiceLayout)
    FrameLayout mVoiceLayout;

    @BindView(R.id.myPercent)
    View mPercentView;
    @BindView(R.id.mProgress)
    ProgressBar mProgressBar;
    @BindView(R.id.mProgressText)
    TextView mProgressText;

    @BindView(R.id.mPrefectInfoHint)
    TextView mPrefectInfoHint;
    @BindView(R.id.mEnter)
    View mEnter;

    @BindView(R.id.mNecessaryIcon_avatar)
    ImageView mNecessaryIcon_avatar;
    @BindView(R.id.mNecessaryIcon_name)
    ImageView mNecessaryIcon_name;
    @BindView(R.id.mNecessaryIcon_gender)
    ImageView mNecessaryIcon_gender;
    @BindView(R.id.mNecessaryIcon_age)
    ImageView mNecessaryIcon_age;
    @BindView(R.id.mGenderLayout)
    View mGenderLayout;
    /**
     * mProgressPercent is the last computed score, from 30 to 100. mLastProgressPercent starts
     * from GuideState and follows the last value written there.
     */
    private int mProgressPercent;
    private int mLastProgressPercent;

    @BindView(R.id.mTvSignatureNullHint)
    TextView mTvSignatureNullHint;
    /**
     * Birthday picked during this session; showBirthdayPicker prefers it over the stored one.
     */
    private ZonedDateTime mBirthdayDate;
    EditProfileController mController;
    private int mFlexibleSpaceHeight;
    private ArgbEvaluator mArgbEvaluator;
    private boolean mHasAddedScrollListener;
    private FeatureAdapter mFeatureAdapter;
    /**
     * True from the start of an avatar upload until showAvatar or resetAvatarUploading runs; while
     * it is true, the back button does nothing.
     */
    private boolean mAvatarUploading;
    /** Set by pickImages: the picked avatar is cropped (REQUEST_CAMERA_EXTRA) before it is uploaded. */
    private boolean mCropAvatar;
    private int mMaxFeatureCount = 14;
    /**
     * While true, refreshProfileProgress returns at once. initView sets it by mode, and
     * onCloseClicked sets it to true.
     */
    private boolean mProfileComplete = true;

    /**
     * Accumulated local edits. Each patchX call returns a new value that replaces this one. When
     * the location picker opens, its location is preferred over AppLike.selfInfo().
     */
    private SelfUpdateParam mSelfUpdateParam = SelfUpdateParam.fake();

    /**
     * Feature photos in display order; mFeatureAdapter was built with this list.
     */
    private List<FeatureItem> mFeatureItems = new ArrayList<>();
    /**
     * -1 means the next uploaded feature image is appended; any other value is the index it
     * replaces. Menus set it just before a picker opens, and updateFeatureItem reads it.
     */
    private int mEditingFeatureIndex = -1;
    boolean mAutoScrollBottom;
    private int mScrollOffset = 0;

    private ArrayList<String> mTags = new ArrayList<>();
    /**
     * Tells the first showTags call, from initView, apart from later reloads, which scroll to the
     * bottom.
     */
    private boolean mFirstTagsLoad = true;
    int mMode;

    /**
     * @param autoScrollBottom 是否自动滚动到底部
     */
    public static EditProfileFragment newInstance(boolean autoScrollBottom, int mode) {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("mAutoScrollBottom", autoScrollBottom);
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return mEventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    protected void injectDependencies() {
        // Members are injected first; then the presenter is read from the same builder.
        EditProfileComponentBuilder builder = getComponent(EditProfileComponentBuilder.class);
        builder.inject(this);
        presenter = builder.presenter();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Plain editing: the nickname field is covered, so a tap goes to the controller's username
        // editor, and completion progress is tracked.
        if (mMode == MODE_DEFAULT || mMode == MODE_AVATAR) {
            mTvTitle.setText(R.string.edit_profile_title);
            mEnter.setVisibility(View.GONE);
            mPrefectInfoHint.setVisibility(View.GONE);
            mProfileComplete = false;

            setClickListener(mNickNameCover, o -> {
                hideSoftKeyboard();
                mController.editUsername();
            });
        } else {
            // Required-fields flow: the nickname is typed directly, the required markers show and
            // progress tracking is off.
            mProfileComplete = true;
            mTvTitle.setText(R.string.edit_profile_title_perfect);
            mNickNameCover.setVisibility(View.GONE);
            mEnter.setVisibility(View.VISIBLE);
            mPrefectInfoHint.setVisibility(View.VISIBLE);

            mNecessaryIcon_name.setVisibility(View.VISIBLE);
            mNecessaryIcon_gender.setVisibility(View.VISIBLE);
            mNecessaryIcon_age.setVisibility(View.VISIBLE);
            mNecessaryIcon_avatar.setVisibility(View.VISIBLE);
        }
        // Seeds the last-known percentage so refreshProfileProgress can tell when it changes.
        mLastProgressPercent = GuideState.getProfilePercent();
        setupHeader();

        // Taps are throttled to one per 500 ms and gated on camera and storage permissions. A
        // grant opens the picker with cropping on, so the picked avatar passes through startCrop.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(mAvatarLayout)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .compose(new RxPermissions(getActivity()).ensure("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE"))
                .subscribe(granted -> {
                    if (granted) {
                        hideSoftKeyboard();
                        pickImages(REQUEST_SELECT_AVATAR, true);
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.edit_avatar_request_permission_fail,
                                getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));

        setClickListener(mGenderLayout, o -> {
            hideSoftKeyboard();
            // The flag passed is whether the screen is in MODE_FEMALE_ONLY; the chosen gender goes
            // straight to the presenter.
            UpdateGenderDialog dialog = UpdateGenderDialog.newInstance(mMode == MODE_FEMALE_ONLY);
            dialog.setOnGenderSelectedListener(gender -> presenter.updateGender(gender));
            dialog.show(getChildFragmentManager(), "UpdateGenderDialog");
        });

        setClickListener(mAgeLayout, o -> {
            hideSoftKeyboard();
            showBirthdayPicker();
        });

        setClickListener(mStateLayout, o -> {
            hideSoftKeyboard();
            // An empty country in the local edits means none was picked on this screen yet, so the
            // stored profile location seeds the picker.
            if (TextUtils.isEmpty(mSelfUpdateParam.country())) {
                presenter.pickLocation(AppLike.selfInfo().country(), AppLike.selfInfo().province()
                        , AppLike.selfInfo().city());
            } else {
                presenter.pickLocation(mSelfUpdateParam.country(), mSelfUpdateParam.province()
                        , mSelfUpdateParam.city());
            }
        });

        setClickListener(mMarriageLayout, o -> {
            hideSoftKeyboard();
            startActivity(new Intent(getContext(), EditMarriageActivity.class));
        });

        setClickListener(mSignatureLayout, o -> {
            hideSoftKeyboard();
            mController.editSignature(AppLike.selfInfo().signature());
        });

        setClickListener(mVoiceLayout, o -> {
            hideSoftKeyboard();
            mController.editVoice();
        });

        String nickname = AppLike.selfName();
        mNickNameTV.setText(nickname);

        // Three-column grid that never scrolls by itself; the outer scroll view moves the whole
        // page.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(4.0F)));
        mFeatureAdapter = new FeatureAdapter(R.layout.ui_profile_feature_item, mFeatureItems);
        mFeatureAdapter.setFooterViewAsFlow(true);
        mFeatureAdapter.setOnItemClickListener((adapter, view, position) -> showFeatureItemMenu(position));
        // The footer is the add-photo tile. Tapping it opens the add menu, which resets
        // mEditingFeatureIndex to -1.
        mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.ui_profile_feature_item_footer, null);
        setClickListener(mFooterView, o -> showAvatarMenu());
        mRecyclerView.setAdapter(mFeatureAdapter);

        // Fills the screen from the stored profile before the tag request is made.
        showSelfInfo(AppLike.selfInfo());

        // MODE_AVATAR opens the feature-photo add menu right away.
        if (mMode == MODE_AVATAR) {
            showAvatarMenu();
        }
        presenter.getUserTags(AppLike.selfUid());
        GuideState.markGuideShown();
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        mAvatarView = null;
        mEditImg = null;
        mNickNameLayout = null;
        mNickNameTV = null;
        mGenderLayout = null;
        mGenderTV = null;
        mAgeTV = null;
        mStateLayout = null;
        mStateTV = null;
        mSignatureTV = null;
        mAvatarLayout = null;
        mSignatureLayout = null;
        mVoiceLayout = null;
        mVoiceTV = null;
    }

    @OnClick(R.id.rootView)
    public void hideKeyboard(View view) {
        hideSoftKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by newInstance. A fragment made any other way has null arguments,
        // and this read throws.
        Bundle arguments = getArguments();
        mAutoScrollBottom = arguments.getBoolean("mAutoScrollBottom");
        mMode = arguments.getInt("mode");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the OnActivityResult library, which routes it by request code to the
        // annotated handlers below.
        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }

    @Override
    public void showSelfInfo(Self self) {
        // In MODE_FEMALE_ONLY a profile still on the default avatar URL is not loaded; in every
        // other case the formatted avatar URL is loaded.
        if (mMode != EditProfileFragment.MODE_FEMALE_ONLY || !TextUtils.equals("https://static.app.example/default/default_avatar.png", self.avatar_url())) {
            mAvatarView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(self.avatar_url())));
        }
        setSignatureText(self.signature());
        updateGenderText(self.gender());
        // getAge gives -1 when there is no usable birthday, and that shows as blank.
        int age = BirthdayUtils.getAge(self.birthday());
        if (age == -1) {
            mAgeTV.setText("");
        } else {
            mAgeTV.setText(String.valueOf(age));
        }

        // The nickname is written only while mHasAddedScrollListener is false.
        if (!mHasAddedScrollListener) {
            mNickNameTV.setText(self.username());
        }
        showVoiceState(AppLike.selfInfo());

        // Rebuilds the feature list from the profile's URLs, dropping items added locally. The add
        // tile is attached when it is missing and there are fewer than six photos.
        mFeatureItems.clear();

        List<String> featureList = self.feature_images();
        if (featureList != null) {
            mFeatureItems.addAll(FeatureItem.fromUrls(featureList));
        }
        if (mFeatureAdapter.getFooterLayoutCount() == 0 && mFeatureItems.size() < 6) {
            mFeatureAdapter.addFooterView(mFooterView);
        }
        presenter.loadLocation(self.country(), self.province(), self.city());
        if (!TextUtils.isEmpty(self.marriage())) {
            mMarriageTv.setText(self.marriage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeSelfUpdateParam(SelfUpdateParamEvent event) {
        // Event types: 3 is location, 1 is signature, 0 is nickname, 5 is voice. Location and
        // signature are also patched into mSelfUpdateParam. Any other type is ignored.
        switch (event.type()) {
            case 3:
                presenter.loadLocation(event.param().country(), event.param().province(), event.param().city());
                mSelfUpdateParam = mSelfUpdateParam.patchLocation(event.param().country(), event.param().province(), event.param().city());
                break;
            case 1:
                setSignatureText(event.param().signature());
                mSelfUpdateParam = mSelfUpdateParam.patchSignature(event.param().signature());
                break;
            case 0:
                mNickNameTV.setText(AppLike.selfName());
                break;
            case 5:
                showVoiceState(AppLike.selfInfo());
                break;
        }

    }

    /**
     * Shows the hint text when no voice is recorded and the icon when one is. INVISIBLE keeps the
     * hidden view's space, so the row does not shift.
     */
    private void showVoiceState(Self mSelf) {
        if (TextUtils.isEmpty(mSelf.voice_url())) {
            mVoiceTV.setVisibility(View.VISIBLE);
            mVoiceIV.setVisibility(View.INVISIBLE);
        } else {
            mVoiceTV.setVisibility(View.INVISIBLE);
            mVoiceIV.setVisibility(View.VISIBLE);
        }
        refreshProfileProgress();
    }

    /**
     * An empty or null signature hides the text and shows the not-set hint. Both paths refresh
     * progress because the signature is one of the scored fields.
     */
    private void setSignatureText(String signature) {
        if (!TextUtils.isEmpty(signature)) {
            mSignatureTV.setVisibility(View.VISIBLE);
            mSignatureTV.setText(signature);
            mTvSignatureNullHint.setText("");
        } else {
            mTvSignatureNullHint.setText(R.string.edit_profile_null_tip);
            mSignatureTV.setVisibility(View.GONE);
        }
        refreshProfileProgress();
    }


    /**
     * 0 shows the not-set hint without changing the colour; any value other than 0, 1 or 2 leaves
     * the text as it is.
     */
    private void updateGenderText(int gender) {
        switch (gender) {
            case 0:
                mGenderTV.setText(R.string.edit_profile_null_tip);
                break;
            case 1:
                mGenderTV.setText(R.string.edit_profile_male);
                mGenderTV.setTextColor(Color.parseColor("#FF63637C"));
                break;
            case 2:
                mGenderTV.setText(R.string.edit_profile_female);
                mGenderTV.setTextColor(Color.parseColor("#FF63637C"));
                break;
        }
    }

    /**
     * 设置标题栏动画
     */
    private void setupHeader() {
        // Only MODE_FEMALE_ONLY gets the tall header with a shrinking title and the scroll
        // callback; other modes reserve just the title bar height.
        mArgbEvaluator = new ArgbEvaluator();
        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_height);
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        if (MODE_FEMALE_ONLY == mMode) {
            getView().findViewById(R.id.body).setPadding(0, mFlexibleSpaceHeight + titleBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = flexible_space.getLayoutParams();
            layoutParams.height = mFlexibleSpaceHeight + titleBarHeight;
            mScroll.setScrollViewCallbacks(this);
            // Runs once the title has been laid out, because the animation needs its measured
            // width and height.
            ScrollUtils.addOnGlobalLayoutListener(mTvTitle, () -> updateTitleAnimation(mScroll.getCurrentScrollY()));
        } else {
            getView().findViewById(R.id.body).setPadding(0, titleBarHeight, 0, 0);
            ViewGroup.LayoutParams layoutParams = flexible_space.getLayoutParams();
            layoutParams.height = titleBarHeight;
        }
        scrollToBottomOnLayout();
    }

    /**
     * Moves the header up by scrollY. p1 is scrollY clamped to 0..mFlexibleSpaceHeight and cut to
     * an int, and it drives the title. Scale falls from 1+rate to 1, and ty falls to 0, as p1
     * reaches the header height. Example with header 200, title bar 100 and title 40: rate =
     * (200-50)/100 = 1.5. At scrollY 0, scale is 2.5 and ty = (300-100)*200/200 = 200. At 100,
     * scale is 1.75 and ty = (300-70)*100/200 = 115. At 200 or more, scale is 1 and ty is 0.
     */
    private void updateTitleAnimation(int scrollY) {
        com.nineoldandroids.view.ViewHelper.setTranslationY(flexible_space, -scrollY);
        int baseColor = getResources().getColor(R.color.tz_theme);
        float p1 = (int) ScrollUtils.getFloat(scrollY, 0, mFlexibleSpaceHeight);
        float maxTransitionY = mFlexibleSpaceHeight - mTitleBar.getHeight() / 2;
        float rate = maxTransitionY / mTitleBar.getHeight();

        int basemargin = mFlexibleSpaceHeight;
        int ty = (int) (((mFlexibleSpaceHeight + mTitleBar.getHeight() -
                (int) (mTvTitle.getHeight() * (1f + rate * (basemargin - p1) / basemargin)))) * (mFlexibleSpaceHeight - p1) / mFlexibleSpaceHeight);
        com.nineoldandroids.view.ViewHelper.setPivotX(mTvTitle, mTvTitle.getWidth() / 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(mTvTitle, 0f);
        com.nineoldandroids.view.ViewHelper.setScaleX(mTvTitle, 1f + rate * (basemargin - p1) / basemargin);
        com.nineoldandroids.view.ViewHelper.setScaleY(mTvTitle, 1f + rate * (basemargin - p1) / basemargin);

        com.nineoldandroids.view.ViewHelper.setTranslationY(mTvTitle, ty);
        // The colour blends from the theme colour at p1 = 0 to the fixed colour at full collapse;
        // p1 = 100 of 200 gives the midpoint.
        float scale = p1 / mFlexibleSpaceHeight;
        int color = (int) mArgbEvaluator.evaluate(scale, baseColor, Color.parseColor("#383F4A"));

        mTvTitle.setTextColor(color);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time when the host does not implement EditProfileController, since the
        // editing actions are delegated to it.
        if (!(activity instanceof EditProfileController)) {
            throw new IllegalStateException("Parent activity must implement EditProfileController.");
        }
        mController = (EditProfileController) activity;
    }

    /**
     * The starting date comes, in order, from the birthday picked this session, the stored
     * birthday if it is set, or today moved back 18 years.
     */
    private void showBirthdayPicker() {
        int year, month, day;

        if (mBirthdayDate != null) {
            year = mBirthdayDate.getYear();
            month = mBirthdayDate.getMonthValue();
            day = mBirthdayDate.getDayOfMonth();
        } else {
            ZonedDateTime localBirthday = AppLike.selfInfo().birthday();
            if (localBirthday != null && !BirthdayUtils.isUnset(localBirthday)) {
                year = localBirthday.getYear();
                month = localBirthday.getMonthValue();
                day = localBirthday.getDayOfMonth();
            } else {
                ZonedDateTime now = ZonedDateTime.now();
                year = now.getYear() - 18;
                month = now.getMonthValue();
                day = now.getDayOfMonth();
            }
        }

        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based; the month from ZonedDateTime is treated as one-based, hence the -1.
        selectedDate.set(year, month - 1, day);

        // The selectable range runs from 99 years before today up to today, so a future date
        // cannot be chosen.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 99);

        // Only the year, month and day columns are shown; the chosen Date is converted and passed
        // to setBirthday.
        new TimePickerView.Builder(getActivity(), (date, v) -> setBirthday(BirthdayUtils.fromDate(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText(getString(R.string.edit_user_info_birthday_label)).setTitleColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#232329")).setBgColor(Color.parseColor("#232329"))
                .setDividerColor(Color.parseColor("#232329"))
                .isCenterLabel(true).setTextColorCenter(Color.WHITE).setSubmitColor(Color.WHITE)
                .setRangDate(startDate, Calendar.getInstance())
                .setDate(selectedDate)
                .build().show();
    }

    /**
     * The score starts at 30. It adds 20 for any feature photo, 10 each for signature, country and
     * voice, and 20 for any tag, reaching 100 at most. Example: one photo plus a signature gives
     * 30+20+10 = 60, so the bar reads 60%.
     */
    private void refreshProfileProgress() {
        if (mProfileComplete) {
            return;
        }
        mProgressPercent = 30;
        if (mFeatureItems != null && mFeatureItems.size() > 0) {
            mProgressPercent += 20;
        }
        if (!TextUtils.isEmpty(AppLike.selfInfo().signature())) {
            mProgressPercent += 10;
        }
        if (!TextUtils.isEmpty(AppLike.selfInfo().country())) {
            mProgressPercent += 10;
        }
        if (!TextUtils.isEmpty(AppLike.selfInfo().voice_url())) {
            mProgressPercent += 10;
        }
        if (mTags != null && mTags.size() > 0) {
            mProgressPercent += 20;
        }

        GuideState.setProfilePercent(mProgressPercent);

        // Below 100, the bar shows and the body loses its top padding. At 100, the bar hides and
        // the padding goes back to the title bar height.
        if (mProgressPercent < 100) {
            mPercentView.setVisibility(View.VISIBLE);
            mProgressText.setText(mProgressPercent + "%");
            mProgressBar.setProgress(mProgressPercent);

            getView().findViewById(R.id.body).setPadding(0, 0, 0, 0);
        } else {
            int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
            mPercentView.setVisibility(View.GONE);
            getView().findViewById(R.id.body).setPadding(0, titleBarHeight, 0, 0);
        }
        if (mProgressPercent != mLastProgressPercent) {
            mLastProgressPercent = mProgressPercent;
            GuideState.setProfilePercent(mProgressPercent);
        }
    }

    /**
     * The listener removes itself on the first layout change, so the jump to the bottom happens
     * once, after the content has a size.
     */
    private void scrollToBottomOnLayout() {
        if (mAutoScrollBottom) {
            mScroll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                           int oldRight, int oldBottom) {
                    mScroll.removeOnLayoutChangeListener(this);
                    mScroll.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateTitleAnimation(scrollY);
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @OnClick(R.id.mBackIV)
    public void onBackClick() {
        // Leaving is blocked while an avatar upload is running.
        if (mAvatarUploading) {
            return;
        }
        getActivity().finish();
    }

    /**
     * Opens the picker under REQUEST_OPEN_CAMERA for a feature photo. Callers set
     * mEditingFeatureIndex first to choose between append and replace.
     */
    public void pickImageWithPermission() {
        addSubscription(new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .showSingleMediaType(true)
                                .capture(true).restrictOrientation(1)
                                .captureStrategy(new CaptureStrategy(
                                        true,
                                        "com.dalvebex.tongzhuogame.fileProvider"))
                                .theme(R.style.Matisse_Dalvebex)
                                .autoHideToolbarOnSingleTap(true)
                                .forResult(REQUEST_OPEN_CAMERA);
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.send_image_request_permission_fail, getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }


    @Override
    public void resetAvatarUploading() {
        mAvatarUploading = false;
    }

    @Override
    public void showState(String state) {
        if (TextUtils.isEmpty(state)) {
            mStateTV.setText("");
        } else {
            mStateTV.setText(state);
        }
        refreshProfileProgress();
    }

    /**
     * Sends the formatted date to the presenter and patches the local edits. It also keeps the
     * date for the next picker opening and shows the new age at once.
     */
    public void setBirthday(ZonedDateTime birthday) {
        String date = BirthdayUtils.format(birthday);
        presenter.updateBirthday(date);
        mBirthdayDate = birthday;
        mSelfUpdateParam = mSelfUpdateParam.patchBirthday(date);
        mAgeTV.setText(String.valueOf(BirthdayUtils.getAge(birthday)));
    }

    @Override
    public void onLocationPicked(LocationInfo location) {
        // The picked location goes to the host controller, not to the presenter.
        mController.updateLocation(location);
    }


    @Override
    public void showUploadImageFail() {
        ToastUtils.show(R.string.upload_image_fail);
    }


    @Override
    public void onUsernameUpdated(String newName) {
        mSelfUpdateParam = mSelfUpdateParam.patchUsername(newName);
        if ((0 == mMode || MODE_AVATAR == mMode)) {
            getActivity().finish();
        } else {
            mController.prefectInfoSuccess();
        }
    }

    @Override
    public void showSensitiveContentHint() {
        ToastUtils.show(R.string.edit_profile_content_sensitive_hint);
    }

    @Override
    public void showSignatureIllegal() {
        // Stops the progress indicator first, then skips the dialog when the fragment has no
        // context.
        stopProgress(false);
        if (getContext() == null) {
            return;
        }
        new TipsFragment.Builder(getContext())
                .setContent(R.string.edit_profile_signature_illegal)
                .setNegativeText(R.string.text_ok)
                .show(getFragmentManager());
    }


    /**
     * Menu indices: 0 retakes with the camera, 1 replaces from the album, 2 saves the image and 3
     * deletes it. The cancel entry does nothing. Both replace paths set mEditingFeatureIndex, so
     * the uploaded image overwrites this position.
     */
    private void showFeatureItemMenu(int position) {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .addItem(BottomMenuItems.normal(R.string.edit_profile_photograph))
                .addItem(BottomMenuItems.normal(R.string.edit_profile_photo_album))
                .addItem(BottomMenuItems.normal(R.string.save_image))
                .addItem(BottomMenuItems.normal(R.string.text_delete))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(item -> {
                    switch (item) {
                        case 0:
                            mEditingFeatureIndex = position;
                            pickImageWithPermission();
                            break;
                        case 1:
                            mEditingFeatureIndex = position;
                            pickImages(REQUEST_REPLACE_FEATURE, false);
                            break;
                        case 2:
                            // Guards against a position that is no longer in the list.
                            if (position >= mFeatureItems.size()) {
                                return;
                            }
                            // Saves the local copy when one exists, and the remote URL otherwise.
                            String s = mFeatureItems.get(position).hasLocalFile() ?
                                    mFeatureItems.get(position).filePath() : mFeatureItems.get(position).url();
                            ResourceUriBuilder.saveImage(getContext(), s);
                            break;
                        case 3:

                            if (position >= mFeatureItems.size()) {
                                return;
                            }
                            mFeatureItems.remove(position);
                            // Falling below six photos brings back the add tile if it had been
                            // removed.
                            if (mFeatureItems.size() < 6
                                    && mFeatureAdapter.getFooterLayoutCount() == 0) {
                                mFeatureAdapter.addFooterView(mFooterView);
                            }
                            mFeatureAdapter.notifyDataSetChanged();
                            // The remaining URLs are patched into the local edits and sent to the
                            // presenter right away.
                            mSelfUpdateParam = mSelfUpdateParam.patchFeatures(collectFeaturePaths());
                            pushFeatures();
                            refreshProfileProgress();
                            break;
                    }
                }).show();
    }

    /**
     * Add menu for feature photos: camera or album. Both reset mEditingFeatureIndex to -1, so the
     * upload is appended.
     */
    private void showAvatarMenu() {
        new BottomMenuFragment.BottomMenuBuilder(getFragmentManager())
                .addItem(BottomMenuItems.normal(R.string.edit_profile_photograph))
                .addItem(BottomMenuItems.normal(R.string.edit_profile_photo_album))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(i -> {
                    if (i == 0) {
                        mEditingFeatureIndex = -1;
                        pickImageWithPermission();
                    } else if (i == 1) {
                        mEditingFeatureIndex = -1;
                        pickImages(REQUEST_ADD_FEATURE, false);
                    }
                }).show();
    }

    @Override
    public void addFeatureImage(String cosUrl, String filepath) {
        FeatureItem item = FeatureItem.create(cosUrl, filepath);
        updateFeatureItem(item);
        mSelfUpdateParam = mSelfUpdateParam.patchFeatures(collectFeaturePaths());
        pushFeatures();
    }

    /**
     * Appends when mEditingFeatureIndex is -1 and removes the add tile at six items. Replaces the
     * item when the index is in range. An out-of-range index changes nothing but still redraws.
     * The index is not reset here.
     */
    public void updateFeatureItem(FeatureItem item) {
        if (-1 == mEditingFeatureIndex) {
            mFeatureItems.add(item);
            if (mFeatureItems.size() >= 6) {
                mFeatureAdapter.removeAllFooterView();
            }
        } else if (mEditingFeatureIndex >= 0 && mEditingFeatureIndex < mFeatureItems.size()) {
            mFeatureItems.set(mEditingFeatureIndex, item);
        }
        mFeatureAdapter.notifyDataSetChanged();
        refreshProfileProgress();
    }

    @OnActivityResult(requestCode = REQUEST_SELECT_AVATAR, resultCodes = Activity.RESULT_OK)
    public void onSelectAvatarResult(Intent data) {
        // When cropping was requested and startCrop finds a cropper, the upload waits for
        // REQUEST_CAMERA_EXTRA; otherwise the first picked image is uploaded at once.
        List<String> images = Matisse.obtainPathResult(data);
        if (mCropAvatar && startCrop(images.get(0))) {
            return;
        }
        mAvatarUploading = true;
        ToastUtils.showLoading(R.string.edit_profile_uploading_avatar);
        presenter.uploadAvatar(images.get(0));
    }

    /** Asks the system's cropper for a square copy; false when there is none. */
    private boolean startCrop(String path) {
        // Without an external cache the crop is skipped, and the caller uploads the original.
        if (getContext().getExternalCacheDir() == null) {
            return false;
        }
        // Deletes any earlier crop, so onOpenCameraResult2 finds only a file written by this crop.
        getCropFile().delete();
        // Paths that contain :// are already URIs; any other path is treated as a plain file.
        Uri source = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra("return-data", false)
                .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile()))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // No app handles the crop intent, so this returns false and the caller falls back to
        // uploading the original.
        if (crop.resolveActivity(getContext().getPackageManager()) == null) {
            return false;
        }
        startActivityForResult(crop, REQUEST_CAMERA_EXTRA);
        return true;
    }

    /**
     * The file name is fixed, so each crop overwrites the last one. Falls back to the internal
     * cache when there is no external one.
     */
    private File getCropFile() {
        File dir = getContext().getExternalCacheDir();
        return new File(dir != null ? dir : getContext().getCacheDir(), "avatar_crop.jpg");
    }

    /**
     * Add, replace and camera results all upload the first path. Whether the image is appended or
     * replaces one depends on mEditingFeatureIndex when addFeatureImage runs.
     */
    @OnActivityResult(requestCode = REQUEST_ADD_FEATURE, resultCodes = Activity.RESULT_OK)
    public void onAddFeatureResult(Intent data) {
        List<String> images = Matisse.obtainPathResult(data);
        ToastUtils.showLoading(R.string.edit_profile_uploading);
        presenter.uploadFeatureImage(images.get(0));
    }

    @OnActivityResult(requestCode = REQUEST_REPLACE_FEATURE, resultCodes = Activity.RESULT_OK)
    public void onReplaceFeatureResult(Intent data) {
        List<String> images = Matisse.obtainPathResult(data);
        ToastUtils.showLoading(R.string.edit_profile_uploading);
        presenter.uploadFeatureImage(images.get(0));
    }

    /**
     * Reached from both the add menu's camera entry and the item menu's retake entry.
     */
    @OnActivityResult(requestCode = REQUEST_OPEN_CAMERA, resultCodes = Activity.RESULT_OK)
    public void onOpenCameraResult(Intent data) {
        List<String> images = Matisse.obtainPathResult(data);
        ToastUtils.showLoading(R.string.edit_profile_uploading);
        presenter.uploadFeatureImage(images.get(0));
    }

    @OnActivityResult(requestCode = REQUEST_CAMERA_EXTRA, resultCodes = Activity.RESULT_OK)
    public void onOpenCameraResult2(Intent data) {
        // A missing crop file means the cropper wrote nothing, and that is shown as a failed
        // upload.
        if (!getCropFile().exists()) {
            showUploadImageFail();
            return;
        }
        // Only the cropped copy is uploaded here, not the originally picked image.
        mAvatarUploading = true;
        ToastUtils.showLoading(R.string.edit_profile_uploading_avatar);
        presenter.uploadAvatar(getCropFile().getPath());
    }

    @OnActivityResult(requestCode = REQUEST_EDIT_TAGS)
    public void onEditTagsResult(Intent data) {
        presenter.getUserTags(AppLike.selfUid());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditMarriageResult(MarriageInfo event) {
        mMarriageTv.setText(event.desc());
    }

    @OnClick(R.id.mEnter)
    public void onEnterClick() {
        // Checks run in order (avatar, nickname, gender, age), and each failure stops with a hint.
        // The avatar check is skipped for one distribution channel; elsewhere it fails on an empty
        // or default avatar.
        if (!"huawei".equals(AppLike.getInstance().getChannel())
                && ((TextUtils.isEmpty(AppLike.selfInfo().avatar_url())
                || AppLike.selfAvatar().startsWith("https://static.app.example/default/default_avatar.png")))) {
            ToastUtils.showInfo(R.string.add_avatar_hint);
            return;
        }
        // Example: a nickname made only of full-width spaces becomes empty after the replace and
        // trim, so the nickname hint shows.
        String nickname = mNickNameTV.getText().toString().replace(IDEOGRAPHIC_SPACE, ' ').trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showInfo(R.string.add_nickname_hint);
            return;
        }
        if (AppLike.selfInfo().gender() <= 0) {
            ToastUtils.showInfo(R.string.add_gender_hint);
            return;
        }
        // An age below 0 means there is no usable birthday.
        if (BirthdayUtils.getAge(AppLike.selfInfo().birthday()) < 0) {
            ToastUtils.showInfo(R.string.add_age_hint);
            return;
        }
        // An unchanged nickname skips the rename request and ends the flow directly; otherwise
        // onUsernameUpdated completes it.
        if (!TextUtils.isEmpty(AppLike.selfName()) && TextUtils.equals(AppLike.selfName(), nickname)) {
            mController.prefectInfoSuccess();
        } else {
            presenter.updateUsername(nickname);
        }
    }

    /**
     * Collects each item's remote URL in display order, even when a local copy exists.
     */
    private List<String> collectFeaturePaths() {
        List<String> list = new ArrayList<>();
        for (FeatureItem item : mFeatureItems) {
            list.add(item.url());
        }
        return list;
    }

    private void pushFeatures() {
        presenter.updateFeatures(collectFeaturePaths());
    }

    private void hideSoftKeyboard() {
        // The nickname field is the screen's only text input, so hiding input from it closes the
        // keyboard.
        KeyboardUtils.hideSoftInput(mNickNameTV);
    }

    private void pickImages(int request, boolean enableCrop) {
        // onSelectAvatarResult reads this flag; the picker allows one image, with camera capture
        // offered.
        mCropAvatar = enableCrop;
        addSubscription(new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .theme(R.style.Matisse_Dalvebex)
                                .maxSelectable(1)
                                .spanCount(3)
                                .thumbnailScale(0.85f)
                                .originalEnable(false)
                                .autoHideToolbarOnSingleTap(true)
                                .showSingleMediaType(true)
                                .capture(true).restrictOrientation(1)
                                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                                .imageEngine(new GlideEngine())
                                .forResult(request);
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.send_image_request_permission_fail, getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void showAvatar(String url, String filepath) {
        mAvatarUploading = false;
        // A local file, when given, is shown instead of the URL; only the URL goes into the local
        // edits.
        if (TextUtils.isEmpty(filepath)) {
            mAvatarView.setImageURI(url);
        } else {
            mAvatarView.setImageURI(Uri.fromFile(new File(filepath)));
        }
        mSelfUpdateParam = mSelfUpdateParam.patchAvatar(url);
    }

    @Override
    public void showFirstCoinDialog(FirstCoinInfo firstCoinInfo) {
        FirstCoinDialog.newInstance(firstCoinInfo).show(getChildFragmentManager(), "");
    }

    @Override
    public void onNeedFirstCoin() {
        // MODE_FEMALE_ONLY only shows a toast; the other modes ask the presenter for first-coin
        // info.
        if (MODE_FEMALE_ONLY == mMode) {
            ToastUtils.show(R.string.gender_edit_tips);
        } else {
            presenter.getFirstCoinInfo();
        }
    }

    @Override
    public void showBeanNotEnoughDialog() {
        new TipsFragment.Builder(getContext())
                .setContent(R.string.im_tips_bean_not_enough)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.im_tips_goto_top_up)
                .setPositiveListener(view -> {
                    AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(13));
                    startActivity(new Intent(getContext(), TopUpActivity.class));
                })
                .show(getChildFragmentManager());
    }

    @Override
    public void refreshNickname() {
        mNickNameTV.setText(AppLike.selfName());
    }

    @Override
    public void refreshGender() {
        // Unlike updateGenderText, an unset or unknown gender leaves the current text alone.
        int resId = 0;
        if (AppLike.selfInfo().gender() == 2) {
            resId = R.string.edit_profile_female;
        } else if (AppLike.selfInfo().gender() == 1) {
            resId = R.string.edit_profile_male;
        }

        if (resId != 0) {
            mGenderTV.setText(resId);
            mGenderTV.setTextColor(Color.parseColor("#FF63637C"));
        }
    }

    @OnClick(R.id.mCloseIV)
    public void onCloseClicked() {
        // Marks progress complete, so later refreshProfileProgress calls return early and the bar
        // stays hidden.
        mProfileComplete = true;
        int titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        getView().findViewById(R.id.body).setPadding(0, titleBarHeight, 0, 0);
        mPercentView.setVisibility(View.GONE);
    }

    @Override
    public void showTags(UserTags entity) {
        int hPadding = DensityUtils.dp2px(12);
        int height = DensityUtils.dp2px(30);

        // Tags are rebuilt from scratch on each call, so a reload replaces rather than adds.
        mTags.clear();
        mTagsView.removeAllViews();

        mTags.addAll(entity.tags());

        // Loops one past the tag count. The extra pass adds the add tile, which opens
        // EditTagsActivity with the current tags. With no tags, only the tile is added.
        for (int i = 0; i < mTags.size() + 1; i++) {
            if (i != mTags.size()) {
                TextView tagView = new TextView(getContext());
                tagView.setTextColor(getResources().getColorStateList(R.color.tags_text_color_selector));
                tagView.setBackgroundResource(R.drawable.bg_tag_selector);
                tagView.setPadding(hPadding, 0, hPadding, 0);
                tagView.setTextSize(13);
                tagView.setHeight(height);
                tagView.setGravity(Gravity.CENTER);
                tagView.setText(mTags.get(i));
                tagView.setSelected(true);
                mTagsView.addView(tagView);
            } else {
                ImageView addImg = new ImageView(getContext());
                addImg.setImageResource(R.drawable.ic_add_tag);
                setClickListener(addImg, o -> startActivityForResult(EditTagsActivity.getInstanse(getContext(), mTags), REQUEST_EDIT_TAGS));
                mTagsView.addView(addImg);
            }
        }
        // Later reloads scroll to the bottom after 200 ms so the edited tags come into view;
        // mScroll is null-checked before use.
        if (!mFirstTagsLoad) {
            mScroll.postDelayed(() -> {
                if (mScroll != null) {
                    mScroll.fullScroll(View.FOCUS_DOWN);
                }
            }, 200);
        }
        mFirstTagsLoad = false;
        refreshProfileProgress();
    }
}
