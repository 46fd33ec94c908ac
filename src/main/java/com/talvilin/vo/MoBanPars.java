/*
 * Holds a pricing template for one material type: four tier configuration strings plus a user
 * string, one of which is current in configValues, and a price string parsed once at construction
 * into low, middle and high prices, min and max, and a rounded grid of price bounds. changeDangWei
 * or setUserConfigValues picks the current string, and updateLayoutConfigInfo can replace the tier
 * strings from a LayoutConfig. updateData then walks the current entries that mention
 * jianCaiLeiXingName and, using areas from a DanYuan1, rebuilds the total priceNums, the area and
 * the average price.
 */
package com.talvilin.vo;

import com.talvilin.fuzhu.ConstantConfig;
import com.talvilin.fuzhu.GeXingBaoJiJia;
import com.talvilin.fuzhu.KaiGuanChaZuoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模板对象
 */
public class MoBanPars implements Serializable {

	/**
	 * Set only by updateLayoutConfigInfo when parName carries the "(合成)" marker, and never cleared
	 * once true.
	 */
	private boolean isHeCheng = false;
	private int id = -1; // 模板ID
	private int muLuId = -1; // 大目录ID
	private String muLuName = ""; // 大目录名称
	private String PinPaiLeiXin = ""; // 品牌类型
	private String jianCaiLeiXingName = "";// 页面显示的建材类型名称
	private String jiSuanFangShi = ""; // 建材计算方式
	private String parName = ""; // 建材名称

	private String jiaGe = "";// 钱

	private String quBie = "";
	private String tuiJian = "";
	private String zuiShengConfigValue = ""; // 最省数据配置
	private String yiBanConfigValue = ""; // 一般数据配置
	private String zhongDangConfigValue = ""; // 中档数据配置
	private String gaoDangConfigValue = ""; // 高档数据配置

	private String remark = "";

	private String beiZhu = ""; // 备注
	private String xiangQing = ""; // 详情

	/**
	 * Current entries: ';' separates entries and ':' separates fields; updateData prices only
	 * entries with exactly three fields.
	 */
	private String configValues = "";// 当前的条目

	private String userConfigValues = "";

	private float priceNums = 0; // 总价格
	private float price = 0; // 平均价格
	private int counts = 0; // 数量
	private float area = 0;// 面积

	private int dangWei = 0;// 档位：0最省，1一般，2中档，3高档，4自定义

	private float price_low = 0;// 范围的最低价格
	private float price_middle = 0;// 范围的 中间价格
	private float price_hight = 0;// 范围的最高价格

	private float min_price = 0;
	private float max_price = 0;

	/**
	 * Stays null unless setJiaGeQuJian sees a positive min, a max not below min and a positive
	 * step.
	 */
	private String[] jiaGeQuJian = null;

	private int jianGe = 0;

	public MoBanPars(int id, int muLuId, String muLuName,
			String pinPaiLeiXin, String jianCaiLeiXingName,
			String jiSuanFangShi, String beiZhu, String jiaGe,
			String quBie, String tuiJian, String xiangQing,
			String zuiShengConfigValue, String yiBanConfigValue,
			String zhongDangConfigValue, String gaoDangConfigValue,
			String remark,
			String configValues) {

		super();
		this.id = id;
		this.muLuId = muLuId;
		this.muLuName = muLuName;
		PinPaiLeiXin = pinPaiLeiXin;
		this.jianCaiLeiXingName = jianCaiLeiXingName;
		this.jiSuanFangShi = jiSuanFangShi;
		this.beiZhu = beiZhu;
		this.jiaGe = jiaGe;
		this.quBie = quBie;
		this.tuiJian = tuiJian;
		this.xiangQing = xiangQing;
		this.zuiShengConfigValue = zuiShengConfigValue;
		this.yiBanConfigValue = yiBanConfigValue;
		this.zhongDangConfigValue = zhongDangConfigValue;
		this.gaoDangConfigValue = gaoDangConfigValue;

		this.remark = remark;
		this.configValues = configValues;

		// 获取 最小价格，最大价格，平均价格
		getPrices(jiaGe);
		// Reads min_price and max_price, so it must follow getPrices; jiaGe must be non-null or
		// getPrices throws on split.
		setJiaGeQuJian(min_price, max_price);
	}

