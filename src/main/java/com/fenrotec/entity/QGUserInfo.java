/*
 * Holds a logged-in user's uid, which is read when the customer page link is built.
 */
package com.fenrotec.entity;

/**
 * The user that the SDK's login leaves in DataManager under "userInfo".
 */
public class QGUserInfo {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
