/*
 * Same reply shape as the other envelopes, with code, msg and a list of DataBean records, here
 * with thirteen string fields per record. Accessors only read or write a field; no default,
 * trimming or validation is applied, so any value never set comes back as null.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class ResultEnity {

    private String code;
    private String msg;
    /**
     * getData() returns null until setData is called, and it returns the held reference, so a null
     * list and an empty list stay distinct for callers.
     */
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
     * Its full type is ResultEnity.DataBean, a separate class from the DataBean types of the
     * sibling envelopes even though the simple name is shared, so records cannot be put into a
     * list typed for another envelope.
     */
    public static class DataBean {

        private String TEACHER_NAME;
        private String SEX;
        private String ID;
        /**
         * ISMAIN is kept as raw text; any flag test on it is a string comparison done by the
         * caller, who must also allow for null.
         */
        private String ISMAIN;
        private String CLASSID;
        private String GRADENAME;
        private String CLASSNAME;
        /**
         * BIRTHDAY is a String with no parsing or format check; turning it into a date, and
         * handling text that does not parse, is left to the reader.
         */
        private String BIRTHDAY;
        private String GRADEID;
        private String SEMESTERID;
        private String TEACHER_PIC;
        private String EMAIL;
        private String SCHOOLID;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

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

        public String getISMAIN() {
            return ISMAIN;
        }

        public void setISMAIN(String ISMAIN) {
            this.ISMAIN = ISMAIN;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
        }

        public String getGRADENAME() {
            return GRADENAME;
        }

        public void setGRADENAME(String GRADENAME) {
            this.GRADENAME = GRADENAME;
        }

        public String getTEACHER_PIC() {
            return TEACHER_PIC;
        }

        public void setTEACHER_PIC(String TEACHER_PIC) {
            this.TEACHER_PIC = TEACHER_PIC;
        }

        public String getGRADEID() {
            return GRADEID;
        }

        public void setGRADEID(String GRADEID) {
            this.GRADEID = GRADEID;
        }

        public String getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(String EMAIL) {
            this.EMAIL = EMAIL;
        }

        public String getCLASSNAME() {
            return CLASSNAME;
        }

        public void setCLASSNAME(String CLASSNAME) {
            this.CLASSNAME = CLASSNAME;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }

        public String getCLASSID() {
            return CLASSID;
        }

        public void setCLASSID(String CLASSID) {
            this.CLASSID = CLASSID;
        }

        public String getSEMESTERID() {
            return SEMESTERID;
        }

        public void setSEMESTERID(String SEMESTERID) {
            this.SEMESTERID = SEMESTERID;
        }
    }
}
