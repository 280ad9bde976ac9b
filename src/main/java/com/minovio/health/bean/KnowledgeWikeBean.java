package com.minovio.health.bean;

import java.util.List;

/**
 * A page of knowledge articles as the knowledge list answer gives it.
 */
public class KnowledgeWikeBean {

    public List<KnowledgeWikeItemBean> list;

}
