/*
 * Holds a reply whose msg part is a list of MsgBean records rather than a message string, next to
 * a code string; there is no data field. Each MsgBean carries sixteen string fields with one
 * getter and one setter apiece, and each setter stores its argument without checks. Code written
 * against getMsg() returning String, as in the sibling envelopes, will not compile here, since
 * this getMsg() returns List<MsgBean>.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class StudentInfoBean {

    private String code;

    /**
     * A caller wanting one record reads an element, e.g. getMsg().get(0); that throws
     * NullPointerException when msg was never set and IndexOutOfBoundsException when the list is
     * empty.
     */
    private List<MsgBean> msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the held list reference directly, so edits through it change this object.
     */
    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static nested record type, created independently of any StudentInfoBean instance.
     */
    public static class MsgBean {
        private String SEMESTER_NAME;
        private String USER_CODE;
        private String CLASS_NAME;
        private String CITY_NAME;
        /**
         * HONOR_NUM, FRIENDS_NUM, MESSAGE_NUM and GROWTH_NUM are Strings with no conversion here;
         * a count must be parsed by the reader, and Integer.parseInt throws NumberFormatException
         * on null or non-digit text.
         */
        private String HONOR_NUM;
        private String FRIENDS_NUM;
        private String PROVINCE_NAME;
        private String SCHOOL_NAME;
        private String SCHOOLBADGE;
        private String GRADE_NAME;
        private String MESSAGE_NUM;
        private String COUNTRY_NAME;
        /**
         * STUDENT_ID and USER_CODE are separate plain strings, and nothing in this class ties one
         * to the other.
         */
        private String STUDENT_ID;
        private String USER_NAME;
        private String GROWTH_NUM;
        private String USER_PIC;

        public String getSEMESTER_NAME() {
            return SEMESTER_NAME;
        }

        public void setSEMESTER_NAME(String value) {
            this.SEMESTER_NAME = value;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String value) {
            this.USER_CODE = value;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String value) {
            this.CLASS_NAME = value;
        }

        public String getCITY_NAME() {
            return CITY_NAME;
        }

        public void setCITY_NAME(String value) {
            this.CITY_NAME = value;
        }

        public String getHONOR_NUM() {
            return HONOR_NUM;
        }

        public void setHONOR_NUM(String value) {
            this.HONOR_NUM = value;
        }

        public String getFRIENDS_NUM() {
            return FRIENDS_NUM;
        }

        public void setFRIENDS_NUM(String value) {
            this.FRIENDS_NUM = value;
        }

        public String getPROVINCE_NAME() {
            return PROVINCE_NAME;
        }

        public void setPROVINCE_NAME(String value) {
            this.PROVINCE_NAME = value;
        }

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String value) {
            this.SCHOOL_NAME = value;
        }

        public String getSCHOOLBADGE() {
            return SCHOOLBADGE;
        }

        public void setSCHOOLBADGE(String value) {
            this.SCHOOLBADGE = value;
        }

        public String getGRADE_NAME() {
            return GRADE_NAME;
        }

        public void setGRADE_NAME(String value) {
            this.GRADE_NAME = value;
        }

        public String getMESSAGE_NUM() {
            return MESSAGE_NUM;
        }

        public void setMESSAGE_NUM(String value) {
            this.MESSAGE_NUM = value;
        }

        public String getCOUNTRY_NAME() {
            return COUNTRY_NAME;
        }

        public void setCOUNTRY_NAME(String value) {
            this.COUNTRY_NAME = value;
        }

        public String getSTUDENT_ID() {
            return STUDENT_ID;
        }

        public void setSTUDENT_ID(String value) {
            this.STUDENT_ID = value;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String value) {
            this.USER_NAME = value;
        }

        public String getGROWTH_NUM() {
            return GROWTH_NUM;
        }

        public void setGROWTH_NUM(String value) {
            this.GROWTH_NUM = value;
        }

        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String value) {
            this.USER_PIC = value;
        }
    }
}
