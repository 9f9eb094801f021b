/*
 * Gson model carrying only the total item count of a paged query.
 */
package com.evrivex.teacher.teacherapp.bean;

/**
 * 分页信息
 */
public class PagingInfo {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }
}