	/**
	 * 更新模板数据
	 */
	public void updateData(DanYuan1 danyuan, KaiGuanChaZuoUtils kaiGuanChaZuoUtils,
			TaoCanEntity taoCan, List<GeXingBaoEntity> geXingBaoList) {

		if (danyuan != null) {
			priceNums = 0;
			price = 0; // 平均
			area = 0;// 面积
			counts = 0;// 数量
			// Strings that are null or shorter than 3 characters fall back to the yiBan tier, and
			// the fallback is stored, so later reads see it too.
			if (configValues == null || configValues.length() < 3) {
				configValues = yiBanConfigValue;
			}

			String[] values = configValues.split(";");

			for (String v : values) {

				// Substring test: an entry counts if jianCaiLeiXingName appears anywhere in it.
				if (v.contains(jianCaiLeiXingName)) {

					String[] danxangValues = v.split(":");
					if (danxangValues.length == 3) {// 单元项
						String buwei = danxangValues[0];
						String jiancai = danxangValues[1];
						String danjia = danxangValues[2];
						// Looks up a total keyed by jiancai and danjia concatenated and overwrites
						// priceNums instead of adding to it. Area 1 makes the final average equal
						// that total, and a missing key gives 0.
						if (v.contains("开关插座") && kaiGuanChaZuoUtils != null
								&& kaiGuanChaZuoUtils.pinPaiXiLieZongJiaMap != null) {

							String pinpai_xilie = jiancai + danjia;
							Integer zongJia = kaiGuanChaZuoUtils.pinPaiXiLieZongJiaMap
									.get(pinpai_xilie);
							if (zongJia == null) {
								priceNums = 0;
								area = 0;
							} else {
								priceNums = zongJia;
								area = 1;
							}

						} else if (v.contains("光源") || v.contains("筒射灯")) {
							int I_danjia = getIntFromString(danjia);
							int temp_area = (int) (danyuan
									.getValueWithBuWei(buwei));

							// The count is the middle field of the whole configValues split on
							// ':'. Any other field count, or a non-numeric middle field, resets
							// both totals to 0.
							String[] danwei_jincai_shulang = configValues
									.split(":");
							if (danwei_jincai_shulang != null
									&& danwei_jincai_shulang.length == 3) {
								try {
									priceNums += I_danjia
											* (Integer
													.valueOf(danwei_jincai_shulang[1]));
									area += temp_area;
								} catch (Exception e) {
									priceNums = 0;
									area = 0;
								}

							} else {
								priceNums = 0;
								area = 0;
							}

						} else if (v.contains("施工费")) {
							if (taoCan != null && geXingBaoList != null) {
								priceNums = GeXingBaoJiJia.geXingBaoJiJia(
										danyuan, danyuan.getJianZhuMianJi(),
										taoCan.getGeXingBao(), geXingBaoList,
										null);
								if (priceNums < 0) {
									priceNums = 0;
								}
								priceNums = priceNums
										+ taoCan.getIntOfJiJia()
										* danyuan.getJianZhuMianJi();

								price = taoCan.getIntOfJiJia();// 获取系统套餐计价
								area = danyuan.getJianZhuMianJi();// 面积

							}
							return;
						} else {

							// Adds unit price times the area danyuan gives for that buwei; a
							// non-numeric danjia counts as 0. Example: "80" with area 12.5 adds
							// 1000 to priceNums and 12.5 to area.
							int I_danjia = getIntFromString(danjia);
							float temp_area = danyuan.getValueWithBuWei(buwei);

							priceNums = priceNums + I_danjia * temp_area;
							area = area + temp_area;

						}

					}

				}
			}

			// Areas within 0.1 of zero give price 0 instead of dividing; otherwise price is the
			// average, e.g. 1000 / 12.5 = 80.
			if (area < 0.1f && area > -0.1f) {
				price = 0;
			} else {
				price = priceNums / area;

			}

		}
	}

