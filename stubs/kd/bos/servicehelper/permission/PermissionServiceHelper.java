// Stand-in.
package kd.bos.servicehelper.permission;

import java.util.*;

import kd.bos.permission.api.HasPermOrgResult;

public class PermissionServiceHelper {
    private static final Map<Long, HasPermOrgResult> GRANTS = new HashMap<>();

    public static void grant(long userId, HasPermOrgResult result) { GRANTS.put(userId, result); }

    /**
     * Ignores every argument but userId, so app, entity and permission item change nothing; a user
     * never granted gets an empty org list.
     */
    public static HasPermOrgResult getAllPermOrgs(long userId, String orgViewType, String appId, String entityNum, String permItemId) {
        return GRANTS.getOrDefault(userId, new HasPermOrgResult(Collections.emptyList()));
    }
}
