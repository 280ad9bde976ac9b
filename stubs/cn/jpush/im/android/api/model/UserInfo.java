/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** A user known to the in-process IM. The avatar is a URL or the path of a local file. */
public class UserInfo {

    /** The fields updateMyInfo can change. */
    public enum Field {
        nickname
    }

    private final String userName;
    private final String appKey;
    private String nickname;
    private String avatar;
    transient String password;

    UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Only a local avatar file can be decoded; a URL avatar has no server to come from here. */
    public void getAvatarBitmap(final GetAvatarBitmapCallback callback) {
        final String path = avatar;
        LocalIm.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (path != null && new File(path).isFile()) {
                    bitmap = BitmapFactory.decodeFile(path);
                }
                if (bitmap != null) {
                    callback.gotResult(0, "", bitmap);
                } else {
                    callback.gotResult(LocalIm.CODE_NOT_FOUND, "avatar not available", null);
                }
            }
        });
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("username", userName);
            json.put("appkey", appKey);
            json.put("nickname", nickname);
            json.put("avatar", avatar);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
