/*
 * One page of comments with the page size, total pages and total results.
 */
package com.minovio.telberex.model;

import java.util.List;

public class CommentsDate {
    public  int pageSize;
    public  int totalPages;
    public  int totalResults;
    public List<CommentsBean> list;
}
