/*
 * Gson model of a reply listing types; besides id and name, each item carries RELEVANCEID and
 * MODELCODE strings whose field names must match the JSON keys.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class TypeEnity extends BaseCallModel<List<TypeEnity.DataBean>> {

    public static class DataBean {
        private String ID;
        private String NAME;
        private String RELEVANCEID;
        private String MODELCODE;

        public String getID() {
            return ID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getRELEVANCEID() {
            return RELEVANCEID;
        }

        public String getMODELCODE() {
            return MODELCODE;
        }
    }
}
