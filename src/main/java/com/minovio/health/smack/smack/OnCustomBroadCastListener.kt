/*
 * Contract for pages registered by name with ConversationSessionEventImp. History arrives already
 * parsed into PullMessageResult, while receipts and pushed messages stay raw strings.
 */
package com.minovio.health.smack.smack

import com.minovio.health.bean.ConsultBean
import com.minovio.health.protocol.model.PullMessageResult

/*
* 监听广播事件,事件类型如下:
* 1、拉取会话成功
*
* 2、收到消息
*
*/
interface OnCustomBroadCastListener {
    fun onPullConversationResult(resultType:String?, conversationId:String?, consult:ConsultBean)
    fun onPullMsgListResult(result: PullMessageResult)
    fun onReceiveReplyMsg(message:String)
    fun onReceiveMessage(message:String)

    fun onConnectSuccess()

    fun needReConnect()

}
