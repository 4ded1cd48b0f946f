/*
 * Holds one entry with an int gjid, first and last names, a type string and an isfan flag, exposed
 * only through getters and setters.
 */
package com.synovex.maplibrary.data;

public class HbSelectBean {
    private int gjid;
    private String firstname;
    private String lastname,type;
    /**
     * isfan defaults to false and gjid to 0 when not set; the String fields stay null.
     */
    private boolean isfan;

    public boolean isIsfan() {
        return isfan;
    }

    public void setIsfan(boolean isfan) {
        this.isfan = isfan;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGjid() {
        return gjid;
    }

    public void setGjid(int gjid) {
        this.gjid = gjid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }
}
