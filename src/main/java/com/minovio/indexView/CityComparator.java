/*
 * Orders cities by sort letter. "@" sorts ahead of every other letter and "#" sorts after every
 * other letter. Any other pair is compared with String.compareTo.
 */
package com.minovio.indexView;

import com.minovio.health.protocol.model.ChooseCityResult;

import java.util.Comparator;

public class CityComparator implements Comparator<ChooseCityResult.City> {

	@Override
	public int compare(ChooseCityResult.City o1, ChooseCityResult.City o2) {
		if(o1.getSortLetter().equals("@")
				|| o2.getSortLetter().equals("#")){
			return -1;
		}else if(o1.getSortLetter().equals("#")
				|| o2.getSortLetter().equals("@")){
			return 1;
		}else{
			return o1.getSortLetter().compareTo(o2.getSortLetter());
		}
	}

}
