/*
 * Helpers for the XMPP chat layer. They pull the sender id and tag contents out of raw message
 * XML, map a subject value to a display label, and serialize an IQ bean's String getters as XML
 * attributes. Others keep id lists in shared preferences as JSON arrays, send package-scoped
 * broadcasts and post chat notifications that open a chat activity. Every method is static and
 * independent; the only state they share is the preference keys they read and write.
 */
package com.minovio.health.smack.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.minovio.health.activity.ChartActivity;
import com.minovio.health.activity.InquirySessionChartActivity;
import com.minovio.health.activity.NutritionChatActivity;
import com.minovio.health.AppConstants;
import com.minovio.health.utils.CommonUtil;
import com.minovio.health.utils.SpHelper;
import com.minovio.health.utils.SharedPrefUtils;

import app.download.LogUtil;

import notification.NotificationHelper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.XmlStringBuilder;

import chat.ChatInfo2;

public class XmlUtils {
    /**
     * Returns the part of the root element's from attribute before the first '@', e.g.
     * from="u123@host/res" gives "u123". Malformed XML or a missing attribute yields the empty
     * string.
     */
    public static String getReciveIdFormXml(String response) {
        String userName = "";
        try {
            org.dom4j.Element root = DocumentHelper.parseText(response).getRootElement();
            if (root.attribute("from") != null) {
                userName = root.attribute("from").getValue();
                userName = userName.split("@")[0];
            }
        } catch (DocumentException e) {
            e.printStackTrace();
        }
        return userName;
    }

    public static List<String> getTagContent(String msg, String tag) {
        List<String> result = new ArrayList<>();
        // The non-greedy pattern captures each open/close pair separately: "<a>x</a><a>y</a>" with
        // tag a returns [x, y]. Empty content such as "<a></a>" is skipped because .+? needs at
        // least one character, and content spanning a line break is not matched.
        Pattern pattern = Pattern.compile("<" + tag + ">(.+?)</" + tag + ">");
        Matcher matcher = pattern.matcher(msg);
        while (matcher.find()) {
            result.add(matcher.group(1));
        }
        return result;

    }

    /**
     * The checks run in a fixed order and the first matching subject wins, so a body holding both
     * sound and message subjects is labelled as sound. Only a message subject uses def, falling
     * back to a fixed label when def is null or empty; a body with no known subject gets the
     * generic label.
     */
    public static String getMsgTypeName(String body, String def) {
        String name = null;
        if (body.contains("<subject>" + Subject.SOUND + "</subject>")) {
            name = Subject.SOUND;
        } else if (body.contains("<subject>" + Subject.IMAGE + "</subject>")) {
            name = Subject.IMAGE;
        } else if (body.contains("<subject>" + Subject.MESSAGE + "</subject>")) {
            name = Subject.MESSAGE;
        } else if (body.contains("<subject>" + Subject.VIDEO + "</subject>")) {
            name = Subject.VIDEO;
        } else if (body.contains("<subject>" + Subject.DIVIDER + "</subject>")) {
            name = Subject.DIVIDER;
        } else {
            name = Subject.OTHER;
        }
        // name is always one of the six constants set above, and each has a case, so the default
        // branch is not reached.
        switch (name) {
            case Subject.SOUND:
                name = "【音频】";
                break;
            case Subject.IMAGE:
                name = "【图片】";
                break;
            case Subject.MESSAGE:
                name = TextUtils.isEmpty(def) ? "【消息】" : def;
                break;
            case Subject.OTHER:
                name = "消息";
                break;
            case Subject.VIDEO:
                name = "【小视频】";
                break;
            case Subject.DIVIDER:
                name = "咨询结束";
                break;
            default:
                name = null;
        }
        return name;

    }

