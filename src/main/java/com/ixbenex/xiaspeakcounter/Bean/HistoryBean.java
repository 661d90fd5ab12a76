/*
 * A record of one saved calculation with no setters, so its values stay as built;
 * HistoryBeanSqlUtil builds it from a table row and reads it back through the getters when
 * inserting.
 */
package com.ixbenex.xiaspeakcounter.Bean;

/**
 * One saved voice calculation: what was said, the expression and its result.
 */
public class HistoryBean {
    private Long id;
    private String historyID;
    private String voice;
    private String src;
    private String resutl;
    private String time;

    /**
     * The arguments follow the table's column order, id first, which searchAll relies on when it
     * passes cursor columns 0 to 5 by position.
     */
    public HistoryBean(Long id, String historyID, String voice, String src, String resutl, String time) {
        this.id = id;
        this.historyID = historyID;
        this.voice = voice;
        this.src = src;
        this.resutl = resutl;
        this.time = time;
    }

    public String getHistoryID() {
        return historyID;
    }

    public String getVoice() {
        return voice;
    }

    public String getSrc() {
        return src;
    }

    public String getResutl() {
        return resutl;
    }

    public String getTime() {
        return time;
    }
}
