/*
 * Dagger module that binds each presenter interface to its model class. Each model arrives already
 * built by its own factory and is returned unchanged, so the interface and the model are the same
 * object.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupInfoModel2;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupInviteModel;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupMemberModel;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupNoticeModel;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupSettingModule {

    /**
     * GroupInfoModel2 must implement GroupInfoView for this return to compile; the same holds for
     * each binding below.
     */
    @Provides
    GroupInfoView provideGroupInfoView(GroupInfoModel2 model) {
        return model;
    }

    @Provides
    GroupMemberView provideGroupMemberView(GroupMemberModel model) {
        return model;
    }

    @Provides
    GroupNoticeView provideGroupNoticeView(GroupNoticeModel model) {
        return model;
    }

    @Provides
    GroupInviteView provideGroupInviteView(GroupInviteModel model) {
        return model;
    }
}
