/* Stand-in for the JMessage IM SDK (cn.jpush.im): an in-process replacement; nothing reaches a remote server. */
package cn.jpush.im.android.api.event;

import java.util.List;

/** Read receipts changed for sent messages. */
public class MessageReceiptStatusChangeEvent {

    public static class MessageReceiptMeta {
        private final long serverMsgId;
        private final int unReceiptCnt;

        public MessageReceiptMeta(long serverMsgId, int unReceiptCnt) {
            this.serverMsgId = serverMsgId;
            this.unReceiptCnt = unReceiptCnt;
        }

        public long getServerMsgId() {
            return serverMsgId;
        }

        public int getUnReceiptCnt() {
            return unReceiptCnt;
        }
    }

    private final List<MessageReceiptMeta> messageReceiptMetas;

    public MessageReceiptStatusChangeEvent(List<MessageReceiptMeta> messageReceiptMetas) {
        this.messageReceiptMetas = messageReceiptMetas;
    }

    public List<MessageReceiptMeta> getMessageReceiptMetas() {
        return messageReceiptMetas;
    }
}