    /**
     * Builds an empty child element named className whose attributes come from the bean's fields.
     * For each field x it calls the public no-arg getX() and adds x="value" only for a non-null
     * String result, since optAttribute skips null. Fields without such a getter are skipped
     * silently, and getter failures are printed and skipped. xml must still be open at its start
     * tag, because rightAngleBracket closes that tag before the child is appended.
     */
    public static IQ.IQChildElementXmlStringBuilder createXML(IQ.IQChildElementXmlStringBuilder xml, IQ bean, String className) {
        XmlStringBuilder strXml = new XmlStringBuilder();
        strXml.halfOpenElement(className);
        // getDeclaredFields lists only fields declared on the bean's runtime class, not inherited
        // ones, and includes static fields, so a static field with a matching getter is emitted
        // too.
        Field fields[] = bean.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                String name = field.getName();
                String methodName = "get";

                // 将属性的首字符大写，方便构造get方法
                String firstChar = name.substring(0, 1).toUpperCase();
                // For a field roomId this gives getRoomId.
                String getter = methodName + firstChar + name.substring(1);

                Method method = bean.getClass().getMethod(getter);
                Object valueChange = method.invoke(bean);
                // Non-String results, such as numbers, become null and are left out of the
                // element.
                String value = valueChange == null ? null : valueChange instanceof String ? valueChange.toString() : null;
                strXml.optAttribute(name, value);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                // 没有get方法的属性直接跳过
            }
        }
        strXml.closeEmptyElement();
        xml.rightAngleBracket();
        xml.append(strXml);
        return xml;
    }

    /**
     * 保存房间id或 好友id到缓存
     */
    public static void saveRoomId(Context context, String spKey, String spListKey, String spValue, Gson gson) {
        // The single value under spKey is written even when spValue is empty; the list under
        // spListKey is only updated for a non-empty value.
        if (!TextUtils.isEmpty(spKey)) {
            SpHelper.putString(context, spKey, spValue);
            LogUtil.log(context.getClass().getSimpleName(), "保存： " + spKey);
        }
        if (TextUtils.isEmpty(spValue)) {
            return;
        }

        if (!TextUtils.isEmpty(spListKey)) {
            // The list is stored as a JSON array string; an absent or empty entry starts a new
            // one-element list.
            String his_data = SpHelper.getString(context, spListKey, "");// 得到所有id
            List<String> datas = new ArrayList<>();
            if (TextUtils.isEmpty(his_data)) {
                LogUtil.log(context.getClass().getSimpleName(), spListKey + "不存在， 添加 " + spValue);
                LogUtil.log(context.getClass().getSimpleName(), "no his data for " + spListKey);
                datas.add(spValue);
            } else {
                List<String> savedIds = gson.fromJson(his_data, new TypeToken<ArrayList<String>>() {
                }.getType());
                // Duplicates are not added: if spValue is already present, the method returns
                // without writing. Otherwise the stored JSON is parsed again into datas and the
                // value appended, e.g. ["r1"] plus r2 becomes ["r1","r2"]; a null parse result
                // starts a fresh list.
                if (savedIds != null && savedIds.contains(spValue)) {
                    LogUtil.log(context.getClass().getSimpleName(), spListKey + "已经存在： " + spValue);
                    return;
                } else {
                    LogUtil.log(context.getClass().getSimpleName(), spListKey + "'s his data == " + his_data);
                    datas = gson.fromJson(his_data, new TypeToken<ArrayList<String>>() {
                    }.getType());
                    if (datas != null) {
                        datas.add(spValue);
                    } else {
                        datas = new ArrayList<>();
                        datas.add(spValue);
                    }
                }
            }
            LogUtil.log(context.getClass().getSimpleName(), "'保存 == " + gson.toJson(datas));
            SpHelper.putString(context, spListKey, gson.toJson(datas));

        }

    }

    public static void sendMsgBC(Context context, String action, String extraKey, String extraValue) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, extraValue);
        // Restricts delivery to receivers in the com.minovio.health package; extraValue travels as
        // a String extra under extraKey.
        intent.setPackage("com.minovio.health");

        context.sendBroadcast(intent);

    }

    /**
     * Posts a notification that opens ChartActivity for one-to-one chat, with text "name:content".
     * A targetId of appcon switches to the online-service label and flags, bumps the reply counter
     * and sends a refresh broadcast, while any other target bumps the single-chat counter.
     */
    public static void NotifySingleChart(Context context, ChatInfo2 info, int id) {
        // 打开聊天窗口
        Intent intent =  new Intent(context, ChartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetId", info.targetId);
        String toid = info.name + ":" + info.content;
        if (TextUtils.equals("appcon", info.targetId)) {
            toid = "在线客服:" + info.content;
            bundle.putString("fname", "在线客服");
            bundle.putString("iservice", "1");

            // Read, increment, write back: a stored 2 becomes 3, and a missing key counts from 0
            // to 1.
            int count = SharedPrefUtils.getPrefs().getInt(AppConstants.keyReplyChatNum, 0);
            count++;
            SharedPrefUtils.putValue(context, AppConstants.keyReplyChatNum, count);
            Intent intent0 = new Intent(  "action_notify_new_notice_refresh").setPackage("com.minovio.health");
            context.sendBroadcast(intent0);
        } else {
            bundle.putString("fname", info.name);

            int count = SharedPrefUtils.getPrefs().getInt(AppConstants.keySingleChatNum, 0);
            count++;
            SharedPrefUtils.putValue(context, AppConstants.keySingleChatNum, count);
        }
        bundle.putString(AppConstants.keyMessageChat, toid);
        intent.putExtras(bundle);

        // Cancelling and then showing under the same id makes the newest message replace the
        // previous notification for that id.
        NotificationHelper.cancel(context, id);
        NotificationHelper.show(context, toid, id, intent, "xmpp_02");
    }

    /**
     * Does nothing unless CommonUtil.getUserInfo() returns non-null. Only the inquiry-session and
     * nutrition chat activities also receive targetId under keyInquiryChatRoomId; unlike
     * NotifySingleChart, no counters or broadcasts are touched.
     */
    public static void NotifyGroupChart(Context context, Class chartClass, ChatInfo2 info, int id) {
        if (CommonUtil.getUserInfo() != null) {
            // 打开聊天窗口
            Intent intent = new Intent(context, chartClass);
            Bundle bundle = new Bundle();
            if (chartClass == InquirySessionChartActivity.class || chartClass == NutritionChatActivity.class) {
                bundle.putString(AppConstants.keyInquiryChatRoomId, info.targetId);

            }
            bundle.putString("targetId", info.targetId);
            String toid = info.name + ":" + info.content;

            bundle.putString("fname", info.name);
            bundle.putString(AppConstants.keyMessageChat, toid);
            intent.putExtras(bundle);

            NotificationHelper.cancel(context, id);
            NotificationHelper.show(context, toid, id, intent, "xmpp_02");
        }

    }
}
