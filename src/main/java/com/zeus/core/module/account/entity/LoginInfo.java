/*
 * Holds the fixed id, name and token of one account. bindAccount is a mutable link to another
 * LoginInfo for the bound channel account, and it stays null until setBindAccount is called.
 */
package com.zeus.core.module.account.entity;

/**
 * The game's account the server gave for a login, and the channel account bound to it, if any.
 */
public class LoginInfo {

    private final long userId;
    private final String userName;
    private final String token;
    /**
     * Not final: it is set after construction and may be replaced, or cleared with null.
     */
    private LoginInfo bindAccount;

    public LoginInfo(long userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public LoginInfo getBindAccount() {
        return bindAccount;
    }

    public void setBindAccount(LoginInfo bindAccount) {
        this.bindAccount = bindAccount;
    }
}
