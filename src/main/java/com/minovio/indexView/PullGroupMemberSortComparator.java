/*
 * Orders group members by their public sortLetters field. "@" goes first and "#" goes last. Any
 * other pair is compared with String.compareTo.
 */
package com.minovio.indexView;

import com.minovio.health.protocol.model.PullGroupMemberResult1;

import java.util.Comparator;

public class PullGroupMemberSortComparator implements Comparator<PullGroupMemberResult1> {

	@Override
	public int compare(PullGroupMemberResult1 o1, PullGroupMemberResult1 o2) {
		if(o1.sortLetters.equals("@")
				|| o2.sortLetters.equals("#")){
			return -1;
		}else if(o1.sortLetters.equals("#")
				|| o2.sortLetters.equals("@")){
			return 1;
		}else{
			return o1.sortLetters.compareTo(o2.sortLetters);
		}
	}

}
