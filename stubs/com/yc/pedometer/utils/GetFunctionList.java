// Stand-in for the UTE watch SDK's capability check (com.yc.pedometer.utils.GetFunctionList), which no
// registry serves: reads the function bits the connected watch reported (SPUtil).
package com.yc.pedometer.utils;

import android.content.Context;

public class GetFunctionList {

    public static boolean isSupportFunction(Context context, int function) {
        return (SPUtil.getInstance(context).getFunctionList(false) & function) != 0;
    }

    public static boolean isSupportFunction_Second(Context context, int function) {
        return (SPUtil.getInstance(context).getFunctionList(true) & function) != 0;
    }
}
