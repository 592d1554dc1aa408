/*
 * Holds one readable item as plain strings: an id and title, three url/text pairs labelled first,
 * middle and last, and two praise fields. It has only getters, setters and toString. It is neither
 * Serializable nor Parcelable, so it cannot be put into a Bundle as it stands, and no method
 * checks or converts any value.
 */
package com.allavel.glb.bean;

public class ReadDetail {
    private String id;
    private String title;
    private String firsturl;
    private String firsttext;
    private String middleurl;
    private String middletext;
    private String lasturl;
    private String lasttext;
    /**
     * praise and ispraise are both strings, so callers must compare or parse any count or flag
     * they hold as text.
     */
    private String praise;
    private String ispraise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirsturl() {
        return firsturl;
    }

    public void setFirsturl(String firsturl) {
        this.firsturl = firsturl;
    }

    public String getFirsttext() {
        return firsttext;
    }

    public void setFirsttext(String firsttext) {
        this.firsttext = firsttext;
    }

    public String getMiddleurl() {
        return middleurl;
    }

    public void setMiddleurl(String middleurl) {
        this.middleurl = middleurl;
    }

    public String getMiddletext() {
        return middletext;
    }

    public void setMiddletext(String middletext) {
        this.middletext = middletext;
    }

    public String getLasturl() {
        return lasturl;
    }

    public void setLasturl(String lasturl) {
        this.lasturl = lasturl;
    }

    public String getLasttext() {
        return lasttext;
    }

    public void setLasttext(String lasttext) {
        this.lasttext = lasttext;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, as the other beans do; a null field prints as null
        // inside the quotes.
        return "ReadDetail{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", firsturl='" + firsturl + '\'' +
                ", firsttext='" + firsttext + '\'' +
                ", middleurl='" + middleurl + '\'' +
                ", middletext='" + middletext + '\'' +
                ", lasturl='" + lasturl + '\'' +
                ", lasttext='" + lasttext + '\'' +
                ", praise='" + praise + '\'' +
                ", ispraise='" + ispraise + '\'' +
                '}';
    }
}
