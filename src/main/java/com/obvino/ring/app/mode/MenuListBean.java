/*
 * Mutable holder for one menu list entry: an int number, an int resId and a name. The constructor
 * sets all three, and each can be replaced later through its setter.
 */
package com.obvino.ring.app.mode;

/**
 * 菜单列表
 */
public final class MenuListBean {
    private int number;

    private int resId;

    private String name;

    public MenuListBean(int number, int resId, String name) {
        this.number = number;
        this.resId = resId;
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getResId() {
        return this.resId;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setNumber(int i) {
        this.number = i;
    }

    public final void setResId(int i) {
        this.resId = i;
    }
}
