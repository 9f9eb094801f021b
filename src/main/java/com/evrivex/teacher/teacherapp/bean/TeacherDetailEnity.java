/*
 * Holds a reply of code, msg and a list of DataBean records, where each record nests two further
 * lists: TEACHCLASS of TEACHCLASSBean entries and TEACHERMAIN of TEACHERMAINBean entries, each
 * entry a pair of strings. Reading a class name takes three hops, e.g.
 * getData().get(0).getTEACHCLASS().get(0).getClassName(). Since no field has a default, the record
 * list or either nested list may be null at any hop.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class TeacherDetailEnity {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike ResultEnity.DataBean, this record has no class or grade fields of its own and keeps
     * those details in the two nested lists.
     */
    public static class DataBean {

        private String TEACHER_NAME;
        private String SEX;
        private String ID;
        private String EMAIL;
        private String TEACHER_PIC;
        private String SCHOOLID;
        private String BIRTHDAY;
        /**
         * Both nested lists are held by reference and returned as is; they start null, not empty.
         */
        private List<TEACHCLASSBean> TEACHCLASS;
        private List<TEACHERMAINBean> TEACHERMAIN;

        public String getSCHOOLID() {
            return SCHOOLID;
        }

        public void setSCHOOLID(String SCHOOLID) {
            this.SCHOOLID = SCHOOLID;
        }

        public String getTEACHER_NAME() {
            return TEACHER_NAME;
        }

        public void setTEACHER_NAME(String TEACHER_NAME) {
            this.TEACHER_NAME = TEACHER_NAME;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getTEACHER_PIC() {
            return TEACHER_PIC;
        }

        public void setTEACHER_PIC(String TEACHER_PIC) {
            this.TEACHER_PIC = TEACHER_PIC;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public List<TEACHERMAINBean> getTEACHERMAIN() {
            return TEACHERMAIN;
        }

        public void setTEACHERMAIN(List<TEACHERMAINBean> TEACHERMAIN) {
            this.TEACHERMAIN = TEACHERMAIN;
        }

        public List<TEACHCLASSBean> getTEACHCLASS() {
            return TEACHCLASS;
        }

        public void setTEACHCLASS(List<TEACHCLASSBean> TEACHCLASS) {
            this.TEACHCLASS = TEACHCLASS;
        }

        /**
         * Its two fields differ in casing, teacheMain and MainClassName, and the accessors follow
         * each name as written: getTeacheMain and getMainClassName.
         */
        public static class TEACHERMAINBean {

            private String teacheMain;
            private String MainClassName;

            public String getTeacheMain() {
                return teacheMain;
            }

            public void setTeacheMain(String teacheMain) {
                this.teacheMain = teacheMain;
            }

            public String getMainClassName() {
                return MainClassName;
            }

            public void setMainClassName(String MainClassName) {
                this.MainClassName = MainClassName;
            }
        }

        /**
         * Pairs className with teache as two independent strings; nothing links an entry here to
         * any entry in TEACHERMAIN.
         */
        public static class TEACHCLASSBean {

            private String className;
            private String teache;

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getTeache() {
                return teache;
            }

            public void setTeache(String teache) {
                this.teache = teache;
            }
        }
    }
}
