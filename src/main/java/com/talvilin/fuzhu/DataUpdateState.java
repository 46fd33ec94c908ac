/*
 * Tracks the load progress of each piece of data as an int counter on one shared scale, and
 * answers per-page questions by combining the counters each page needs. Three checks per page read
 * the scale: 10 or more means values are present, exactly 20 means everything is newest, and below
 * 0 or 12 and up means loading has ended. The setLoadingState_ methods mark a counter as loading
 * by stepping 0 to 1 or 10 to 11. This class never assigns 12, 20 or negative values, so those can
 * only come from direct writes to the public fields.
 */
package com.talvilin.fuzhu;

import android.util.Log;

/**
 * 各页面必要数据的加载状态。
 */
public class DataUpdateState {
    /**
     * Every counter starts at 0, which every check reads as no values and not finished.
     * appConfigs_state, addUser_state, danYuan_state and version_state appear in no check here;
     * fragment_yusuan reads danYuan_state directly and compares it with 10.
     */
    public  int yuSuanMoBan_state=0;
    public  int layoutConfig_state=0;
    public  int pinPaiPaiHangBang_state=0;
    public  int appConfigs_state=0;
    public  int pinPaiHuoDong_state=0;
    public  int youHuiHuoDong_state=0;

    public  int taoCanList_state=0;
    public  int geXingBaoList_state=0;
    public  int taoCanInfo_state=0;
    public  int danYuan_state=0;

    public  int gongZhang_state=0;
    public  int lingGan_state=0;
    public  int CustomLingGan_state=0;


    public  int user_state=0;
    public  int addUser_state=0;
    public  int wishList_state=0;
    public  int version_state=0;


    //=====可查看taoCanInfo个页面几个个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean isMustDataHasValues_taoCanInfo()
    {
        return (taoCanInfo_state>=10);
    }

    //=====可查看taoCanInfo个页面几个个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_taoCanInfo()
    {
        return (taoCanInfo_state==20);
    }

    //=====可查看taoCanInfo个页面几个个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_taoCanInfo()
    {
        // Values from 1 to 11 count as not finished: 11 has values but has not ended, 12 has
        // ended, and -1 has ended without values.
        return (taoCanInfo_state<0 || taoCanInfo_state>=12);
    }


    //=====可查看taoCan个页面几个个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean isMustDataHasValues_taoCan()
    {
        return (taoCanList_state>=10 && geXingBaoList_state>=10 );
    }

    //=====可查看taoCan个页面几个个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_taoCan()
    {
        return (taoCanList_state==20 && geXingBaoList_state==20 );
    }

    //=====可查看taoCan个页面几个个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_taoCan()
    {
        return ((taoCanList_state<0 || taoCanList_state>=12) && (geXingBaoList_state<0 || geXingBaoList_state>=12) );
    }

    //=====可查看YuSuan页面几个个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean  isMustDataHasValues_yuSuan()
    {
        // Worked case: with yuSuanMoBan at 20, layoutConfig at 11 and the other three at 20, this
        // returns true, allDataIsNewest_yuSuan returns false, and isMustDataEndLoad_yuSuan returns
        // false because 11 is neither below 0 nor 12 or more.
        return (yuSuanMoBan_state>=10 && layoutConfig_state>=10 && pinPaiPaiHangBang_state>=10 && taoCanList_state>=10 && geXingBaoList_state>=10);
    }

    //=====可查看YuSuan页面几个个必要数据是否全部都从服务器获得到最新值，没有产生任何错误情况
     public boolean allDataIsNewest_yuSuan()
     {
         return (yuSuanMoBan_state==20 && layoutConfig_state==20 && pinPaiPaiHangBang_state==20 && taoCanList_state==20 && geXingBaoList_state==20);
     }

