/*
 * Prices a set of optional packages for one unit. geXingBaoContext holds ';'-separated entries of
 * the form a:b:c:d. Each entry's unit price comes from countB. Its quantity comes from countC
 * (from the area, when no DanYuan1 is given) or from countD (from the DanYuan1). The
 * price-times-quantity products are summed, and a map passed in is refilled with one line per
 * priced package.
 */
package com.talvilin.fuzhu;

import com.talvilin.vo.DanYuan1;
import com.talvilin.vo.GeXingBaoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeXingBaoJiJia {
	/**
	 * Returns -1 when the entity list is null or empty; otherwise the sum starts at 0. An entry
	 * that does not split into exactly four parts, or whose price or quantity comes back negative,
	 * is skipped rather than failing the whole sum.
	 */
	public static float geXingBaoJiJia(DanYuan1 danYuan,float mianJi,String geXingBaoContext,
			List<GeXingBaoEntity> geXingBaoList,Map<String,String> geXingBaoSplitMap){
		float geXingBaoJiJia=-1;
		if(geXingBaoList==null||geXingBaoList.size()<1){
		}else{
			if(geXingBaoSplitMap!=null){
				geXingBaoSplitMap.clear();
			}
			Map<String, GeXingBaoEntity> geXingBaoMap = new HashMap<String, GeXingBaoEntity>();
			for(GeXingBaoEntity gxb : geXingBaoList){
				// A name that appears twice in the list keeps the later entity.
				geXingBaoMap.put(gxb.getName(), gxb);
			}
			geXingBaoJiJia=0;//格式：a:b:c:d
			String[] geXingBaos = geXingBaoContext.split(";");
			for(String s : geXingBaos){
				String[] fenjies = s.split(":");
				if(fenjies!=null&&fenjies.length==4){
					//获取单价：
					float b = countB(fenjies[0], fenjies[1], geXingBaoMap);
					if(b<0){
						continue;
					}
					String[] danwei = fenjies[1].split("%");
					if(danYuan==null){
						float c=countC(fenjies[2],mianJi);
						if(c<0){
							continue;
						}
						geXingBaoJiJia+=b*c;
						// The split map gets the quantity rounded to one decimal, while the total
						// above used the unrounded value; e.g. c=3.46 gives round(34.6)=35, stored
						// as 3.5. The line is written only when part b has exactly one '%' and the
						// rounded quantity is positive.
						if(geXingBaoSplitMap!=null&&danwei.length==2){
							c = Math.round(c*10)/10f;
							if(c>0){
								geXingBaoSplitMap.put(fenjies[0], b+";"+danwei[1]+";"+c); //格式：个性包名称：单价;单位;数量
							}
						}
					}else{
						float d = countD(fenjies[3], danYuan);
						if(d<0){
							continue;
						}
						geXingBaoJiJia+=b*d;
						if(geXingBaoSplitMap!=null&&danwei.length==2){
							d = Math.round(d*10)/10f;
							if(d>0){
								geXingBaoSplitMap.put(fenjies[0], b+";"+danwei[1]+";"+d); //格式：个性包名称：单价;单位;数量
							}
						}
					}
				}
			}
		}
		return geXingBaoJiJia;
	}
	/**
	 * An entity price for the name in part a wins. Only when no entity has that name is the number
	 * before '%' in part b parsed, and any failure leaves -1.
	 */
	private static float countB(String aString,String bString,Map<String, GeXingBaoEntity> geXingBaoMap){
		float b=-1;
		if(aString==null||bString==null||geXingBaoMap==null||geXingBaoMap.size()<1){
		}else{
			GeXingBaoEntity gxb = geXingBaoMap.get(aString);
			if(gxb!=null){
				b = gxb.getPrice();
			}else{
				String[] danJiaString = bString.split("%");
				if(danJiaString==null||danJiaString.length!=2){
				}else{
					try {
						b = Float.valueOf(danJiaString[0]);
					} catch (Exception e) {
					}
				}
			}
		}
		return b;
	}
	private static float countC(String cString,float mianJi){
		float c =-1;
		if(cString==null){
		}else{
			if(cString.contains("<常量>")){
				String k=cString.substring("<常量>".length());
				try {
					c=Float.valueOf(k);
				} catch (Exception e) {
				}
			}else if(cString.contains("<公式>建筑面积")){
				// The whole field is split on '%', so <公式>建筑面积%*%2 gives operator '*' and k=2, and
				// an area of 80 yields 160. An operator outside * / + - leaves -1.
				String[] fenJies = cString.split("%");
				if(fenJies==null||fenJies.length!=3||fenJies[1].length()!=1){
					return c;
				}
				char yunSuanFu = fenJies[1].charAt(0);
				try {
					float k=Float.valueOf(fenJies[2]);
					switch(yunSuanFu){
					case '*':
						c = mianJi*k;
						break;
					case '/':
						c = mianJi/k;
						break;
					case '+':
						c = mianJi+k;
						break;
					case '-':
						c = mianJi-k;
						break;
						default:
							break;
					}
				} catch (Exception e) {
				}
			}
		}
		return c;
	}
	private static float countD(String dString,DanYuan1 danYuan){
		float d=-1;
		if(dString==null||danYuan==null){
		}else{
			if(dString.contains("<常量>")){
				String k=dString.substring("<常量>".length());
				try {
					d=Float.valueOf(k);
				} catch (Exception e) {
				}
			}else if(dString.contains("<公式>")){
				// Unlike countC, the marker is stripped first, so part 0 is the key passed to
				// getValueWithBuWei; e.g. X%+%1 with a value of 2 for X gives 3.
				String[] fenJies = dString.substring("<公式>".length()).split("%");
				if(fenJies==null||fenJies.length!=3||fenJies[1].length()!=1){
					return d;
				}
				char yunSuanFu = fenJies[1].charAt(0);
				float bw = danYuan.getValueWithBuWei(fenJies[0]);
				try {
					float k=Float.valueOf(fenJies[2]);
					switch(yunSuanFu){
					case '*':
						d = bw*k;
						break;
					case '/':
						d = bw/k;
						break;
					case '+':
						d = bw+k;
						break;
					case '-':
						d = bw-k;
						break;
						default:
							break;
					}
				} catch (Exception e) {
				}
			}
		}
		return d;
	}
}
