/*
 * Sorts user lists in place with Collections.sort, which is stable, so elements that compare equal
 * keep their input order. The name comparators order by first letter and place '#' after every
 * other letter. The watcher comparator puts friends before non-friends and orders each group by
 * username.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.legacy_user.User;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.UserInfoModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class UserSorter {

    private UserSorter() {}

    private static final Comparator<User> NAME_SORTER = (lhs, rhs) -> {
        char l = lhs.getFirstLetterOfName();
        char r = rhs.getFirstLetterOfName();

        if (l == '#') {
            return (r == '#') ? 0 : 1;
        }

        if (r == '#') {
            return -1;
        }

        // Subtracting two chars cannot overflow an int. For example, 'A' against 'C' gives
        // 65-67=-2. Char 0 from UserRepo.firstLetterOfName sorts before any letter.
        return l - r;
    };

    public static void sortByName(List<User> users) {
        Collections.sort(users, NAME_SORTER);
    }

    public static void sortFriends(List<? extends UserInfoModel> userInfoModels) {
        Collections.sort(userInfoModels, (lhs, rhs) -> {
            char l = UserRepo.firstLetterOfName(lhs);
            char r = UserRepo.firstLetterOfName(rhs);

            if (l == '#') {
                return (r == '#') ? 0 : 1;
            }

            if (r == '#') {
                return -1;
            }

            return l - r;
        });
    }

    /**
     * Friends come first, and each group is ordered by String.compareTo on usernames, which is
     * case-sensitive.
     */
    public static void sortLiveWatchers(List<? extends UserInfoModel> userInfoModels){
        Collections.sort(userInfoModels, new Comparator<UserInfoModel>() {
            @Override
            public int compare(UserInfoModel lhs, UserInfoModel rhs) {
                boolean isLhsFriend = lhs instanceof Friend;
                boolean isRhsFriend = rhs instanceof Friend;

                if (isLhsFriend) {
                    return isRhsFriend ? lhs.username().compareTo(rhs.username()) : -1;
                } else {
                    return isRhsFriend ? 1 : lhs.username().compareTo(rhs.username());
                }
            }
        });
    }
}
