package com.eltator.moblie.bean;

/**
 * EventBus payload. type: 1/2 pick-up/return city (msg), 3/4 pick-up/return store name (msg),
 * 5/6 pick-up/return store id (id), 7 picture path (msg), 10 "logout", 11 "login", 13 "update";
 * a date event carries a DateBean instead.
 */
public class MessageEvent {
    private String msg = "";
    private int id;
    private int type;
    private DateBean dateBean;

    public MessageEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
    }

    public MessageEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public MessageEvent(DateBean dateBean) {
        this.dateBean = dateBean;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public DateBean getDateBean() {
        return dateBean;
    }
}
