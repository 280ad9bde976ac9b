/*
 * Response wrapper for a paged list of search hits, each holding an id, a source and a title.
 */
package com.minovio.health.bean;

import java.util.List;

/**
 * description:搜素 bean
 */

public class ElastiSearchBean extends BaseResultInfo {

    public ElastiSearchData data;

    /**
     * Paging counters are ints, so an unset counter reads 0.
     */
    public class ElastiSearchData {

        public List<ElastiSearchInfo> list;
        public int pageNo;
        public int pageSize;
        public int totalPages;
        public int totalResults;
    }
    public class ElastiSearchInfo {

        public String id;
        public String source;
        public String title;
    }
}
