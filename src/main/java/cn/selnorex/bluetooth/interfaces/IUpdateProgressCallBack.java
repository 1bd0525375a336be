/*
 * Update progress callback: a maximum, the current progress, and a boolean final result.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IUpdateProgressCallBack {
    void curUpdateProgress(int progress);

    void curUpdateMax(int max);

    void updateResult(boolean isSuccess);
}
