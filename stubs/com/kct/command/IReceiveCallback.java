// Stand-in for the callback of the KCT watch SDK's packet parser (com.kct.command), which no registry
// serves: one decoded watch packet as its reply type, its status and its values.
package com.kct.command;

public interface IReceiveCallback {

    void onReceive(int type, boolean status, Object[] objs);
}
