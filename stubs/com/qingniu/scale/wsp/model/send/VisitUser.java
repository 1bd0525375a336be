// Stand-in for the QN scale SDK's user slot of a Wi-Fi scale.
package com.qingniu.scale.wsp.model.send;

public class VisitUser {
    private int userIndex;

    public int getUserIndex() {
        return userIndex;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }
}
