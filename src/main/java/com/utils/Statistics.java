/*
 * Holds one process-wide session record: getInstance creates the single Statistics lazily, its
 * start time is stamped at creation, pages arrive through addPageStatistics, and toString joins
 * the user id, the session span and each page's text in insertion order.
 */
package com.utils;

import java.util.ArrayList;
import java.util.List;

public class Statistics {

    private static Statistics instance;

    public static Statistics getInstance() {
        if (instance == null) {
            instance = new Statistics();
        }
        return instance;
    }

    private Statistics(){
        this.pageStatisticsList= new ArrayList<PageStatistics>();
        this.startTime = TimeUtils.getTime_yyyy_MM_dd_HH_mm();
    }

    String userId ="";
    String startTime = "";
    String endTime ="";
    String phoneInfo;
    List<PageStatistics> pageStatisticsList = null;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void generateEndTime() {
        this.endTime = TimeUtils.getTime_yyyy_MM_dd_HH_mm();
    }

    public void addPageStatistics(PageStatistics pageStatistics){
        pageStatisticsList.add( pageStatistics );
    }

    @Override
    public String toString(){
        String result = "userId:"+ this.userId + " ; " + "Statistics:" + this.startTime + " ~ " + this.endTime + ";";
        for(PageStatistics page : pageStatisticsList){
            result += page.toString();
        }
        return result;
    }

    /**
     * Only the page list is emptied, so the user id and both times carry over into later output.
     */
    public void clear(){
        pageStatisticsList.clear();
    }
}
