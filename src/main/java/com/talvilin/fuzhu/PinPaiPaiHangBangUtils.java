/*
 * Turns a flat list of PinPai entries into a map keyed by type, sorts each group by its numeric
 * rank, and builds the list of type keys in the muLuId order of each type's first entry.
 * getPinPaiLeiXingJiaGeQuJian then renders one group as text lines: a padded name, a yen sign and
 * a price, where the price is either the whole price string or one labelled part of it. Nothing is
 * available until setPinPaiList has received a non-empty list. Until then, getSize returns 0, and
 * getPinPaiList and getPinPaiLeiXing return null.
 */
package com.talvilin.fuzhu;

import com.talvilin.vo.PinPai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌实体排行榜
 *
 */
public class PinPaiPaiHangBangUtils {
	
	/**
	 * Maps each type key to its entries in ascending rank. It stays null until setPinPaiList gets
	 * a non-empty list.
	 */
	private Map<String, List<PinPai>> pinPaiPaiHangBangMap = null;
	/**
	 * Holds the type keys in the muLuId order of the first entry seen for each type.
	 */
	private List<String> muLuList = null;
	
	public PinPaiPaiHangBangUtils(){
		
	}
	
	public int getSize(){
		int rS = 0;
		if (pinPaiPaiHangBangMap != null) {
			rS = pinPaiPaiHangBangMap.size();
		}
		return rS;
	}
	
	public List<String> getPinPaiLeiXing(){
		return muLuList;
	}
	
	/**
	 * Returns "" when either argument is null, no list has been set, or the type has no group.
	 */
	public String getPinPaiLeiXingJiaGeQuJian(String jianCaiLeiXing, String pinPaiLeiXing){
		String rT;
		if(pinPaiLeiXing == null || jianCaiLeiXing == null){
			rT = "";
		}else{
			rT = "";
			if (pinPaiPaiHangBangMap != null) {
				List<PinPai> pinpaiList = pinPaiPaiHangBangMap.get(pinPaiLeiXing);
				if(pinpaiList != null){
					for (PinPai pinpai : pinpaiList) {
						String pinpaiName = pinpai.getPinPai();
						// Dividing total bytes in the default charset by the char count gives an
						// average, and integer division truncates it. With UTF-8, "ABC" gives 3/3
						// = 1, while a name of two CJK chars gives 6/2 = 3.
						int byteNum = pinpaiName.getBytes().length;
						int charLength = pinpaiName.length();
						if(charLength == 0){
							continue;
						}else{
							byteNum = byteNum/charLength;
						}
						// Pads the name with four spaces for each char short of ten, so a 4-char
						// name gets 24 spaces. Names of ten or more chars get no padding here.
						int spaceNum = 10 - charLength;
						int i;
						for(i = 0; i<spaceNum; i++){
							pinpaiName = pinpaiName + "    ";
						}
						if(byteNum ==1){//包含英文
							int ji_ou = charLength % 2;//为0时表示偶数个英文字母
							// Adds 2n-2+(n%2) more spaces: a 3-char name gets 5 and a 4-char name
							// gets 6.
							charLength = charLength * 2 - 2 + ji_ou;
							for(i = 0; i<charLength; i++){
								pinpaiName = pinpaiName + " ";
							}
						}
						pinpaiName = "                " + pinpaiName;
						
						String jiaGeQuJian = pinpai.getJiaGeQuJian();
						// Equal arguments print the full price string. Otherwise the part after
						// "type:" up to the next ";" is printed. With "A:100-200;B:50" and type
						// "B", splitting on "B:" gives "50". If "B" occurs but "B:" does not, the
						// split has one part and the entry is skipped.
						if(jianCaiLeiXing.equals(pinPaiLeiXing)){
							rT = rT + pinpaiName + "\u00a5" +pinpai.getJiaGeQuJian() + "\n";
						}else{
							if(jiaGeQuJian.contains(jianCaiLeiXing)){
								String[] leiXingParts = jiaGeQuJian.split(jianCaiLeiXing + ":", 2);
								if(leiXingParts.length == 2){
									String[] jiaGeParts = leiXingParts[1].split(";", 2);
									rT = rT + pinpaiName + "\u00a5" + jiaGeParts[0] + "\n";
								}
							}
						}
					}
					
				}
			}
		}
		
		return rT;
	}
	
	public List<PinPai> getPinPaiList(String leixing) {
		return pinPaiPaiHangBangMap == null ? null:pinPaiPaiHangBangMap.get(leixing);
	}

	/**
	 * A null or empty list leaves the existing map and type list untouched. Otherwise both are
	 * rebuilt from scratch.
	 */
	public void setPinPaiList(List<PinPai> pinPaiList) {
		if(pinPaiList == null || pinPaiList.size() < 1){

		}else{
			if (pinPaiPaiHangBangMap != null) {
				pinPaiPaiHangBangMap.clear();
				pinPaiPaiHangBangMap = null;
			}
			pinPaiPaiHangBangMap = new HashMap<String, List<PinPai>>();
			// Collects only the first entry met for each type; it is used solely to order the type
			// keys.
			List<PinPai> firstPinPaiList = new ArrayList<PinPai>();
			for (PinPai pinpai : pinPaiList) {
				if(pinPaiPaiHangBangMap.containsKey(pinpai.getPinPaiLeiXin())){
					pinPaiPaiHangBangMap.get(pinpai.getPinPaiLeiXin()).add(pinpai);
				}else{
					List<PinPai> subPinPaiList = new ArrayList<PinPai>();
					subPinPaiList.add(pinpai);
					pinPaiPaiHangBangMap.put(pinpai.getPinPaiLeiXin(), subPinPaiList);
					firstPinPaiList.add(pinpai);
				}
			}
			for (List<PinPai> mbList : pinPaiPaiHangBangMap.values()) {
				// Sorts each group in ascending order of rank compared as integers.
				Collections.sort(mbList, new Comparator<PinPai>() {  
		         @Override  
		         public int compare(PinPai arg0, PinPai arg1) {  
		        	 return Integer.valueOf(arg0.getPaiMing()).compareTo(Integer.valueOf(arg1.getPaiMing()));  
		         }  
		     }); 
			}

			// The type order comes from the muLuId of whichever entry of that type appeared first
			// in the input.
			Collections.sort(firstPinPaiList, new Comparator<PinPai>() {  
		         @Override  
		         public int compare(PinPai arg0, PinPai arg1) {  
		        	 return Integer.valueOf(arg0.getMuLuId()).compareTo(Integer.valueOf(arg1.getMuLuId()));  
		         }  
		     }); 
			muLuList = new ArrayList<String>();
			for (PinPai pp : firstPinPaiList) {
				muLuList.add(pp.getPinPaiLeiXin());
			}
			firstPinPaiList.clear();
		}
	}
	
	
}