    //=====可查看YuSuan页面几个个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_yuSuan()
    {
        // A single counter stuck at 1 or 11 keeps this false even if every other counter has
        // failed or finished.
        return ((yuSuanMoBan_state<0 || yuSuanMoBan_state>=12) && (layoutConfig_state<0 || layoutConfig_state>=12) && (pinPaiPaiHangBang_state<0 || pinPaiPaiHangBang_state>=12) && (taoCanList_state<0 || taoCanList_state>=12) && (geXingBaoList_state<0 || geXingBaoList_state>=12));
    }



    //=====可查看gongZhang页面几个个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean  isMustDataHasValues_gongZhang()
    {
        return (gongZhang_state>=10 );
    }

    //=====可查看gongZhang页面几个个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_gongZhang()
    {
        return (gongZhang_state==20 );
    }

    //=====可查看gongZhang页面几个个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_gongZhang()
    {
        return (gongZhang_state<0 || gongZhang_state>=12);
    }




    //=====可查看lingGan页面几个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean  isMustDataHasValues_lingGan()
    {
        return (lingGan_state>=10 && CustomLingGan_state>=10 && taoCanList_state>=10 && geXingBaoList_state>=10 );
    }

    //=====可查看lingGan页面几个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_lingGan()
    {
        // Only the two lingGan counters are compared with 20; taoCanList and geXingBaoList,
        // required by the other two lingGan checks, have no effect here.
        return (lingGan_state==20 && CustomLingGan_state==20);
    }

    //=====可查看lingGan页面几个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_lingGan()
    {
        return ((lingGan_state<0 || lingGan_state>=12) && (CustomLingGan_state<0 || CustomLingGan_state>=12) && (taoCanList_state<0 || taoCanList_state>=12) && (geXingBaoList_state<0 || geXingBaoList_state>=12) );
    }


    //=====可查看jianCai页面几个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean  isMustDataHasValues_jianCai()
    {
        // Each jianCai check logs all three counters on every call, so polling these methods
        // writes one log line per poll.
        Log.v("DataUpdateState", "isMustDataHasValues_jianCai pinPaiPaiHangBang: "+pinPaiPaiHangBang_state+" pinPaiHuoDong_state :"+pinPaiHuoDong_state+" youHuiHuoDong_state: "+youHuiHuoDong_state);
        return (pinPaiPaiHangBang_state>=10 && pinPaiHuoDong_state>=10 && youHuiHuoDong_state>=10);
    }

    //=====可查看jianCai页面几个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_jianCai()
    {
        Log.v("DataUpdateState", "allDataIsNewest_jianCai pinPaiPaiHangBang: "+pinPaiPaiHangBang_state+" pinPaiHuoDong_state :"+pinPaiHuoDong_state+" youHuiHuoDong_state: "+youHuiHuoDong_state);
        return  (pinPaiPaiHangBang_state==20 && pinPaiHuoDong_state==20 && youHuiHuoDong_state==20);

    }

    //=====可查看jianCai页面几个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_jianCai()
    {
        Log.v("DataUpdateState", "isMustDataEndLoad_jianCai pinPaiPaiHangBang: "+pinPaiPaiHangBang_state+" pinPaiHuoDong_state :"+pinPaiHuoDong_state+" youHuiHuoDong_state: "+youHuiHuoDong_state);

        return ( (pinPaiPaiHangBang_state<0 || pinPaiPaiHangBang_state>=12) && (pinPaiHuoDong_state<0 || pinPaiHuoDong_state>=12) && (youHuiHuoDong_state<0 || youHuiHuoDong_state>=12));
    }





    //=====可查看MyWish个页面几个个必要数据是否异常加载完毕，包括产生错误（如服务器或数据库）的情况
    public boolean isMustDataHasValues_wishList()
    {
    	// Either counter alone at 10 or more is enough here, while the newest and finished checks
    	// below need both.
    	return  (wishList_state>=10 || user_state>=10);
    }

    //=====可查看MyWish个页面几个个必要数据是否全部都从服务器获得到最新值,没有产生任何错误情况
    public boolean allDataIsNewest_wishList()
    {
    	return  (wishList_state==20 && user_state==20);               
    }

