/*
 * Carries one page of comments from a server response: a message, a text status code, paging
 * details and a list of comment records. Each record is a DataBean of plain string fields with
 * bare getters and setters, so values pass through exactly as received, with no parsing, trimming
 * or checks. Apart from ISTEACHER, no field has an initial value, so anything the response or
 * caller never sets reads back as null.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

/**
 * Response wrapper for a comment list. Every field name equals its JSON key in the sample below,
 * case included; renaming one stops a name-based parser from filling it.
 */
public class DetailCommentEnity {

    /**
     * data : [{"ACTIVITY_ID":"活动ID","UPID":"评论的ID","DATE":"2016-07-30","CONTENT":"评论内容","GRADE_NAME":"一年级","USER_NAME":"张三","USER_CODE":"用户ID","CLASS_NAME":"一班","ITEMID":"项目ID","FRIEND_NAME":"asd","FRIEND_CODE":"asdf","TEACHER_CODE":"asdf","TEACHER_NAME":"asdf","TYPE":"1","ID":"123","USER_PIC":"ASD","SCHOOL_NAME":"dfas","TEACHER_PIC":"asd"}]
     * msg : 操作成功！
     * 	"paging": {
     * 		"last": true,
     * 		"totalCount": 1,
     * 		"pageIndex": 1,
     * 		"first": true,
     * 		"pageSize": 8
     *        },
     * code : 20000
     */

    private String msg;
    /**
     * Kept as text; the server answers "200" on success, so compare with equals against "200".
     */
    private String code;
    /**
     * No list is created here; getData() returns null until setData runs or the field is filled,
     * so guard before iterating.
     */
    private List<DataBean> data;
    /**
     * Uses the shared PagingInfo type, whereas EvaluateEnity carries its own nested PagingBean.
     */
    private PagingInfo paging;


    public PagingInfo getPaging() {
        return paging;
    }

    public void setPaging(PagingInfo paging) {
        this.paging = paging;
    }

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
     * Static, so a record can be created on its own without an enclosing DetailCommentEnity, which
     * lets each list element be built independently.
     */
    public static class DataBean {
        /**
         * ACTIVITY_ID : 活动ID
         * UPID : 评论的ID
         * DATE : 2016-07-30
         * CONTENT : 评论内容
         * GRADE_NAME : 一年级
         * USER_NAME : 张三
         * USER_CODE : 用户ID
         * CLASS_NAME : 一班
         * ITEMID : 项目ID
         * FRIEND_NAME : asd
         * FRIEND_CODE : asdf
         * TEACHER_CODE : asdf
         * TEACHER_NAME : asdf
         * TYPE : 1
         * ID : 123
         * USER_PIC : ASD
         * SCHOOL_NAME : dfas
         * TEACHER_PIC : asd
         */

        private String ACTIVITY_ID;
        /**
         * Every field below is a String even where the sample value looks numeric (TYPE, ID), so
         * compare with equals rather than numerically; e.g. TYPE "1" and "01" are different values
         * here.
         */
        private String UPID;
        private String DATE;
        private String CONTENT;
        private String GRADE_NAME;
        private String USER_NAME;
        private String USER_CODE;
        private String CLASS_NAME;
        private String ITEMID;
        private String FRIEND_NAME;
        private String FRIEND_CODE;
        private String TEACHER_CODE;
        private String TEACHER_NAME;
        private String TYPE;
        private String ID;
        private String USER_PIC;
        private String SCHOOL_NAME;
        private String TEACHER_PIC;
        /**
         * The only field with a starting value: a fresh record answers getISTEACHER() with "1"
         * until a setter or incoming key replaces it, and the sample response contains no such
         * key.
         */
        private String ISTEACHER="1";


        public String getISTEACHER() {
            return ISTEACHER;
        }

        /**
         * Accepts null, which then replaces the "1" default; nothing restores it.
         */
        public void setISTEACHER(String ISTEACHER) {
            this.ISTEACHER = ISTEACHER;
        }

        public String getSCHOOL_NAME() {
            return SCHOOL_NAME;
        }

        public void setSCHOOL_NAME(String SCHOOL_NAME) {
            this.SCHOOL_NAME = SCHOOL_NAME;
        }

        /**
         * Holds the user's picture reference as received; the sample gives only placeholder text,
         * so no format can be assumed.
         */
        public String getUSER_PIC() {
            return USER_PIC;
        }

        public void setUSER_PIC(String USER_PIC) {
            this.USER_PIC = USER_PIC;
        }

        public String getFRIEND_CODE() {
            return FRIEND_CODE;
        }

        public void setFRIEND_CODE(String FRIEND_CODE) {
            this.FRIEND_CODE = FRIEND_CODE;
        }

        public String getGRADE_NAME() {
            return GRADE_NAME;
        }

        public void setGRADE_NAME(String GRADE_NAME) {
            this.GRADE_NAME = GRADE_NAME;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public String getACTIVITY_ID() {
            return ACTIVITY_ID;
        }

        public void setACTIVITY_ID(String ACTIVITY_ID) {
            this.ACTIVITY_ID = ACTIVITY_ID;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
        }

        public String getUPID() {
            return UPID;
        }

        public void setUPID(String UPID) {
            this.UPID = UPID;
        }

        /**
         * Date is kept as the raw string, year-month-day in the sample; any sorting or display
         * formatting has to parse it first.
         */
        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getITEMID() {
            return ITEMID;
        }

        public void setITEMID(String ITEMID) {
            this.ITEMID = ITEMID;
        }

        /**
         * Returns the raw text; with "1" as the sample value, checks must compare strings, not
         * ints.
         */
        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getFRIEND_NAME() {
            return FRIEND_NAME;
        }

        public void setFRIEND_NAME(String FRIEND_NAME) {
            this.FRIEND_NAME = FRIEND_NAME;
        }

        public String getTEACHER_NAME() {
            return TEACHER_NAME;
        }

        public void setTEACHER_NAME(String TEACHER_NAME) {
            this.TEACHER_NAME = TEACHER_NAME;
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

        public String getTEACHER_CODE() {
            return TEACHER_CODE;
        }

        /**
         * Plain assignment with no validation, like every setter in this class; a null or empty
         * code is stored as is.
         */
        public void setTEACHER_CODE(String TEACHER_CODE) {
            this.TEACHER_CODE = TEACHER_CODE;
        }
    }
}
