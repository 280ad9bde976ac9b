/*
 * Orders friend entries by sort letters. "@" goes first and "#" goes last. All other values are
 * compared with String.compareTo.
 */
package com.minovio.indexView;

import com.minovio.health.bean.FriendsListBean;

import java.util.Comparator;

public class FriendsListComparator implements Comparator<FriendsListBean> {

	@Override
	public int compare(FriendsListBean o1, FriendsListBean o2) {
		if(o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")){
			return -1;
		}else if(o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")){
			return 1;
		}else{
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}
	
}