	/**
	 * dangWei is stored even for values outside 0 to 4, while configValues then keeps its old
	 * string.
	 */
	public void changeDangWei(int dangwei_selected) {
		dangWei = dangwei_selected;
		switch (dangwei_selected) {

		case 0:
			configValues = zuiShengConfigValue;
			break;
		case 1:
			configValues = yiBanConfigValue;
			break;
		case 2:
			configValues = zhongDangConfigValue;
			break;
		case 3:
			configValues = gaoDangConfigValue;
			break;
		case 4:

			configValues = userConfigValues;

			break;

		default:
			break;
		}
	}

	/**
	 * 解析模板
	 */
	public ArrayList<ArrayList<String>> analyseConfigValues() {
		// Returns null only when configValues is null. Otherwise it returns one list per ';' entry
		// holding its ':' fields, with trailing empty fields dropped by split.
		ArrayList<ArrayList<String>> cfValues = null;
		if (configValues == null) {
			cfValues = null;
		} else {
			cfValues = new ArrayList<ArrayList<String>>();

			String[] xangs = configValues.split(";");
			for (String xs : xangs) {

				ArrayList<String> xsList = new ArrayList<String>();

				String[] xang = xs.split(":");
				for (String x : xang) {
					xsList.add(x);
				}
				cfValues.add(xsList);
			}

		}

		return cfValues;
	}

	/**
	 * 把同名建材的配置信息更新进来
	 * 
	 * @param config
	 */
	public void updateLayoutConfigInfo(LayoutConfig config) {

		// Needs a non-null config, and the names must match exactly. configValues is not touched,
		// so the new tier strings take effect only after changeDangWei.
		if (config.getJianCaiNames().equals(jianCaiLeiXingName)) {
			this.parName = config.getParName();

			zuiShengConfigValue = config.getZuiShengConfigValue();
			yiBanConfigValue = config.getYiBanConfigValue();
			zhongDangConfigValue = config.getZhongDangConfigValue();
			gaoDangConfigValue = config.getGaoDangConfigValue();
			
			if (parName.contains("(合成)")) {
				isHeCheng = true;
				
				int end = parName.indexOf("(合成)");
				parName =  parName.substring(0, end);
			
			}
		}
	}

