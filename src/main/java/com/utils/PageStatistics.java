package com.utils;

import java.util.ArrayList;
import java.util.List;

public class PageStatistics {
    String startTime ="";
    String endTime ="";
    String pageName = "";
    List<OpStatistics> opStatisticsList = null;

    public PageStatistics(String pageName){
        this.startTime = TimeUtils.getTime_HHmmss();
        this.endTime = "";
        this.pageName = pageName ;
        this.opStatisticsList = new ArrayList<OpStatistics>();
    }

    public void generateEndTime() {
        this.endTime = TimeUtils.getTime_HHmmss();
    }

    public void addOp(String opName){
        // Names that are null or shorter than two characters are silently dropped.
        if(opName==null || opName.length()<2){
            return ;
        }
        OpStatistics op = new OpStatistics();
        op.setOpName( opName );
        // Start and end are stamped back to back, so the entry marks one moment rather than a
        // span.
        op.generateEndTime();
        opStatisticsList.add( op );
    }

    public void addOp(OpStatistics op){
        opStatisticsList.add( op );
    }

    @Override
    public String toString(){
        String result = "/**** /* PageStatistics:" + this.pageName + ";" + startTime + " ~ " + this.endTime + "*/";
        for(OpStatistics op : this.opStatisticsList){
            result += op.toString();
        }
        result += " ****/";
        return result;
    }
}
