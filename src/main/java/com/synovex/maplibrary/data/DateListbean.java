/*
 * Pairs a creation time held as a boxed Long, which can be null, with an issave flag that defaults
 * to false.
 */
package com.synovex.maplibrary.data;

public class DateListbean {
    Long creatTime;
    boolean issave;

    public boolean isIssave() {
        return issave;
    }

    public void setIssave(boolean issave) {
        this.issave = issave;
    }

    public Long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }
}