	/**
	 * Returns 0 for null or non-numeric input, after printing the stack trace.
	 */
	private int getIntFromString(String v) {
		int rV = 0;

		try {
			rV = Integer.valueOf(v);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rV;
	}

	/**
	 * 设置 价格区间
	 */
	private void setJiaGeQuJian(float minV, float maxV) {
		// Leaves jiaGeQuJian null for a nonpositive min or a max below min.
		if (minV <= 0 || maxV < minV)
			return;

		// Integer division: a range smaller than JiaGeQuJianMaxNums gives step 0, and no grid is
		// built.
		jianGe = ((int) (maxV - minV)) / ConstantConfig.JiaGeQuJianMaxNums;

		if (jianGe > 0) {
			// Steps from 1 to 10 become 10. Larger steps round to one significant digit, e.g. 1234
			// becomes 1000 (remainder 234 < 500) and 37 becomes 40 (remainder 7 ≥ 5).
			if (jianGe <= 10) {
				jianGe = 10;
			} else {

				// 四舍五入
				String jianGeStr = String.valueOf(jianGe);
				int length = jianGeStr.length();
				int pow10 = (int) Math.pow(10, length - 1);
				int pow5 = (int) Math.pow(10, length - 2);

				int leadingDigit = jianGe / pow10;
				int rem = jianGe % pow10;
				if (rem < pow5 * 5) {
					jianGe = leadingDigit * pow10;
				} else {
					jianGe = (leadingDigit + 1) * pow10;
				}

			}
			int i = 1;

			float x = minV / jianGe;
			// j is min / jianGe rounded, plus one, so the first grid point lies above min.
			// Example: min 230 and step 100 give j = 3 and a first point of 300.
			int j = (int) (x + 0.5 + 1);

			int gridPoint = (int) minV;
			// Stops after JiaGeQuJianMaxNums steps or once a point reaches max. With min 230, max
			// 520 and step 100, the points 400, 500 and 600 are tried and i ends at 4.
			while (i <= ConstantConfig.JiaGeQuJianMaxNums && gridPoint < maxV) {
				gridPoint = jianGe * (j + i);
				i++;
			}
			// The extra slot holds max; in the example the array becomes 0, 230, 300, 400, 500,
			// 520.
			i++;
			if (i >= 2) {

				jiaGeQuJian = new String[i + 1];
				jiaGeQuJian[0] = "0";
				jiaGeQuJian[1] = String.valueOf((int) minV);

				for (int k = 2; k < i; k++) {
					jiaGeQuJian[k] = String
							.valueOf(jianGe * (j + k - 2));
				}
				jiaGeQuJian[i] = String.valueOf((int) maxV);
			}

		}

	}

	/**
	 * One part: its bounds give low and high. Two parts: each part's midpoint gives low and high,
	 * middle is their mean, and the outer bounds give min and max; "100~200,300~500" gives 150,
	 * 400, 275, 100 and 500. Beyond two parts, only the first three are used.
	 */
	private void getPrices(String str) {
		String[] priceSubStr = str.split(",");
		float[] priceQuJian = null;
		if (priceSubStr.length == 1) {
			priceQuJian = getPriceQuJian(priceSubStr[0]);
			price_low = priceQuJian[0];
			price_middle = priceQuJian[2];
			price_hight = priceQuJian[1];

			min_price = priceQuJian[0];
			max_price = priceQuJian[1];

		} else if (priceSubStr.length == 2) {

			priceQuJian = getPriceQuJian(priceSubStr[0]);
			price_low = priceQuJian[2];
			min_price = priceQuJian[0];

			priceQuJian = getPriceQuJian(priceSubStr[1]);

			price_hight = priceQuJian[2];
			max_price = priceQuJian[1];
			price_middle = (price_low + price_hight) / 2.00f;

		} else {
			priceQuJian = getPriceQuJian(priceSubStr[0]);
			price_low = priceQuJian[2];
			min_price = priceQuJian[0];
			priceQuJian = getPriceQuJian(priceSubStr[1]);
			price_middle = priceQuJian[2];
			priceQuJian = getPriceQuJian(priceSubStr[2]);
			price_hight = priceQuJian[2];
			max_price = priceQuJian[1];
		}

	}

	/**
	 * 获取价格区间
	 * 
	 * @param qujianStr
	 * @return
	 */
	private float[] getPriceQuJian(String qujianStr) {
		// Returns {lower, upper, midpoint}, and a single value fills all three slots. More than
		// two '~' parts, or a parse failure, leaves zeros from the failing slot onward.
		float[] priceQuJian = { 0, 0, 0 };
		String[] qujians = qujianStr.split("~");
		if (qujians.length == 1) {
			try {

				// Non-digits are stripped first, so "100元" parses as 100, but "12.5" becomes 125.
				priceQuJian[0] = (Float.valueOf(filterUnNumber(qujians[0])));
				priceQuJian[1] = priceQuJian[0];
				priceQuJian[2] = priceQuJian[0];

			} catch (Exception e) {
			}
		} else if (qujians.length == 2) {
			try {

				priceQuJian[0] = (Float.valueOf(filterUnNumber(qujians[0])));
				priceQuJian[1] = (Float.valueOf(filterUnNumber(qujians[1])));

				priceQuJian[2] = (priceQuJian[0] + priceQuJian[1]) / 2.00f;

			} catch (Exception e) {

			}
		}

		return priceQuJian;
	}

	/**
	 * 过滤掉非数字字符串
	 */
	private String filterUnNumber(String str) {
		// Keeps the characters for which Character.isDigit is true and drops signs and decimal
		// points.
		String digits = "";
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)))
				digits += str.charAt(i);
		}
		return digits;
	}

	public boolean isHeCheng() {
		return isHeCheng;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getMuLuId() {
		return muLuId;
	}

	public void setMuLuId(int muLuId) {
		this.muLuId = muLuId;
	}

	public String getMuLuName() {
		return muLuName;
	}

	public void setMuLuName(String muLuName) {
		this.muLuName = muLuName;
	}

	public String getPinPaiLeiXin() {
		return PinPaiLeiXin;
	}

	public void setPinPaiLeiXin(String pinPaiLeiXin) {
		PinPaiLeiXin = pinPaiLeiXin;
	}

	public String getJianCaiLeiXingName() {
		return jianCaiLeiXingName;
	}

	public void setJianCaiLeiXingName(String jianCaiLeiXingName) {
		this.jianCaiLeiXingName = jianCaiLeiXingName;
	}

	public String getJiSuanFangShi() {
		return jiSuanFangShi;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	public String getXiangQing() {
		return xiangQing;
	}

	public void setXiangQing(String xiangQing) {
		this.xiangQing = xiangQing;
	}

	public String getConfigValues() {
		return configValues;
	}

	public String getParName() {
		return parName;
	}

	public void setParName(String parName) {
		this.parName = parName;
	}

	public float getPriceNums() {
		return priceNums;
	}

	public void setPriceNums(float priceNums) {
		this.priceNums = priceNums;
	}

	public float getPrice() {
		return price;
	}

	public String[] getJiaGeQuJian() {
		return jiaGeQuJian;
	}

	public int getJianGe() {
		return jianGe;
	}

	public float getPrice_low() {
		return price_low;
	}

	public void setPrice_low(float price_low) {
		this.price_low = price_low;
	}

	public float getPrice_middle() {
		return price_middle;
	}

	public void setPrice_middle(float price_middle) {
		this.price_middle = price_middle;
	}

	public float getPrice_hight() {
		return price_hight;
	}

	public void setPrice_hight(float price_hight) {
		this.price_hight = price_hight;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getCounts() {
		return counts;
	}

	public void setCounts(int counts) {
		this.counts = counts;
	}

	public float getArea() {
		return area;
	}

	public void setArea(float area) {
		this.area = area;
	}

	public String getJiaGe() {
		return jiaGe;
	}

	public void setJiaGe(String jiaGe) {
		this.jiaGe = jiaGe;
	}

	public String getQuBie() {
		return quBie;
	}

	public void setQuBie(String quBie) {
		this.quBie = quBie;
	}

	public String getTuiJian() {
		return tuiJian;
	}

	public void setTuiJian(String tuiJian) {
		this.tuiJian = tuiJian;
	}

	public String getZuiShengConfigValue() {
		return zuiShengConfigValue;
	}

	public void setZuiShengConfigValue(String zuiShengConfigValue) {
		this.zuiShengConfigValue = zuiShengConfigValue;
	}

	public String getYiBanConfigValue() {
		return yiBanConfigValue;
	}

	public void setYiBanConfigValue(String yiBanConfigValue) {
		this.yiBanConfigValue = yiBanConfigValue;
	}

	public String getZhongDangConfigValue() {
		return zhongDangConfigValue;
	}

	public void setZhongDangConfigValue(String zhongDangConfigValue) {
		this.zhongDangConfigValue = zhongDangConfigValue;
	}

	public String getGaoDangConfigValue() {
		return gaoDangConfigValue;
	}

	public void setGaoDangConfigValue(String gaoDangConfigValue) {
		this.gaoDangConfigValue = gaoDangConfigValue;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public float getMin_price() {
		return min_price;
	}

	public void setMin_price(float min_price) {
		this.min_price = min_price;
	}

	public float getMax_price() {
		return max_price;
	}

	public void setMax_price(float max_price) {
		this.max_price = max_price;
	}

	public String getUserConfigValues() {
		return userConfigValues;
	}

	/**
	 * Works like changeDangWei(4) after storing the string: the string becomes current and the
	 * tier is set to 4.
	 */
	public void setUserConfigValues(String userConfigValues) {
		this.userConfigValues = userConfigValues;
		this.configValues = userConfigValues;
		this.dangWei = 4;
	}

}
