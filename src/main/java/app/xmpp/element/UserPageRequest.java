/*
 * Builds a paged user query as XML attributes; each setter adds one attribute (page number, page
 * size or user id), and all values are passed as strings.
 */
package app.xmpp.element;

import com.heaven7.weixun.xmpp.AttributeElement;

public class UserPageRequest extends AttributeElement {

    public UserPageRequest() {
    }

    public void setPageNo(String pageNo) {
        addAttribute("pageNo", pageNo);
    }

    public void setPageSize(String pageSize) {
        addAttribute("pageSize", pageSize);
    }

    public void setUserId(String userId) {
        addAttribute("userId", userId);
    }
}
