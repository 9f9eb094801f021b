// Stand-in for jzxiang's pickerview Type (the library is not served), written from the app's calls.
package com.jzxiang.pickerview.data;

/**
 * 选择器显示哪些字段；app只用年月日
 */
public enum Type {
    YEAR_MONTH_DAY
}
