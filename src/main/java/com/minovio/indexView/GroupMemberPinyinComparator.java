/*
 * Orders group members by sortLetters, putting "@" ahead of every other value and "#" after every
 * other value, and the rest in plain string order.
 */
package com.minovio.indexView;

import com.minovio.health.protocol.model.PullGroupMemberResult1;

import java.util.Comparator;

public class GroupMemberPinyinComparator implements Comparator<PullGroupMemberResult1> {

	public int compare(PullGroupMemberResult1 o1, PullGroupMemberResult1 o2) {
		// Both sortLetters must be non-null, because equals and compareTo are called on them
		// directly.
		if (o1.sortLetters.equals("@")
				|| o2.sortLetters.equals("#")) {
			return -1;
		} else if (o1.sortLetters.equals("#")
				|| o2.sortLetters.equals("@")) {
			return 1;
		} else {
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
