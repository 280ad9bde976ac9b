/*
 * Wraps one row of a community list: a CircleTypeState tag plus one payload, either a single item
 * of type E, a List<T>, or an int state. Each constructor sets only its own payload, so the other
 * payload fields stay null or 0.
 */
package com.minovio.circle.circleDateBean;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 社区数据bean基类. 是用来区分头部和标题的
 */
public class CircleBeanBase<T, E> {
    private CircleTypeState cirType; //下面分别代表 头部  子标题  列表对应的数据不同
    @Nullable
    private E date;

    @Nullable
    private List<T> list;
    private int state;//state就是代编一行的状态 头部或者是内容

    public CircleBeanBase(CircleTypeState cirType, @Nullable E date) {
        this.cirType = cirType;
        this.date = date;
    }

    public CircleTypeState getCirType() {
        return cirType;
    }

    public E getDate() {
        return date;
    }

    public List<T> getList() {
        return list;
    }

    public int getState() {
        return state;
    }


    public CircleBeanBase(CircleTypeState cirType, @Nullable List<T> list) {
        this.cirType = cirType;
        this.list = list;

    }

    /**
     * Builds a row with no item or list, so getDate and getList both return null here.
     */
    public CircleBeanBase(CircleTypeState cirType, int state) {
        this.cirType = cirType;
        this.state = state;
    }

}
