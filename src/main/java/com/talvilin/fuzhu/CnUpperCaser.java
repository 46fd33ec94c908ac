/*
 * Converts the digit string left to right. Each nonzero digit is written with its unit within a
 * four-digit section, and a run of zeros becomes a single "零" placed before the next nonzero
 * digit. Section markers follow a section's last digit.
 */
package com.talvilin.fuzhu;

/**
 * 把正整数的十进制字符串（String.valueOf(int)，无前导零）转换成中文大写数字，例如 "3" -> "叁"，
 * "10" -> "壹拾"，"1001" -> "壹仟零壹"
 */
public class CnUpperCaser {

	private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
	private static final String[] UNITS = { "", "拾", "佰", "仟" };
	private static final String[] GROUPS = { "", "万", "亿" };

	private String original;

	public CnUpperCaser(String original) {
		this.original = original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getCnString() {
		String s = original;
		int len = s.length();
		StringBuilder sb = new StringBuilder();
		boolean zero = false; // 是否有待补的"零"
		for (int i = 0; i < len; i++) {
			int d = s.charAt(i) - '0';
			int pos = len - 1 - i; // 该位是10的几次方
			if (d == 0) {
				zero = true;
			} else {
				if (zero) {
					sb.append('零');
				}
				zero = false;
				sb.append(DIGITS.charAt(d)).append(UNITS[pos % 4]);
			}
			// 每四位一节，节内不全为零时加上万、亿
			if (pos % 4 == 0 && pos > 0
					&& Integer.parseInt(s.substring(Math.max(0, i - 3), i + 1)) != 0) {
				// The marker is added only when its section has a nonzero digit: for "10000", i 0
				// has pos 4 and substring(0, 1) is "1", so the result is "壹万".
				sb.append(GROUPS[pos / 4]);
			}
		}
		return sb.toString();
	}
}
