/*
 * Builds a paged group query as XML attributes; each setter adds one attribute, with numbers such
 * as the page size passed as strings.
 */
package app.xmpp.element;

import com.heaven7.weixun.xmpp.AttributeElement;

public class GroupPageRequest extends AttributeElement {

    public GroupPageRequest() {
    }

    public void setGroupId(String groupId) {
        addAttribute("groupId", groupId);
    }

    public void setPageNo(String pageNo) {
        addAttribute("pageNo", pageNo);
    }

    public void setPageSize(String pageSize) {
        addAttribute("pageSize", pageSize);
    }
}
