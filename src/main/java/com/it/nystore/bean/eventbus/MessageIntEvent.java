/*
 * Mutable carrier: the sender creates it, calls setType and posts it, and subscribers branch on
 * getType, which is 0 until it is set.
 */
package com.it.nystore.bean.eventbus;

/**
 * EventBus message that carries one int: a tab index or a command code
 * (for example 10007 go home, 10009 close the main screen, 101 show the login page).
 */
public class MessageIntEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
