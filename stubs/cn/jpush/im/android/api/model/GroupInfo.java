/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.api.BasicCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** A group of the in-process IM, created the first time its id is used. */
public class GroupInfo {
    private final long groupID;
    private int noDisturb;

    GroupInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setNoDisturb(int noDisturb, final BasicCallback callback) {
        this.noDisturb = noDisturb;
        LocalIm.succeed(callback);
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("groupID", groupID);
            json.put("noDisturb", noDisturb);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
