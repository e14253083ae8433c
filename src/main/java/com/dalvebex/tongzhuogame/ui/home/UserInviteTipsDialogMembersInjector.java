/*
 * Fills the three repository fields of a UserInviteTipsDialog, each from its own provider.
 * injectMembers sets all three after a null check, and each static inject method sets just one
 * field. The ChatMessageRepo provider fills the dialog's statsManager field.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

public final class UserInviteTipsDialogMembersInjector implements MembersInjector<UserInviteTipsDialog> {
    private final Provider<ChatMessageRepo> tipsRepoProvider;

    private final Provider<UserRepo> userRepoProvider;

    private final Provider<FollowRepo> followRepoProvider;

    /**
     * The providers are stored, not resolved. get() runs on every injection, so whether a call
     * yields a new object depends on the provider's scope.
     */
    public UserInviteTipsDialogMembersInjector(Provider<UserRepo> userRepoProvider,
                                               Provider<FollowRepo> followRepoProvider,
                                               Provider<ChatMessageRepo> tipsRepoProvider) {
        this.userRepoProvider = userRepoProvider;
        this.followRepoProvider = followRepoProvider;
        this.tipsRepoProvider = tipsRepoProvider;
    }

    public static MembersInjector<UserInviteTipsDialog> create(Provider<UserRepo> userRepoProvider,
                                                               Provider<FollowRepo> followRepoProvider,
                                                               Provider<ChatMessageRepo> tipsRepoProvider) {
        return new UserInviteTipsDialogMembersInjector(userRepoProvider, followRepoProvider, tipsRepoProvider);
    }

    @Override
    public void injectMembers(UserInviteTipsDialog instance) {
        // Fails before any provider is touched, so no dependency is created for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepo = userRepoProvider.get();
        instance.followRepo = followRepoProvider.get();
        // The ChatMessageRepo value goes into statsManager; injectTipsRepo below writes the same
        // field.
        instance.statsManager = tipsRepoProvider.get();
    }

    /**
     * Sets only statsManager and leaves the other two fields as they are; the two methods below do
     * the same for their own field.
     */
    public static void injectTipsRepo(UserInviteTipsDialog instance,
                                      Provider<ChatMessageRepo> tipsRepoProvider) {
        instance.statsManager = tipsRepoProvider.get();
    }

    public static void injectUserRepo(UserInviteTipsDialog instance,
                                      Provider<UserRepo> userRepoProvider) {
        instance.userRepo = userRepoProvider.get();
    }

    public static void injectFollowRepo(UserInviteTipsDialog instance,
                                        Provider<FollowRepo> followRepoProvider) {
        instance.followRepo = followRepoProvider.get();
    }
}
