/*
 * Fills the head bar of a viewed live from the host's user data and routes its taps to a
 * HeadCallback. The avatar opens the owner card, the follow button follows, and the rank line
 * opens the full-screen view. The setters write the name, avatar, tag line and top givers' names,
 * skipping views absent from the layout and null inputs. The follow button hides once the host is
 * followed and when a PK starts.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;

import java.util.List;

/**
 * The head of a video or game live: the host (a tap opens their card), following, the host's
 * tags and the PK state.
 */
public class LiveViewerHeadViewHolder extends BaseViewHolder2 {

    public interface HeadCallback {
        void openOwnerCard();

        void openFullScreenDynamic();

        void onFollowClick();
    }

    private final HeadCallback callback;
    private final FragmentManager fragmentManager;
    private final PendantView avatar;
    private final TextView name;
    private final View follow;
    private final TextView tags;
    private final TextView rank;

    public LiveViewerHeadViewHolder(View view, HeadCallback callback, FragmentManager fm) {
        super(view);
        this.callback = callback;
        this.fragmentManager = fm;
        avatar = view.findViewById(R.id.mPublisherHead);
        name = view.findViewById(R.id.mUserName);
        follow = view.findViewById(R.id.mAddBtn);
        tags = view.findViewById(R.id.mInfo);
        if (avatar != null) {
            // The listeners call the callback given to the constructor, so it must be non-null
            // whenever these views exist.
            avatar.setOnClickListener(v -> callback.openOwnerCard());
        }
        if (follow != null) {
            follow.setOnClickListener(v -> callback.onFollowClick());
        }
        rank = view.findViewById(R.id.mLiveScore);
        if (rank != null) {
            rank.setOnClickListener(v -> callback.openFullScreenDynamic());
        }
    }

    public void setPublisher(BasicUser user) {
        // A null user leaves the previous avatar and name on screen.
        if (user == null) {
            return;
        }
        if (avatar != null) {
            avatar.setImageURI(user.avatar_url());
        }
        if (name != null) {
            name.setText(user.username());
        }
    }

    public void setFollowed(boolean followed) {
        if (follow != null) {
            follow.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
    }

    public void setTags(List<String> tagList) {
        if (tags != null && tagList != null) {
            // Tags are joined by single spaces, so ["music", "chat"] gives "music chat"; a null
            // list leaves the old text.
            tags.setText(TextUtils.join(" ", tagList));
        }
    }

    /** The top givers' names on the rank entry (a tap opens the whole rank). */
    public void setGiftRank(com.dalvebex.model.user_info.types.GiftRankInfo info) {
        if (rank != null && info != null && info.list() != null) {
            java.util.List<String> names = new java.util.ArrayList<>();
            // The names keep the order of the rank list.
            for (com.dalvebex.model.user_info.types.GiftRankData giver : info.list()) {
                names.add(giver.username());
            }
            rank.setText(TextUtils.join(" ", names));
        }
    }

    public void onPkStart() {
        // Hidden whatever the follow state is; only setFollowed(false) shows the button again.
        if (follow != null) {
            follow.setVisibility(View.GONE);
        }
    }

    public void onPkEnd() {
    }
}
