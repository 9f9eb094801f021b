/*
 * Holds evaluation records from one response: a message, a text status code and a list of DataBean
 * entries. Each entry carries grade, class, user, date and evidence details plus a TEACHERCONTENT
 * text, all as strings with bare accessors and no initial values.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class MyEvaluateEnity {

    /**
     * msg : 获取评价记录成功
     * code : 20000
     * data : [{"GRADE_NAME":"2017级","EVIDENCE_PICTURE":"","TEACHERCONTENT":"test","CLASS_NAME":"2017级-1班","EVIDENCE_CONTENT":"asd asd","USER_CODE":"071000","USER_NAME":"","DATE":"2018-01-16 16:37:15","EVIDENCE_ID":"3e77f400485311e84ba2506583e8ecad"}]
     */

    private String msg;
    /**
     * Status code kept as text, so compare it with equals rather than ==.
     */
    private String code;
    /**
     * Null until set; no paging accompanies it.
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
     * Same layout as the MyCommentEnity entry except that TEACHERCONTENT replaces COMMENTCONTENT
     * and there is no MODEL_CODE; static, so entries stand alone.
     */
    public static class DataBean {
        /**
         * GRADE_NAME : 2017级
         * EVIDENCE_PICTURE :
         * TEACHERCONTENT : test
         * CLASS_NAME : 2017级-1班
         * EVIDENCE_CONTENT : asd asd
         * USER_CODE : 071000
         * USER_NAME :
         * DATE : 2018-01-16 16:37:15
         * EVIDENCE_ID : 3e77f400485311e84ba2506583e8ecad
         */

        private String GRADE_NAME;
        /**
         * The sample sends this empty, so an entry may have no picture; check before loading a
         * path.
         */
        private String EVIDENCE_PICTURE;
        private String TEACHERCONTENT;
        private String CLASS_NAME;
        private String EVIDENCE_CONTENT;
        /**
         * Text keeps leading zeros such as the sample's "071000".
         */
        private String USER_CODE;
        private String USER_NAME;
        /**
         * Date-time text to the second in the sample; it stays unparsed.
         */
        private String DATE;
        /**
         * The sample id here is lower-case hex while other beans show upper-case, so matching ids
         * across responses depends on exact case.
         */
        private String EVIDENCE_ID;

        public String getDATE() {
            return DATE;
        }

        public void setDATE(String DATE) {
            this.DATE = DATE;
        }

        public String getUSER_CODE() {
            return USER_CODE;
        }

        public void setUSER_CODE(String USER_CODE) {
            this.USER_CODE = USER_CODE;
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

        public String getTEACHERCONTENT() {
            return TEACHERCONTENT;
        }

        public void setTEACHERCONTENT(String TEACHERCONTENT) {
            this.TEACHERCONTENT = TEACHERCONTENT;
        }

        public String getEVIDENCE_PICTURE() {
            return EVIDENCE_PICTURE;
        }

        public void setEVIDENCE_PICTURE(String EVIDENCE_PICTURE) {
            this.EVIDENCE_PICTURE = EVIDENCE_PICTURE;
        }

        public String getEVIDENCE_CONTENT() {
            return EVIDENCE_CONTENT;
        }

        public void setEVIDENCE_CONTENT(String EVIDENCE_CONTENT) {
            this.EVIDENCE_CONTENT = EVIDENCE_CONTENT;
        }

        public String getCLASS_NAME() {
            return CLASS_NAME;
        }

        public void setCLASS_NAME(String CLASS_NAME) {
            this.CLASS_NAME = CLASS_NAME;
        }

        public String getEVIDENCE_ID() {
            return EVIDENCE_ID;
        }

        /**
         * Stores the value unchecked, null included, like every setter here.
         */
        public void setEVIDENCE_ID(String EVIDENCE_ID) {
            this.EVIDENCE_ID = EVIDENCE_ID;
        }
    }
}
