package com.utils;

// 统计操作 时间+操作+结束
public class OpStatistics {
    String startTime ;
    String endTime ;
    String opName;

    public OpStatistics(){
        this.startTime = TimeUtils.getTime_HHmmss();
        // End stays empty until generateEndTime runs.
        this.endTime = "";
        this.opName = "";
    }
    public OpStatistics(String startTime, String endTime, String opName) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.opName = opName;
    }

    public void generateEndTime() {
        this.endTime = TimeUtils.getTime_HHmmss();
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    @Override
    public String toString(){
        return "/* OpStatistics:" + this.opName + ";" + this.startTime + " ~ " + this.endTime + " */";
    }
}
