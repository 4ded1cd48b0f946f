// Stand-in for RongCloud IMKit's RongUserInfoManager (the chat SDK can't be had), written from the app's callers:
// the user, group and group-member info the screens show, cached; what is missing is asked of the app's providers
// once, and comes back through the cache.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Set<String> asked = new HashSet<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public void setUserInfo(UserInfo info) {
        if (info != null) users.put(info.getUserId(), info);
    }

    public void setGroupInfo(Group group) {
        if (group != null) groups.put(group.getId(), group);
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info != null) groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
    }

    public UserInfo getUserInfo(String userId) {
        UserInfo info = users.get(userId);
        if (info == null && userInfoProvider != null && asked.add("u" + userId)) {
            info = userInfoProvider.getUserInfo(userId);
            setUserInfo(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null && asked.add("g" + groupId)) {
            group = groupInfoProvider.getGroupInfo(groupId);
            setGroupInfo(group);
        }
        return group;
    }

    /**
     * Only the cache is read here; IMKit asks the app's GroupUserInfoProvider for a member it
     * doesn't have.
     */
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        return groupUsers.get(groupId + "/" + userId);
    }
}
