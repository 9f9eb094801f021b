/*
 * Gson model of a reply listing semesters, each an id and a name under upper-case JSON keys.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class SemesterEnity extends BaseCallModel<List<SemesterEnity.DataBean>> {

    public static class DataBean {
        private String SEMESTERID;
        private String NAME;

        public String getSEMESTERID() {
            return SEMESTERID;
        }

        public String getNAME() {
            return NAME;
        }
    }
}
