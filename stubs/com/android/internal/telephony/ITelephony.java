/*
 * Compile-time stand-in for the platform's hidden com.android.internal.telephony.ITelephony, whose
 * endCall() is gone from the API 35 class the build compiles against (RemoteControl calls it only
 * below API 28). Its class file is deleted from target/classes right after compiling (pom.xml,
 * maven-clean-plugin at process-classes), so at run time the platform's own class is loaded.
 */
package com.android.internal.telephony;

public interface ITelephony {

    boolean endCall();
}
