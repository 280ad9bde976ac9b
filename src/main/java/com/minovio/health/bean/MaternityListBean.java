/*
 * Holds a response whose data wraps a list of parent categories. Each parent carries its own list
 * of MaternityChildData items, giving a two-level tree of categories and items.
 */
package com.minovio.health.bean;

import java.util.List;

public class MaternityListBean extends BaseResultInfo {
    public MaternityListData data;
    public class MaternityListData {
        public String msg;
        public String status;
        public List<ParentData> data;
    }
    public class ParentData{
        public String id;
        public String name;
        public String sort;
        public String createDate;
        public List<MaternityChildData>data;
    }

}
