/*
 * Shows the player's own avatar inside a pendant frame at the centre of a square layer. While a
 * match is being sought it scatters short-lived random avatars around that avatar. Once opponents
 * are found it plays one of three entrance animations. The self pendant is built in the
 * constructor from styled sizes, and each random avatar fades in before a delayed runnable fades
 * it out and removes it. Each success method sets mSuccessStatus, which stops further random
 * avatars, then chains view property animations whose end callbacks add name labels and finally
 * notify the caller's listener.
 */
package com.dalvebex.tongzhuogame.ui.match_game.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ViewAnimUtil;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;

import java.util.Random;

public class AvatarContainerLayer extends FrameLayout {

    /**
     * Sizes in dp, converted to px when used; the first two are defaults for when the layout gives
     * no size attribute.
     */
    private static final int SELF_AVATAR_SIZE = 96;
    private static final int SELF_PENDANT_SIZE = 145;
    private static final int AI_AVATAR_SIZE = 50;
    /**
     * Self avatar and pendant edges in px, from styled attribute index 0 and 1 or the dp defaults;
     * opponent avatars and name label widths reuse them.
     */
    private int mAvatarSize;
    private int mPendentSize;

    private SimpleDraweeView mAvatarView;
    private PendantView mPendantView;

    /**
     * Set only by init(String, String, boolean); when false, addSelfName and addPlayerName add
     * nothing.
     */
    private boolean mIsMatchGame; // 是否是在比赛的状态中

    /**
     * Set to true by each success method and never cleared here, so after any match result
     * addRandomImage does nothing.
     */
    private boolean mSuccessStatus; // 是否是已经找到成功的状态

    /**
     * Last size from onSizeChanged, in px; both are zero until the first layout.
     */
    private int mWith;
    private int mHeight;

    private final Random random = new Random();

    private static final int FADE_DURATION = 400;
    private static final int AVATAR_DURATION = 2000;

    /**
     * Set by the three-argument addPlayerAvatar and read by playVsAnim, where only "collaboration"
     * changes the VS icon.
     */
    private String gameType;

    public AvatarContainerLayer(Context context) {
        this(context, null);
    }

