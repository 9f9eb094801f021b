/*
 * Minimal response header: state and msg text, an int code, and paging details through accessors.
 */
package com.evrivex.teacher.teacherapp.bean;

public class EnityBean {
    public String state;
    public String msg;
    public int code;
    private PagingInfo paging;


    public PagingInfo getPaging() {
        return paging;
    }

    public void setPaging(PagingInfo paging) {
        this.paging = paging;
    }
}
