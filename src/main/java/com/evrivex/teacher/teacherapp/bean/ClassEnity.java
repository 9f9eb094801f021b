/*
 * Gson model of a reply whose data is a list of classes, each with a string id and a name.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class ClassEnity extends BaseCallModel<List<ClassEnity.DataBean>> {

    public static class DataBean {
        private String class_id;
        private String class_name;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
