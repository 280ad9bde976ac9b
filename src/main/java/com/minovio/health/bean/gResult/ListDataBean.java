/*
 * Generic page of results: the item list plus page size, page count and total result count.
 */
package com.minovio.health.bean.gResult;

import java.util.List;

public class ListDataBean<T> {
    public List<T> list;
    public int pageSize;
    public int totalPages;
    public int totalResults;
}
