/*
 * Gson model of a reply listing honors; the field names match the JSON keys, so the upper-case
 * names must stay as they are.
 */
package com.evrivex.teacher.teacherapp.bean;

import java.util.List;

public class MedalEnity extends BaseCallModel<List<MedalEnity.DataBean>> {

    public static class DataBean {
        private String HONOR_ID;
        private String HONOR_TITLE;
        /**
         * Held as a String, so any numeric use needs parsing first.
         */
        private String HONOR_GROWTHNUM;
        private String HONOR_LIGHTPIC;
        private String HONOR_UNLIGHTPIC;

        public String getHONOR_ID() {
            return HONOR_ID;
        }

        public String getHONOR_TITLE() {
            return HONOR_TITLE;
        }

        public String getHONOR_GROWTHNUM() {
            return HONOR_GROWTHNUM;
        }

        public String getHONOR_LIGHTPIC() {
            return HONOR_LIGHTPIC;
        }

        public String getHONOR_UNLIGHTPIC() {
            return HONOR_UNLIGHTPIC;
        }
    }
}
