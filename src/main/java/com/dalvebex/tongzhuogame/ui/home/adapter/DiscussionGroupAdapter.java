/*
 * Shows discussion groups under section headers, each row with its icon, title, a new-post or
 * member count, and up to two recent posts. Each bind of a group row also counts one exposure of
 * that group in a shared map, together with the last position passed to getItem. A caller drains
 * that map with pollExposeInfos, which hands back a copy and starts counting again from empty.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.model.discussion_group.DiscussionGroupInfo;
import com.dalvebex.model.discussion_group.DiscussionGroupSection;
import com.dalvebex.model.discussion_group.DiscussionInfo;
import com.dalvebex.model.statistic.DiscussionGroupExposeInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.TextTruncator;
import com.dalvebex.tongzhuogame.helper.discussion.DiscussionGroupCache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.ZonedDateTime;

public class DiscussionGroupAdapter extends BaseSectionQuickAdapter<DiscussionGroupSection, BaseViewHolder> {

    /**
     * Set by getItem and read by convert as the row position recorded for exposure, so it holds
     * whatever position getItem last received.
     */
    private int position;
    /**
     * Keyed by group id, so repeated binds of one group merge into one entry with a growing count.
     */
    private Map<Long, DiscussionGroupExposeInfo> exposeInfos = new ConcurrentHashMap<>();

    public DiscussionGroupAdapter(List data) {
        // Rows use item_discussion_group and section headers use item_discussion_group_head.
        super(R.layout.item_discussion_group, R.layout.item_discussion_group_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscussionGroupSection item) {
        DiscussionGroupInfo discussionGroupInfo = item.t;
        List<DiscussionInfo> discussionInfoList = discussionGroupInfo.postList();
        SimpleDraweeView mViewIcon = helper.getView(R.id.mViewIcon);
        TextView groupNew = helper.getView(R.id.mTvNew);
        View divider = helper.getView(R.id.mDivider);
        View discussionFirst = helper.getView(R.id.mDiscussionFirst);
        SimpleDraweeView mAvatarFirst = helper.getView(R.id.mAvatarFirst);
        View discussionSecond = helper.getView(R.id.mDiscussionSecond);
        SimpleDraweeView mAvatarSecond = helper.getView(R.id.mAvatarSecond);
        mViewIcon.setImageURI(Uri.parse(discussionGroupInfo.icon_url()));
        helper.setText(R.id.mTvTitle, discussionGroupInfo.name());
        // The pink new-post count appears only for members, when the cache allows it and the count
        // is positive. Every other case shows the grey member count.
        if (discussionGroupInfo.is_member() && DiscussionGroupCache.shouldShowNewCount(String.valueOf(discussionGroupInfo.id())) && discussionGroupInfo.latest_count() > 0) {
            groupNew.setTextColor(0xffff1a6e);
            groupNew.setText(mContext.getString(R.string.discussion_group_new_count, discussionGroupInfo.latest_count()));
        } else {
            groupNew.setTextColor(0xffbebdc1);
            groupNew.setText(mContext.getString(R.string.discussion_group_member_count, discussionGroupInfo.member_count()));
        }
        helper.setText(R.id.mTvDesc, String.valueOf(discussionGroupInfo.description()));
        // Only the first two posts are used: three posts fill both slots, one post hides the
        // second slot, and a null or empty list hides the divider and both slots.
        if (discussionInfoList != null && !discussionInfoList.isEmpty()) {
            if (discussionInfoList.size() > 1) {
                divider.setVisibility(View.VISIBLE);
                discussionFirst.setVisibility(View.VISIBLE);
                discussionSecond.setVisibility(View.VISIBLE);
                bindPost(helper, discussionInfoList.get(0), mAvatarFirst,
                        R.id.mTvTitleFirst,
                        R.id.mTvNameFirst,
                        R.id.mTvTimeFirst);
                bindPost(helper, discussionInfoList.get(1), mAvatarSecond,
                        R.id.mTvTitleSecond,
                        R.id.mTvNameSecond,
                        R.id.mTvTimeSecond);
            } else {
                divider.setVisibility(View.VISIBLE);
                discussionFirst.setVisibility(View.VISIBLE);
                discussionSecond.setVisibility(View.GONE);
                bindPost(helper, discussionInfoList.get(0), mAvatarFirst,
                        R.id.mTvTitleFirst,
                        R.id.mTvNameFirst,
                        R.id.mTvTimeFirst);
            }
        } else {
            divider.setVisibility(View.GONE);
            discussionFirst.setVisibility(View.GONE);
            discussionSecond.setVisibility(View.GONE);
        }
        // Remove then put replaces the entry with a count one higher and the latest position.
        // Example: group 7 bound twice before a poll yields expose 2 and the position seen at the
        // second bind.
        DiscussionGroupExposeInfo oldExposeInfo = exposeInfos.remove(discussionGroupInfo.id());
        if (oldExposeInfo != null) {
            exposeInfos.put(oldExposeInfo.id(), DiscussionGroupExposeInfo.create(oldExposeInfo.id()
                    , position, oldExposeInfo.expose() + 1, discussionGroupInfo.is_member()));
        } else {
            exposeInfos.put(discussionGroupInfo.id(), DiscussionGroupExposeInfo.create(discussionGroupInfo.id(),
                    position, 1, discussionGroupInfo.is_member()));
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DiscussionGroupSection item) {
        helper.setText(R.id.mTvHeader, item.header);
    }

    @Nullable
    @Override
    public DiscussionGroupSection getItem(int position) {
        // Remembers the requested position for the exposure record made in convert.
        this.position = position;
        return super.getItem(position);
    }

    public Map<Long, DiscussionGroupExposeInfo> pollExposeInfos() {
        // The copy goes to the caller and the shared map is emptied, so each poll reports only
        // exposures since the previous one.
        Map<Long, DiscussionGroupExposeInfo> tempExposeInfos = new HashMap<>(exposeInfos);
        exposeInfos.clear();
        return tempExposeInfos;
    }

    private void bindPost(BaseViewHolder helper, DiscussionInfo postInfo, SimpleDraweeView mAvatar, int tvTitle, int tvName, int mTvTime) {
        // The avatar is requested as a thumbnail sized to 35dp and the username is cut by
        // TextTruncator with a limit of 8. The time text is built from the current time and the
        // post's update time.
        mAvatar.setImageURI(ImageUrlUtils.thumbnail(postInfo.user().avatar_url(), DensityUtils.dp2px(35)));
        helper.setText(tvTitle, postInfo.title());
        helper.setText(tvName, TextTruncator.truncate(postInfo.user().username(), 8));
        helper.setText(mTvTime, BirthdayUtils.formatTime(ZonedDateTime.now(), postInfo.updated_at()));
    }
}
