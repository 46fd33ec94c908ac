/*
 * Works out a whole price for each brand series. updatePinPaiInfo parses each brand's remark into
 * per-series type prices. updateZongJiaInfo then parses a layout remark into per-position type
 * counts plus two global prices, reads how many of each position the unit has, and multiplies the
 * three per series. State lives in public fields between calls, so updatePinPaiInfo must run
 * before updateZongJiaInfo. The global prices the series parse uses are those left by the last
 * updateZongJiaInfo.
 */
package com.talvilin.fuzhu;

import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.LayoutConfig;
import com.talvilin.vo.PinPai;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KaiGuanChaZuoUtils {
	
	public Map<String,Map<String,Float>> jiSuanFangShiMap=null;//部位=》类型=》数量
	public float zongKaiKongJiaGe=0f,kongKaiDuanLuQiJiaGe=0f;
	public Map<String,String[]> pinPaiXiLieMap=null;
	public Map<String,Integer> pinPaiXiLieZongJiaMap=null;
	public Map<String,Map<String,Float>> pinPaiXiLieJiaGeMap=null;//品牌系列名=》类型=》价格
	public Map<String,Float> buWeiShuLiangMap=null;//部位名=》数量
	
	
	/**
	 * Each series result is the sum, over positions and types, of count × type price × position
	 * count, truncated to int; e.g. 客厅 with A:2, A priced 30 and a position count of 1 adds 60. A
	 * term with any lookup missing is skipped. A null remark leaves jiSuanFangShiMap from an
	 * earlier call in place.
	 */
	public void updateZongJiaInfo(LayoutConfig layoutConfig,DanYuan1 danYuan){
		if(layoutConfig==null||danYuan==null){
			return;
		}
		analyseJiSuanFangShi(layoutConfig.getRemark());//解析总价计算方式
		analyseDanYuan(danYuan);
		if(jiSuanFangShiMap==null){
			return;
		}
		pinPaiXiLieZongJiaMap=new HashMap<String,Integer>();
		Map<String,Float> leixing_jiage=null;
		Map<String,Float> leixing_shuliang=null;
		Float shuliang=null,jiage=null,buwei_shuliang=null;
		float zongJia=0;
		for(String pinpai_xilie:pinPaiXiLieJiaGeMap.keySet()){
			leixing_jiage=pinPaiXiLieJiaGeMap.get(pinpai_xilie);
			zongJia=0;
			for(String buwei:jiSuanFangShiMap.keySet()){
				leixing_shuliang=jiSuanFangShiMap.get(buwei);
				for(String leixing:leixing_shuliang.keySet()){
					shuliang=leixing_shuliang.get(leixing);
					jiage=leixing_jiage.get(leixing);
					buwei_shuliang=buWeiShuLiangMap.get(buwei);
					if(shuliang!=null&&jiage!=null&&buwei_shuliang!=null){
						zongJia+=shuliang*jiage*buwei_shuliang;
					}
				}
			}
			pinPaiXiLieZongJiaMap.put(pinpai_xilie, (int)zongJia);
		}
	}
	public void updatePinPaiInfo(List<PinPai> pinPaiList){
		pinPaiXiLieMap=new HashMap<String,String[]>();
		pinPaiXiLieJiaGeMap=new HashMap<String,Map<String,Float>>();
		for(PinPai pinpai:pinPaiList){
			analysePinPaiXiLieJiaGe(pinpai.getPinPai(),pinpai.getRemark());//解析每个系列的价格
		}
	}
	/**
	 * 解析计算方式:格式：#客厅:A:数量;B:数量#
	 * 
	 */
	private void analyseJiSuanFangShi(String remark) {
		if(remark==null){
		}else{
			jiSuanFangShiMap=new HashMap<String,Map<String, Float>>();
			String[] splitString = remark.split("#");
			for(String sub : splitString){
				if(sub.contains("全局")){
					sub = sub.substring("全局:".length());
					String[] leixings = sub.split(";");
					// The global segment is used only when it holds exactly two ';' parts. An
					// unparsable price becomes 0 through stringToFloat.
					if(leixings.length==2){
						for(String leixing : leixings){
							if(leixing.contains("空开断路器:")){
								leixing = leixing.substring("空开断路器:".length());
								kongKaiDuanLuQiJiaGe=stringToFloat(leixing);
							}else if(leixing.contains("总开控:")){
								leixing = leixing.substring("总开控:".length());
								zongKaiKongJiaGe=stringToFloat(leixing);
							}
						}
					}
				}else if(sub.contains("客厅")){//设备A:数量 设备B:数量
					analyseBuWeiJiSuanFangShi("客厅",sub);
				}else if(sub.contains("饭厅")){
					analyseBuWeiJiSuanFangShi("饭厅",sub);
				}else if(sub.contains("走廊")){
					analyseBuWeiJiSuanFangShi("走廊",sub);
				}else if(sub.contains("主卧")){
					analyseBuWeiJiSuanFangShi("主卧",sub);
				}else if(sub.contains("次卧")){
					analyseBuWeiJiSuanFangShi("次卧",sub);
				}else if(sub.contains("厨房")){
					analyseBuWeiJiSuanFangShi("厨房",sub);
				}else if(sub.contains("卫生间")){
					analyseBuWeiJiSuanFangShi("卫生间",sub);
				}else if(sub.contains("生活阳台")){
					analyseBuWeiJiSuanFangShi("生活阳台",sub);
				}else if(sub.contains("阳台")){
					analyseBuWeiJiSuanFangShi("阳台",sub);
				}
			}
		}
	}
	/**
	 * 解析每个品牌的系列的价格：记录在2个map：
	 * @param pinpai
	 * @param remark
	 */
	private void analysePinPaiXiLieJiaGe(String pinpai,String remark) {
		if(remark==null){
		}else{
			//格式：系列:名称;类型:价格;...#系列:名称;...
			String[] splitString = remark.split("#");
			// There is one slot per '#' segment; slots for segments without a series entry stay
			// null.
			String[] xilies = new String[splitString.length];
			int xilieIndex=0;
			String pinPaiXiLieName="";//保存系列名称：品牌+系列名
			for(String sub : splitString){
				Map<String,Float> leixing_jiageMap=new HashMap<String,Float>();
				String[] minSubs=sub.split(";");
				String[] leixing_jiage=null;
				float jiage=0;
				for(String minSub:minSubs){
					if(minSub.contains("系列")){
						minSub=minSub.substring("系列:".length());
						// The key is the brand name plus the series name, e.g. brand P and 系列:X
						// give PX. A segment with no series entry is stored under the latest key
						// seen, which starts as the empty string.
						pinPaiXiLieName=pinpai+minSub;
						xilies[xilieIndex++]=minSub;
					}else{//类型:价格，总开控和空开断路器价格小于1时使用全局价格
						leixing_jiage = minSub.split(":");
						if(leixing_jiage.length==2){
							jiage=stringToFloat(leixing_jiage[1]);
							// A price below 1 is replaced by the global price only for 总开控 and
							// 空开断路器. Any other type priced below 1 is left out of the map, so
							// updateZongJiaInfo skips its terms.
							if(jiage<1f){
								if(leixing_jiage[0].equals("总开控")){
									jiage=zongKaiKongJiaGe;
									leixing_jiageMap.put(leixing_jiage[0], jiage);
								}else if(leixing_jiage[0].equals("空开断路器")){
									jiage=kongKaiDuanLuQiJiaGe;
									leixing_jiageMap.put(leixing_jiage[0], jiage);
								}
							}else{
								leixing_jiageMap.put(leixing_jiage[0], jiage);
							}
						}
					}
				}
				pinPaiXiLieJiaGeMap.put(pinPaiXiLieName, leixing_jiageMap);
			}
			pinPaiXiLieMap.put(pinpai, xilies);
		}
	}
	/**
	 * 根据单元初始化部位的数量map
	 * @param danyuan
	 */
	private void analyseDanYuan(DanYuan1 danyuan){
		// 客厅, 厨房 and 主卧 always count once; the other positions take their count from the unit.
		buWeiShuLiangMap=new HashMap<String, Float>();
		buWeiShuLiangMap.put("客厅", 1f);
		buWeiShuLiangMap.put("厨房", 1f);
		buWeiShuLiangMap.put("主卧", 1f);
		buWeiShuLiangMap.put("饭厅", danyuan.getValueWithBuWei(ConstantConfig.FanTingBuWei));
		buWeiShuLiangMap.put("次卧", danyuan.getValueWithBuWei(ConstantConfig.CiWoBuWei));
		buWeiShuLiangMap.put("走廊", danyuan.getValueWithBuWei(ConstantConfig.ZoLangBuWei));
		buWeiShuLiangMap.put("衣帽间", danyuan.getValueWithBuWei(ConstantConfig.YiMaoJianBuWei));
		buWeiShuLiangMap.put("入户花园", danyuan.getValueWithBuWei(ConstantConfig.RuHuHuaYuanBuWei));
		buWeiShuLiangMap.put("阳台", danyuan.getValueWithBuWei(ConstantConfig.YanTaiBuWei));
		buWeiShuLiangMap.put("生活阳台", danyuan.getValueWithBuWei(ConstantConfig.ShengHuoYanTaiBuWei));
		buWeiShuLiangMap.put("卫生间", danyuan.getValueWithBuWei(ConstantConfig.WeiYuBuWei));
	}
	/**
	 * 根据部位的设备计算方式解析
	 * @param buwei
	 * @param buweiString
	 */
	private void analyseBuWeiJiSuanFangShi(String buwei, String buweiString) {
		Map<String, Float> deviceMap=new HashMap<String, Float>();
		// Drops the leading position name and colon by length. It then keeps each type:count pair
		// that has exactly two parts, and a count that does not parse is stored as 0.
		buweiString=buweiString.substring((buwei+":").length());
		String[] leixings = buweiString.split(";");
		for(String s:leixings){
			String[] leixing_shuliang = s.split(":");
			if(leixing_shuliang.length==2){
				deviceMap.put(leixing_shuliang[0], stringToFloat(leixing_shuliang[1]));
			}
		}
		jiSuanFangShiMap.put(buwei, deviceMap);
	}
	/**
	 * Returns 0 for null or unparsable text.
	 */
	private float stringToFloat(String v){
		float rV=0;
		try{
			rV=Float.valueOf(v);
		}catch(Exception e){
		}
		return rV;
	}
}
