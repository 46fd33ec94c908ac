package com.searchlistview;

import java.util.Comparator;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Orders rows by index letter A-Z with the "#" group last, and by pinyin within a letter.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		if (!l1.equals(l2)) {
			if (l1.equals("#")) {
				return 1;
			}
			if (l2.equals("#")) {
				return -1;
			}
			return l1.compareTo(l2);
		}
		try {
			return PinYinKit.getPingYin(o1.getName()).compareToIgnoreCase(PinYinKit.getPingYin(o2.getName()));
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return o1.getName().compareTo(o2.getName());
		}
	}
}
