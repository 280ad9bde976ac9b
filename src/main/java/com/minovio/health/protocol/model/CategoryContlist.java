/*
 * Holds one page of hospital news entries: paging counters as ints, the list of entries, and the
 * query parameters echoed back.
 */
package com.minovio.health.protocol.model;

import java.util.List;

/**
 * 医院最新动态列表
 */

public class CategoryContlist {

    public int bottomPageNo;
    public int totalResults;
    public int nextPageNo;
    public int pageSize;
    public int pageNo;
    public int previousPageNo;
    public int currentResult;
    public int totalPages;
    public List<ListEntity> list;
    public WhereParametersEntity whereParameters;

    /**
     * Here pageSize and pageNo are strings, unlike the int fields of the outer class.
     */
    public class WhereParametersEntity {

        public String categoryId;
        public String hospitalId;
        public String pageSize;
        public String  pageNo;
    }

    public class ListEntity {

        public String id;
        public String title;
        public String createTime;
        public String summary;
        /**
         * str1 and str2 are typed Object, so their shape is not fixed here.
         */
        public Object str1;
        public Object str2;

    }
}
