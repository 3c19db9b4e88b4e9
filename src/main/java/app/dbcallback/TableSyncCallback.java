/*
 * Hands a received collection, together with the map given at construction, to one of seven static
 * DB helper methods chosen by the integer kind. Kinds 0 through 5 each select one helper. Any
 * other value, such as 6 or -1, falls to the default branch.
 */
package app.dbcallback;

import com.netease.nimlib.n.CollectionHelper;
import com.netease.nimlib.superteam.SuperTeamDBHelperV1;
import com.netease.nimlib.superteam.SuperTeamDBHelperV2;
import com.netease.nimlib.team.TeamDBHelperV1;
import com.netease.nimlib.team.TeamDBHelperV2;
import com.netease.nimlib.user.UserDBHelper;
import com.netease.nimlib.user.UserInfoDBHelper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Passes the received collection and the target map to the DB helper selected by kind.
 */
public final class TableSyncCallback implements CollectionHelper.ElementCallback {
    /**
     * The same map instance is passed to whichever helper runs, on every call.
     */
    public final Map target;
    /**
     * Fixed at construction, so one instance always routes to the same helper.
     */
    public final int kind;

    public TableSyncCallback(HashMap hashMap, int i) {
        this.kind = i;
        this.target = hashMap;
    }

    @Override // com.netease.nimlib.n.CollectionHelper.ElementCallback
    public final void callback(Object obj) {
        int i = this.kind;
        Map map = this.target;
        // A non-Collection argument throws ClassCastException here, while null passes the cast and
        // reaches the helper unchanged.
        Collection collection = (Collection) obj;
        switch (i) {
            case 0:
                SuperTeamDBHelperV1.a(collection, map);
                return;
            case 1:
                SuperTeamDBHelperV2.a(collection, map);
                return;
            case 2:
                TeamDBHelperV1.a(collection, map);
                return;
            case 3:
                TeamDBHelperV2.b(collection, map);
                return;
            case 4:
                UserDBHelper.a(collection, map);
                return;
            case 5:
                UserInfoDBHelper.a(collection, map);
                return;
            // Catches every kind outside 0 to 5, so an unexpected value still reaches a helper
            // instead of being ignored.
            default:
                UserInfoDBHelper.b(collection, map);
                return;
        }
    }
}