    //=====可查看MyWish个页面几个个必要数据是否都已加载完毕，不管有没有值，也不管有没有错误
    public boolean isMustDataEndLoad_wishList()
    {
    	return  ((wishList_state<0 || wishList_state>=12) && (user_state<0 || user_state>=12) );               
    }

    //状态值为0或10时才加1，进入加载中状态
    public void setLoadingState_appConfigs()
    {
    	// Guards against double-stepping: a second call at 1 or 11 leaves the counter unchanged
    	// instead of reaching 2 or 12, and 12 would read as finished. A counter at 12 or more or
    	// below 0 stays as it is, so this method never marks a finished load as loading again.
    	if(appConfigs_state==0 || appConfigs_state==10)
    		appConfigs_state+=1;
    }
    public void setLoadingState_version()
    {
    	if(version_state==0 || version_state==10)
    		version_state+=1;
    }
    public void setLoadingState_wishList()
    {
    	if(wishList_state==0 || wishList_state==10)
    		wishList_state+=1;
    }
    public void setLoadingState_addUser()
    {
    	if(addUser_state==0 || addUser_state==10)
    		addUser_state+=1;
    }
    public void setLoadingState_user()
    {
    	if(user_state==0 || user_state==10)
    		user_state+=1;
    }
    
    public void setLoadingState_lingGan()
    {   
    	if(lingGan_state==0 || lingGan_state==10)
    		lingGan_state+=1;
    }
    public void setLoadingState_customLingGan()
    {   
    	if(CustomLingGan_state==0 || CustomLingGan_state==10)
    		CustomLingGan_state+=1;
    }
    
    public void setLoadingState_gongZhang()
    {   
    	if(gongZhang_state==0 || gongZhang_state==10)
    		gongZhang_state+=1;
    }
    /**
     * Uses the same 0 and 10 guard as the others; for example, 10 becomes 11, so values are still
     * reported as present but the load no longer counts as ended.
     */
    public void setLoadingState_danYuan()
    {    	 
            if(danYuan_state==0 || danYuan_state==10)
            	danYuan_state+=1;     	
     	 
    }
    public void setLoadingState_pinPaiPaiHangBang()
    {
    	if(pinPaiPaiHangBang_state==0 || pinPaiPaiHangBang_state==10)
    		pinPaiPaiHangBang_state+=1;
    }
    public void setLoadingState_layoutConfig()
    {
    	if(layoutConfig_state==0 || layoutConfig_state==10)
    		layoutConfig_state+=1;
    }
    public void setLoadingState_yuSuanMoBan()
    {
    	if(yuSuanMoBan_state==0 || yuSuanMoBan_state==10)
    		yuSuanMoBan_state+=1;
    }
    public void setLoadingState_pinPaiHuoDong()
    {   
    	if(pinPaiHuoDong_state==0 || pinPaiHuoDong_state==10)
    		pinPaiHuoDong_state+=1;
    }
    public void setLoadingState_youHuiHuoDong()
    {    	 
            if(youHuiHuoDong_state==0 || youHuiHuoDong_state==10)
            	youHuiHuoDong_state+=1;     	 
    }

    public void setLoadingState_taoCan()
    {
            if(taoCanList_state==0 || taoCanList_state==10)
            	taoCanList_state+=1;
    }

    public void setLoadingState_geXingBao()
    {
            if(geXingBaoList_state==0 || geXingBaoList_state==10)
            	geXingBaoList_state+=1;
    }

    /**
     * taoCanInfo_state alone drives all three taoCanInfo checks; after this step it reads as not
     * finished until something sets it to 12 or more or below 0.
     */
    public void setLoadingState_taoCanInfo()
    {
            if(taoCanInfo_state==0 || taoCanInfo_state==10)
            	taoCanInfo_state+=1;
    }

}
