/*
 * Wraps a reply of code, msg and a list of DataBean records with eight string fields each. Only
 * getQUALITYSCORE changes what it returns: a null score reads back as an empty string, while every
 * other getter returns its field unchanged, null included.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class SessionEnity {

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

    public static class DataBean {

        private String MODELCODE;
        private String UPID;
        private String RELEVANCEID;

        private String ID;
        private String SEMESTERID;
        private String NAME;


        /**
         * isAll is lower camel case unlike its neighbours, so its accessors are getIsAll and
         * setIsAll rather than an all-caps form.
         */
        private String isAll;
        private String QUALITYSCORE;

        /**
         * Maps null to an empty string so callers can call length() or equals on the result
         * without a null check; as a result, an unset score and one set to an empty string read
         * back the same.
         */
        public String getQUALITYSCORE() {
            return QUALITYSCORE==null?"":QUALITYSCORE;
        }

        /**
         * Stores null as given; the substitution happens only on read, so the field itself can
         * still hold null.
         */
        public void setQUALITYSCORE(String QUALITYSCORE) {
            this.QUALITYSCORE = QUALITYSCORE;
        }

        public String getIsAll() {
            return isAll;
        }

        public void setIsAll(String isAll) {
            this.isAll = isAll;
        }

        public String getMODELCODE() {
            return MODELCODE;
        }

        public void setMODELCODE(String MODELCODE) {
            this.MODELCODE = MODELCODE;
        }

        public String getUPID() {
            return UPID;
        }

        public void setUPID(String UPID) {
            this.UPID = UPID;
        }

        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public void setRELEVANCEID(String RELEVANCEID) {
            this.RELEVANCEID = RELEVANCEID;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getSEMESTERID() {
            return SEMESTERID;
        }

        public void setSEMESTERID(String SEMESTERID) {
            this.SEMESTERID = SEMESTERID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
