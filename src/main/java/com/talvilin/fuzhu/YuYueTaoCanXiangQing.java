/*
 * A parcelable row model for a package detail list, where layoutType picks how a row is shown.
 * utils parses a tagged package text and a map of upgrade items into an ordered row list. The
 * sequence is section title rows, then item rows, then one type-3 row, then upgrade rows and a
 * closing row. The Parcel read and write order of the six fields must match.
 */
package com.talvilin.fuzhu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约套餐详情实体bean
 *
 */
public class YuYueTaoCanXiangQing implements Parcelable {
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so the two methods must
	 * change together.
	 */
	public static final Parcelable.Creator<YuYueTaoCanXiangQing> CREATOR = new Parcelable.Creator<YuYueTaoCanXiangQing>() {  
		  
		public YuYueTaoCanXiangQing createFromParcel(Parcel source) {  
		    YuYueTaoCanXiangQing app = new YuYueTaoCanXiangQing();  
		    app.layoutType = source.readInt();
		    app.taoCanTitle = source.readString();
		    app.taoCanSmallTitle = source.readString();
		    app.xiangMu = source.readString();
		    app.danJia = source.readString();
		    app.beiZhu = source.readString();
		    return app;  
		}  
		  
		public YuYueTaoCanXiangQing[] newArray(int size) {  
		    return new YuYueTaoCanXiangQing[size];  
		}  
	}; 
	
    public int layoutType=1;//1：标题小标题显示，2：项目单价备注显示，3：显示一个文本，4：项目备注显示
    public String taoCanTitle="";
    public String taoCanSmallTitle="";
    public String xiangMu="";
    public String danJia="";
    public String beiZhu="";//备注
    
    public YuYueTaoCanXiangQing(){}
    
    public YuYueTaoCanXiangQing(
    		int layoutType, 
    		String taoCanTitle, 
    		String taoCanSmallTitle, 
    		String xiangMu, 
    		String danJia, 
    		String beiZhu){
    	this.layoutType = layoutType;
        this.taoCanTitle = taoCanTitle;
        this.taoCanSmallTitle = taoCanSmallTitle;
        this.xiangMu = xiangMu;
        this.danJia = danJia;
        this.beiZhu = beiZhu;
    }

	/**
	 * Returns null when the map is null; otherwise taoCanContext must be non-null. Text before the
	 * first "<施工部位>" is ignored. In each section, the text before "<施工项目>" becomes a type-1 row
	 * only if it is exactly "title;subtitle". Each item part becomes a type-2 row with three
	 * fields or a type-4 row with two; other field counts are dropped.
	 * "<施工部位>A;B<施工项目>C;D;E<施工项目>F;G" yields (1: A, B), (2: C, D, E) and (4: F, G).
	 */
	public static List<YuYueTaoCanXiangQing> utils(String taoCanContext, Map<String, String> geXingBaoMap) {
		List<YuYueTaoCanXiangQing> xiangQingList = null;
		if(geXingBaoMap == null){
			
		}else{
			xiangQingList = new ArrayList<YuYueTaoCanXiangQing>();
			String[] buWeiContext = taoCanContext.split("<施工部位>");
			for(int i = 1; i<buWeiContext.length; i++){
				String[] context = buWeiContext[i].split("<施工项目>");
				for(int j = 0;j < context.length; j++){
					if(j==0){
						String[] titles = context[j].split(";");
						if(titles.length == 2){
							YuYueTaoCanXiangQing xq = new YuYueTaoCanXiangQing(1, 
									titles[0],
									titles[1],
						    		"", 
						    		"", 
						    		"");
							xiangQingList.add(xq);
						}
					}else{
						// String.split drops trailing empty strings, so "C;D;" has two parts and
						// becomes a type-4 row.
						String[] subContext = context[j].split(";");
						if(subContext.length == 3){
							YuYueTaoCanXiangQing xq = new YuYueTaoCanXiangQing(2, 
									"",
									"",
						    		subContext[0], 
						    		subContext[1], 
						    		subContext[2]);
							xiangQingList.add(xq);
						}else if(subContext.length == 2){
							YuYueTaoCanXiangQing xq = new YuYueTaoCanXiangQing(4, 
									"",
									"",
						    		subContext[0], 
						    		"", 
						    		subContext[1]);
							xiangQingList.add(xq);
						}
					}
				}
			}
			// A blank type-3 row always follows the parsed sections, even when none matched.
			YuYueTaoCanXiangQing xq = new YuYueTaoCanXiangQing(3, 
					"",
					"",
		    		"", 
		    		"", 
		    		"");
			xiangQingList.add(xq);
			// Each map value of the form "a;b;c" becomes a type-2 row named by its key. Its price
			// is a and b concatenated and its note is c; values with other field counts are
			// skipped. Rows follow the map's iteration order, and a blank type-2 row closes the
			// list. An empty map instead adds a single "无升级项目" row.
			if(geXingBaoMap.size() > 0){
				for (String geXingBaoName : geXingBaoMap.keySet()) {
					String value = geXingBaoMap.get(geXingBaoName);
					String[] values = value.split(";");
					if(values.length == 3){
						YuYueTaoCanXiangQing xq1 = new YuYueTaoCanXiangQing(2, 
								"",
								"",
					    		geXingBaoName, 
					    		values[0] + values[1], 
					    		values[2]);
						xiangQingList.add(xq1);
					}
				}
				YuYueTaoCanXiangQing xq1 = new YuYueTaoCanXiangQing(2, 
						"",
						"",
			    		"", 
			    		"", 
			    		"");
				xiangQingList.add(xq1);
			}else{
				YuYueTaoCanXiangQing xq1 = new YuYueTaoCanXiangQing(2, 
						"",
						"",
			    		"无升级项目", 
			    		"", 
			    		"");
				xiangQingList.add(xq1);
			}
		}
		return xiangQingList;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes the fields in the order CREATOR reads them back.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flag) {  
		
		parcel.writeInt(layoutType);
		parcel.writeString(taoCanTitle);
		parcel.writeString(taoCanSmallTitle);
		parcel.writeString(xiangMu);
		parcel.writeString(danJia);
		parcel.writeString(beiZhu);
	}
	
	public int getLayoutType() {
		return layoutType;
	}

	public void setLayoutType(int layoutType) {
		this.layoutType = layoutType;
	}

	public String getTaoCanTitle() {
		return taoCanTitle;
	}

	public void setTaoCanTitle(String taoCanTitle) {
		this.taoCanTitle = taoCanTitle;
	}

	public String getTaoCanSmallTitle() {
		return taoCanSmallTitle;
	}

	public void setTaoCanSmallTitle(String taoCanSmallTitle) {
		this.taoCanSmallTitle = taoCanSmallTitle;
	}

	public String getXiangMu() {
		return xiangMu;
	}

	public void setXiangMu(String xiangMu) {
		this.xiangMu = xiangMu;
	}

	public String getDanJia() {
		return danJia;
	}

	public void setDanJia(String danJia) {
		this.danJia = danJia;
	}

	public String getBeiZhu() {
		return beiZhu;
	}

	public void setBeiZhu(String beiZhu) {
		this.beiZhu = beiZhu;
	}

	
}
