/*
 * Plain record for one hot knowledge entry: id, subject, digest and logo.
 */
package com.minovio.health.bean.gResult;

public  class HotKnowledgeListBean {

    public String digest;
    public String hotKnowledgeId;
    public String logo;
    public String subject;

}
