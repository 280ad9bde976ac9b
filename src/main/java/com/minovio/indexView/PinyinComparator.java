/*
 * Orders cities by getSortLetter(), putting "@" ahead of every other value, "#" after every other
 * value, and the rest in plain string order.
 */
package com.minovio.indexView;

import com.minovio.health.protocol.model.ChooseCityResult;

import java.util.Comparator;

public class PinyinComparator implements Comparator<ChooseCityResult.City> {

	public int compare(ChooseCityResult.City o1, ChooseCityResult.City o2) {
		// 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		if (o1.getSortLetter().equals("@")
				|| o2.getSortLetter().equals("#")) {
			return -1;
		} else if (o1.getSortLetter().equals("#")
				|| o2.getSortLetter().equals("@")) {
			return 1;
		} else {
			// String.compareTo compares UTF-16 code units, so uppercase letters sort before
			// lowercase ones; for example "B" comes before "a".
			return o1.getSortLetter().compareTo(o2.getSortLetter());
		}
	}

}
