/*
 * Orders friends by getSortLetters(), putting "@" ahead of every other value, "#" after every
 * other value, and the rest in plain string order.
 */
package com.minovio.indexView;

import com.minovio.health.bean.FriendsListBean;

import java.util.Comparator;

public class PinyinComparatorFirend implements Comparator<FriendsListBean> {

	public int compare(FriendsListBean o1, FriendsListBean o2) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
