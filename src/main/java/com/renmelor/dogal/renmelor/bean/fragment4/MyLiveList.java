/*
 * Keeps a selection flag and a title; the flag is a public field, so code can change it without
 * calling setSelect.
 */
package com.renmelor.dogal.renmelor.bean.fragment4;

public class MyLiveList {

    public boolean isSelect;
    private String title;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