    public AvatarContainerLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarContainerLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is read as the avatar size and index 1 as the pendant size; the array is
        // recycled in finally even if reading throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AvatarContainerLayer);
        try {
            if (ta != null) {
                mAvatarSize = ta.getDimensionPixelSize(0,
                        DensityUtils.dp2px(SELF_AVATAR_SIZE));
                mPendentSize = ta.getDimensionPixelSize(1,
                        DensityUtils.dp2px(SELF_PENDANT_SIZE));
            }
        } finally {
            if (ta != null) ta.recycle();
        }
        // initView sizes its views from the fields read above, so it has to run after them.
        initView();
    }

    /**
     * Loads the self images into the views built by initView; isMatchGame decides whether the
     * plain name labels are added later.
     */
    public void init(String avatarUrl, String pendantUrl, boolean isMatchGame) {
        mAvatarView.setImageURI(Uri.parse(avatarUrl));
        mPendantView.setPendantURI(pendantUrl);
        mIsMatchGame = isMatchGame;
    }


    /**
     * Hides only the self avatar image; its pendant frame stays visible.
     */
    public void init() {
        mAvatarView.setVisibility(INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending fade-out of the random avatar so it cannot run after the layer leaves
        // the window.
        detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the layer is measured square from its
        // width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWith = w;
        mHeight = h;
    }

    /**
     * Looks the random avatar up by id when it runs instead of capturing it, fades it out over 400
     * ms, and FadeAnimateListener then removes it.
     */
    private Runnable removeThread = () -> {
        View view = findViewById(R.id.ai_random_avatar);
        if (view != null) {
            ViewPropertyAnimator viewPropertyAnimator = view.animate();
            viewPropertyAnimator.setListener(new FadeAnimateListener(view));
            viewPropertyAnimator.alpha(0f).setDuration(FADE_DURATION).start();
        }
    };

    private void detach() {
        removeCallbacks(removeThread);
    }

    /**
     * 随机位置添加头像
     */
    public void addRandomImage(String imageUrl) {
        // Once a match has succeeded, no more random avatars are shown.
        if (mSuccessStatus) {
            return;
        }
        // Keeps at most one random avatar: the old one and its pending fade-out are dropped before
        // the new one is added.
        removeAiAvatar(); // 移除头像
        int aiAvatarSize = DensityUtils.dp2px(AI_AVATAR_SIZE);
        SimpleDraweeView view = new SimpleDraweeView(getContext());
        view.setId(R.id.ai_random_avatar);
        LayoutParams lp = new LayoutParams(aiAvatarSize, aiAvatarSize);
        // Needs a laid-out layer: Random.nextInt throws for a bound of zero or less, so mHeight
        // must exceed the 50dp random avatar size.
        int topMargin = random.nextInt(mHeight - aiAvatarSize);
        // If the random avatar's rows overlap the centred self avatar, its left margin is drawn
        // from the strips left or right of it. Example in px with mWith = mHeight = 900,
        // mAvatarSize 288, aiAvatarSize 150: topMargin 157..593 falls in the band, so leftMargin
        // is 0..155 (right edge before 306, where the self avatar starts) or 594..749 (starting at
        // its right edge).
        if (topMargin > mHeight / 2 - mAvatarSize / 2 - aiAvatarSize && topMargin < mHeight / 2 + mAvatarSize / 2) {
            if (random.nextBoolean()) {
                lp.leftMargin = random.nextInt(mWith / 2 - mAvatarSize / 2 - aiAvatarSize);
            } else {
                lp.leftMargin = mWith / 2 + mAvatarSize / 2 + random.nextInt(mWith / 2 - mAvatarSize / 2 - aiAvatarSize);
            }
        } else {
            // Outside that band, any horizontal position inside the layer is allowed.
            lp.leftMargin = random.nextInt(mWith - aiAvatarSize);
        }
        lp.topMargin = topMargin;
        view.setLayoutParams(lp);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(200)
                .build();
        // 构建圆角边框属性
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setCornersRadius(DensityUtils.dp2px(50));
        hierarchy.setRoundingParams(roundingParams);
        view.setHierarchy(hierarchy);
        view.setImageURI(Uri.parse(imageUrl));
        addView(view);
        ViewAnimUtil.animateIn(view, FADE_DURATION);
        // The fade-out starts after 1600 ms (four times FADE_DURATION) and lasts 400 ms, so each
        // random avatar stays about two seconds unless a newer one replaces it.
        postDelayed(removeThread, FADE_DURATION * 4); // 延时移除
    }

    /**
     * Builds the opponent's pendant and avatar like the self ones, centred and transparent, then
     * slides the two apart. The self pendant moves left by half an avatar while the opponent moves
     * right by half and fades in, both over 200 ms.
     */
    public void addMatchPepleAvatar(MatchUser otherPlayer, EndAnimatorListener adapter) {
        mSuccessStatus = true;
        removeAiAvatar();
        final PendantView pendantView = new PendantView(getContext());
        LayoutParams lp = new LayoutParams(mPendentSize, mPendentSize, Gravity.CENTER);
        pendantView.setLayoutParams(lp);
        RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams(mAvatarSize, mAvatarSize);
        lpAvatar.addRule(RelativeLayout.CENTER_IN_PARENT);
        SimpleDraweeView avatarView = new SimpleDraweeView(getContext());
        avatarView.setId(R.id.player_avatar);
        // 设置圆角
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .build();

        // 构建圆角边框属性
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setCornersRadius(mAvatarSize);
        hierarchy.setRoundingParams(roundingParams);
        avatarView.setHierarchy(hierarchy);
        avatarView.setLayoutParams(lpAvatar);
        pendantView.setAlpha(0f); // 透明
        pendantView.addView(avatarView);
        avatarView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(otherPlayer.avatar_url())));
        pendantView.setPendantURI(otherPlayer.pendant_decoration_url());
        // Index 0 puts the opponent beneath the self pendant in drawing order, so it emerges from
        // behind it.
        addView(pendantView, 0);
        ViewPropertyAnimator pendantAnim = mPendantView.animate();
        // Name labels with gender backgrounds appear once the self pendant's slide ends; the
        // caller's adapter is tied to the opponent's animation instead.
        pendantAnim.setListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                addSelfNameWithBg();
                addPlayerNameWithBg(otherPlayer);
            }
        });
        // With mAvatarSize 288 px the self pendant ends 144 px left of centre and the opponent,
        // through playerNewAvatarAnim, 144 px right, so the two sit side by side.
        pendantAnim.translationXBy(-mAvatarSize / 2) // 左移一半
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
        playerNewAvatarAnim(pendantView, adapter);
    }

    /**
     * 添加其他用户的头像
     *
     * @param otherPlayer 玩家信息
     * @param adapter     动画结束回调
     */
    public void addPlayerAvatar(MatchUser otherPlayer, EndAnimatorListener adapter) {
        // Defaults to "fight", which keeps the layout's standard VS icon.
        addPlayerAvatar(otherPlayer, adapter, "fight");
    }

    /**
     * Runs a chain of steps. The self pendant moves to the top-left corner, then the self name is
     * added and the VS layout fades in. Then the opponent name is added and the opponent pendant
     * flies to the top-right corner, and the adapter fires when that last move ends.
     */
    public void addPlayerAvatar(MatchUser otherPlayer, EndAnimatorListener adapter, String gameType) {
        this.gameType = gameType;
        mSuccessStatus = true;
        removeAiAvatar();
        final PendantView pendantView = new PendantView(getContext());
        LayoutParams lp = new LayoutParams(mPendentSize, mPendentSize, Gravity.CENTER);
        pendantView.setLayoutParams(lp);
        RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams(mAvatarSize, mAvatarSize);
        lpAvatar.addRule(RelativeLayout.CENTER_IN_PARENT);
        SimpleDraweeView avatarView = new SimpleDraweeView(getContext());
        avatarView.setId(R.id.player_avatar);
        // 设置圆角
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .build();

        // 构建圆角边框属性
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setCornersRadius(mAvatarSize);
        hierarchy.setRoundingParams(roundingParams);
        avatarView.setHierarchy(hierarchy);
        avatarView.setLayoutParams(lpAvatar);
        pendantView.setAlpha(0f); // 透明
        pendantView.addView(avatarView);
        avatarView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(otherPlayer.avatar_url())));
        pendantView.setPendantURI(otherPlayer.pendant_decoration_url());
        // Added last, so unlike addMatchPepleAvatar the opponent draws above the self pendant.
        addView(pendantView);
        ViewPropertyAnimator pendantAnim = mPendantView.animate();
        pendantAnim.setListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                addSelfName();
                playerAvatarAnim(otherPlayer, pendantView, adapter);
            }
        });
        // Adding target minus layout left/top moves the pendant so its left edge lands 20dp and
        // its top 50dp from the layer's corner when it has no earlier translation; the overshoot
        // interpolator passes the target slightly before settling.
        pendantAnim.xBy(DensityUtils.dp2px(20) - mPendantView.getLeft()) // 整体向左偏移
                .yBy(DensityUtils.dp2px(50) - mPendantView.getTop())
                .setDuration(500)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    private void playerAvatarAnim(MatchUser otherPlayer, View pendantView, EndAnimatorListener adapter) {
        playVsAnim(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                addPlayerName(otherPlayer);
                playPlayerAnim(pendantView, adapter);
            }
        });
    }

    private void playVsAnim(EndAnimatorListener adapter) {
        // Inflating with this layer as root and attaching returns the layer itself, so the icon
        // lookup and the alpha animation below act on the whole layer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ui_match_player_vs, this);
        // Only the "collaboration" game type swaps in its own icon; any other value, including
        // null, keeps the layout's default.
        if (TextUtils.equals("collaboration", gameType)) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(R.drawable.ic_collaboration);
        }
        view.animate().setListener(adapter).alphaBy(1f).setDuration(250).start();
    }

    private void playPlayerAnim(View pendantView, EndAnimatorListener adapter) {
        // Places the pendant's right edge 20dp in from the layer's right. Both pendants share the
        // same size and centred gravity, so the self pendant's top gives the same 50dp vertical
        // offset. The pendant fades in over 500 ms and the caller's adapter is told when it ends.
        pendantView.animate()
                .x(getWidth() - DensityUtils.dp2px(20) - pendantView.getWidth())
                .yBy(DensityUtils.dp2px(50) - mPendantView.getTop())
                .setDuration(500)
                .alpha(1f)
                .setListener(adapter)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    /**
     * Mirrors the self pendant's leftward slide with the same 200 ms linear timing, so the two
     * separate at equal speed while the opponent fades in.
     */
    private void playerNewAvatarAnim(View pendantView, EndAnimatorListener adapter) {
        pendantView.animate()
                .translationXBy(mAvatarSize / 2) // 头像从中间出现
                .setDuration(200)
                .alpha(1f)
                .setListener(adapter)
                .setInterpolator(new LinearInterpolator())
                .start();
    }

    /**
     * Builds the self pendant with the avatar centred inside it, centred in this layer, with
     * circular rounding and a 200 ms image fade-in.
     */
    private void initView() {
        mPendantView = new PendantView(getContext());
        LayoutParams lp = new LayoutParams(mPendentSize, mPendentSize, Gravity.CENTER);
        mPendantView.setLayoutParams(lp);
        mAvatarView = new SimpleDraweeView(getContext());
        mAvatarView.setId(R.id.self_avatar);
        RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams(mAvatarSize, mAvatarSize);
        lpAvatar.addRule(RelativeLayout.CENTER_IN_PARENT);
        // 设置圆角
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(200)
                .build();

        // 构建圆角边框属性
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        roundingParams.setCornersRadius(mAvatarSize);
        hierarchy.setRoundingParams(roundingParams);

        mAvatarView.setHierarchy(hierarchy);
        mAvatarView.setLayoutParams(lpAvatar);
        mPendantView.addView(mAvatarView);
        addView(mPendantView);
    }

    /**
     * findViewById returns only the first match, which is why addRandomImage keeps just one view
     * with this id.
     */
    private void removeAiAvatar() {
        View view = findViewById(R.id.ai_random_avatar);
        if (view != null) {
            removeView(view);
            removeCallbacks(removeThread);
        }
    }

    /**
     * Replaces every child with three avatar-and-name views stacked at the centre, the self view
     * added last so it draws on top. Over 500 ms the two opponents fade from 0.3 to full alpha
     * while moving 75dp down and 75dp right or left, and the self view moves 45dp up. The listener
     * fires when the self name finishes fading in.
     */
    public void playDouDiZhuMatchSuccessAnim(Self self, MatchUser firstUser,
                                             MatchUser secondUser, EndAnimatorListener listener) {
        mSuccessStatus = true;
        removeAiAvatar();
        // This also removes the self pendant, and nothing here rebuilds it.
        removeAllViews();
        View secondView = obtainAvatarView(secondUser.avatar_url(), secondUser.username());
        secondView.setAlpha(0.3f);
        secondView.animate().alpha(1f).translationY(DensityUtils.dp2px(75)).translationX(DensityUtils.dp2px(75))
                .setDuration(500).start();
        View firstView = obtainAvatarView(firstUser.avatar_url(), firstUser.username());
        firstView.setAlpha(0.3f);
        firstView.animate().alpha(1f).translationY(DensityUtils.dp2px(75)).translationX(-DensityUtils.dp2px(75))
                .setDuration(500).start();
        View selfView = obtainAvatarView(self.avatar_url(), self.username());
        selfView.animate().translationY(-DensityUtils.dp2px(45)).setDuration(500).start();
        TextView nameView = (TextView) selfView.findViewById(R.id.mName);
        nameView.setAlpha(0.3f);
        ViewPropertyAnimator nameAnim = nameView.animate().alpha(1f).setDuration(500);
        nameAnim.setListener(new EndAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                listener.onAnimationEnd(animator);
            }
        });
        nameAnim.start();
    }


    /**
     * Inflated without a parent, so wrap-content, centred frame params are supplied on addView;
     * the view is attached before it is returned.
     */
    private View obtainAvatarView(String avatarUrl, String name) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ui_avatar_with_name, null);
        SimpleDraweeView avatar = (SimpleDraweeView) root.findViewById(R.id.mAvatar);
        avatar.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(avatarUrl)));
        TextView nameView = (TextView) root.findViewById(R.id.mName);
        nameView.setText(name);
        addView(root, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * 添加玩家名 用于竞技
     */
    private void addSelfName() {
        // Only in match mode: a one-line label as wide as the avatar, vertically centred 40dp from
        // the left, at 13sp converted to px.
        if (mIsMatchGame) {
            TextView nameText = new TextView(getContext());
            LayoutParams lp = new LayoutParams(mAvatarSize, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            lp.leftMargin = DensityUtils.dp2px(40);
            nameText.setLayoutParams(lp);
            nameText.setText(AppLike.selfName());
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(13));
            nameText.setTextColor(Color.WHITE);
            nameText.setGravity(Gravity.CENTER);
            nameText.setMaxLines(1);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            addView(nameText);
        }
    }

    /**
     * Places a label under the left-shifted self pendant, centred, 100dp down and nudged left by
     * the half-avatar right margin. Its width is capped 12dp under the avatar, and gender 2 picks
     * the female background, any other value the male one.
     */
    private void addSelfNameWithBg() {
        TextView nameText = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lp.rightMargin = mAvatarSize / 2;
        lp.topMargin = DensityUtils.dp2px(100);
        nameText.setLayoutParams(lp);
        nameText.setText(AppLike.selfName());
        // setTextSize with a plain number is read as sp, unlike the px size used in addSelfName.
        nameText.setTextSize(14);
        nameText.setTextColor(Color.WHITE);
        nameText.setGravity(Gravity.CENTER);
        nameText.setMaxWidth(mAvatarSize - DensityUtils.dp2px(12));
        nameText.setMaxLines(1);
        nameText.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(2), DensityUtils.dp2px(5), DensityUtils.dp2px(2));
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setBackgroundResource(AppLike.selfInfo().gender() == 2 ?
                R.drawable.shape_game_match_female : R.drawable.shape_game_match_male);
        addView(nameText);
    }

    /**
     * Mirrors addSelfName at the right edge with the opponent's username, and likewise shows only
     * in match mode.
     */
    private void addPlayerName(MatchUser otherPlayer) {
        if (mIsMatchGame) {
            TextView nameText = new TextView(getContext());
            LayoutParams lp = new LayoutParams(mAvatarSize, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            lp.rightMargin = DensityUtils.dp2px(40);
            nameText.setLayoutParams(lp);
            nameText.setText(otherPlayer.username());
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(13));
            nameText.setTextColor(Color.WHITE);
            nameText.setGravity(Gravity.CENTER);
            nameText.setMaxLines(1);
            nameText.setEllipsize(TextUtils.TruncateAt.END);
            addView(nameText);
        }
    }

    /**
     * Mirrors addSelfNameWithBg: the half-avatar left margin nudges it right, under the opponent
     * pendant, and the background follows the opponent's gender.
     */
    private void addPlayerNameWithBg(MatchUser otherPlayer) {
        TextView nameText = new TextView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = mAvatarSize / 2;
        lp.topMargin = DensityUtils.dp2px(100);
        nameText.setLayoutParams(lp);
        nameText.setText(otherPlayer.username());
        nameText.setTextSize(14);
        nameText.setMaxWidth(mAvatarSize - DensityUtils.dp2px(12));
        nameText.setTextColor(Color.WHITE);
        nameText.setGravity(Gravity.CENTER);
        nameText.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(2), DensityUtils.dp2px(5), DensityUtils.dp2px(2));
        nameText.setBackgroundResource(otherPlayer.gender() == 2 ?
                R.drawable.shape_game_match_female : R.drawable.shape_game_match_male);
        nameText.setMaxLines(1);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameText);
    }

    /**
     * Removes the view that finished fading, so each random avatar leaves the layer once its
     * fade-out ends.
     */
    private class FadeAnimateListener extends EndAnimatorListener {

        View view;

        public FadeAnimateListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            removeView(view);
        }
    }


}
