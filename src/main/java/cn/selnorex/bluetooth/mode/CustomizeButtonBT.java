/*
 * Plain holder for one customizable button: whether it is checked, and its function value.
 */
package cn.selnorex.bluetooth.mode;

public class CustomizeButtonBT {
    public boolean isChecked;
    public int function;
}
