/*
 * Gson model of a reply listing students, each with an id, a name and a user code; field names
 * mirror the upper-case JSON keys.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class StudentEnity extends BaseCallModel<List<StudentEnity.DataBean>> {

    public static class DataBean {
        private String ID;
        private String NAME;
        private String USER_CODE;

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }
    }
}
