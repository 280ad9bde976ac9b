/*
 * Contract the connection layer calls on the session hub. Its history callback hands over raw
 * strings, and the implementation reads the third one as the reply XML.
 */
package com.minovio.health.smack.smack

import com.minovio.health.bean.ConsultBean

/**
 *
 *会话界面监听
 */
interface ConversationSesstionEvent {
    fun onPullConversationResult(resultType:String?, conversationId:String?, consultBean: ConsultBean)
    fun onPullMsgListResult(type:String, conversationId:String, message:String)

    // 服务器回传的消息回执
    fun onReceiveReplyMsg(message:String)

    // 服务器推送的消息列表
    fun onReceiveMessage(message:String)

    fun onConnectSuccess()

    fun needReConnect()

}
