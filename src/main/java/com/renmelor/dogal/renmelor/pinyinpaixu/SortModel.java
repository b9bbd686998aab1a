/*
 * Holds one row of an index-sorted list: id, name, logo, parentid and the sortLetters group key.
 * Nothing is computed here. PinyinComparator in this package reads sortLetters directly, so it
 * must be set on every row before sorting.
 */
package com.renmelor.dogal.renmelor.pinyinpaixu;

public class SortModel {

    private String id;
    private String name;
    private String logo;
    private String parentid;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
