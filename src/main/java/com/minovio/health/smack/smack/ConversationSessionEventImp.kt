/*
 * Relays chat-session events from the connection layer to pages that register a listener under a
 * page name. Pages get the singleton through get(), then call startPageListener and
 * stopPageListener, which edit a name-to-listener map held in the companion object and shared by
 * every instance. Each event method loops over that map and forwards the event. The conversation
 * list goes only to "HomeFragment_1", receipts and pushed messages go to every other page, and
 * history and connection events go to all pages. The map exists once get() has run, and the event
 * methods dereference it with !!.
 */
package com.minovio.health.smack.smack

import android.text.TextUtils
import com.minovio.health.MinoVioApplication
import com.minovio.health.bean.ConsultBean
import com.minovio.health.protocol.model.PullMessageResult
import com.minovio.health.smack.utils.XmlUtils
import app.xmpp.ResponseHandler

class ConversationSessionEventImp : ConversationSesstionEvent {

    /**
     * Empties the shared map, so no page gets events until it registers again.
     */
    fun cleanPageListener() {
        if (null != listenerMaps) {
            listenerMaps!!.clear()
        }
    }

    override fun onPullConversationResult(
        resultType: String?,
        conversationId: String?,
        consult: ConsultBean
    ) {
        // Only the entry keyed "HomeFragment_1" gets the conversation list, and every other page
        // is skipped.
        for ((key, value) in listenerMaps!!) {
            if(key=="HomeFragment_1") {
                System.out.println("向" + key + ", 发送会话列表消息 " + consult.results)
                value.onPullConversationResult(resultType, conversationId, consult)
            }
        }
    }

    /**
     * Only xml is read. The history comes as JSON text inside a messagesJson tag, and it has to
     * survive XML parsing before Gson can read it.
     */
    override fun onPullMsgListResult(element: String, namespace: String, xml: String) {
        var list: MutableList<String> = ArrayList()
        var result = xml
        // With no messagesJson tag the list stays empty and the else branch only logs the raw xml.
        if (xml.contains("messagesJson")) {
            list = XmlUtils.getTagContent(xml, "messagesJson")
        }
        if (!list.isNullOrEmpty()) {
            val count = list.size
            for (i in 0 until count) {
                if (!TextUtils.isEmpty(list[i])) {
                    // Angle brackets inside the JSON are escaped in the whole string so the parser
                    // does not take them as tags. For example, content a<b becomes a&lt;b, and
                    // every copy of that content in result is replaced.
                    if (list[i]!!.contains("<")) {
                        val tmpStr = list[i]!!.replace("<", "&lt;")
                        result = result.replace(list[i]!!, tmpStr)
                    } else if (list[i]!!.contains(">")) {
                        val tmpStr = list[i]!!.replace(">", "&gt;")
                        result = result.replace(list[i]!!, tmpStr)
                    }
                }
            }
            list = ArrayList()
            if (result.contains("messagesJson")) {
                list = XmlUtils.getTagContent(xml, "messagesJson")
            }
            // The escaped string is parsed, and the text of the messagesJson child is read as JSON
            // into PullMessageResult with the application's shared Gson.
            val pullMessageResult: PullMessageResult =
                MinoVioApplication.getInstance().gson.fromJson(ResponseHandler().parse(result).getChild("messagesJson").text, PullMessageResult::class.java)
            // Unlike the conversation list, the parsed history goes to every registered page.
            for ((key, value) in listenerMaps!!) {
                System.out.println("向" + key + ", 发送会话历史消息 共" + (pullMessageResult.results?.size ?: 0)+"条")
                value.onPullMsgListResult(pullMessageResult)
            }
        } else {
            System.out.println("获取历史记录，收到非历史记录的消息返回, == $result")
        }
    }

    // 服务器回传的回执消息
    override fun onReceiveReplyMsg(xml: String) {
        // Receipts go to every page except "HomeFragment_1", which gets only the conversation
        // list.
        for ((key, value) in listenerMaps!!) {
            if(key!="HomeFragment_1") {
                System.out.println("向" + key + ", 收到回执消息 " + xml)
                value.onReceiveReplyMsg(xml)
            }
        }
    }

    // 服务器推送的消息
    override fun onReceiveMessage(xml: String) {
        for ((key, value) in listenerMaps!!) {
            if(key!="HomeFragment_1") {
                System.out.println("向" + key + ", 收到消息 " + xml)
                value.onReceiveMessage(xml)
            }
        }
    }

    /**
     * Connection events go to all pages, whatever their key.
     */
    override fun onConnectSuccess() {
        for ((key, value) in listenerMaps!!) {
            System.out.println("向" + key + ", 发送消息，已连接成功")
            value.onConnectSuccess()
        }
    }

    /*
    需要重连接
     */
    override fun needReConnect() {
        for ((key, value) in listenerMaps!!) {
            System.out.println("向" + key + ", 发送消息，已连接成功")
            value.needReConnect()
        }
    }

    /**
     * Registering a name that is already present replaces its listener. The LinkedHashMap keeps
     * insertion order, so pages are notified in the order they first registered. It returns this
     * so calls can be chained after get().
     */
    fun startPageListener(
        pageName: String,
        lisetner: OnCustomBroadCastListener
    ): ConversationSessionEventImp {
        if (listenerMaps == null) {
            listenerMaps = LinkedHashMap()
        }
        println("新增, 会话列表消息 监听")
        listenerMaps?.put(pageName, lisetner)
        return this
    }

    /**
     * Removing a name that is absent, or null, leaves the map as it is.
     */
    fun stopPageListener(pageName: String?) {
        listenerMaps?.remove(pageName)
    }

    companion object {
        private var instance: ConversationSessionEventImp? = null
        /**
         * Lives in the companion, so every instance reads and edits the same map.
         */
        private var listenerMaps: MutableMap<String, OnCustomBroadCastListener>? =
            null

        /**
         * The first access creates the singleton and a fresh map. Later accesses return the same
         * instance and leave the map as it is.
         */
        private val cuInstance: ConversationSessionEventImp
            private get() {
                if (instance == null) {
                    instance = ConversationSessionEventImp()
                    listenerMaps =
                        LinkedHashMap()
                }
                return instance!!
            }

        /**
         * Synchronized so that concurrent first calls cannot build two instances and two maps.
         */
        @Synchronized
        fun get(): ConversationSessionEventImp {
            return cuInstance
        }
    }
}
