/*
 * Accepts an edit only when the whole resulting text parses as an int no larger than maxValueLimit
 * and the typed text has no minus or plus sign. It then inserts the typed digits with leading
 * zeros removed.
 */
package com.melrelix.v3.base.common.util.filter;

import android.text.InputFilter;
import android.text.Spanned;

public class SectionFilter implements InputFilter {
    private int maxValueLimit;
    private int interval = 100;

    public SectionFilter(int maxValueLimit) {
        this.maxValueLimit = maxValueLimit;
    }



    /**
     * The new limit applies from the next edit, and text already in the field is not rechecked.
     */
    public void setMaxValueLimit(int maxValueLimit) {
        this.maxValueLimit = maxValueLimit;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is rebuilt by replacing dstart..dend of dest with source, so a
        // replaced selection is left out of the check.
        String filmTemp = source.toString();
        String destTemp = dest.toString();
        // 拼接插入后的新内容
        StringBuilder newContentStringBuilder = new StringBuilder();
        newContentStringBuilder.append(destTemp.substring(0, dstart));
        newContentStringBuilder.append(filmTemp);
        newContentStringBuilder.append(destTemp.substring(dend, destTemp.length()));
        try {
            /* 如果转换成int类型大于maxValueLimit 返回空 */
            if (Integer.parseInt(newContentStringBuilder.toString()) > maxValueLimit) {
                return "";
            }
        } catch (Exception e) {
            // Any result that is not an int lands here, such as an empty field after everything is
            // deleted or a value beyond int range.
            return "";
        }

        // When source is empty, returning empty still lets a deletion go through, since empty is
        // what would be inserted anyway.
        if ("".equals(source.toString())) {
            return ""; // 删除等特殊字符，直接返回
        }
        if (source.toString().contains("-")) {
            return ""; // 输入的文本不允许包含特殊符号
        }
        if (source.toString().contains("+")) {
            return ""; // 输入的文本不允许包含特殊符号
        }
        // Reparsing strips leading zeros from the typed text: with limit 100, pasting 007 into an
        // empty field checks 7 and inserts just 7.
        String value = "" + Integer.parseInt(source.toString());
        return value;
    }
}
