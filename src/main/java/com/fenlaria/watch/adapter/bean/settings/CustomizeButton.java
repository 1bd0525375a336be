/*
 * Links a button ID to a function number plus a checked flag. The constructors set two or three of
 * these fields; anything left out stays 0 or false.
 */
package com.fenlaria.watch.adapter.bean.settings;

public class CustomizeButton {
    public int buttonID;

    public int function;

    public boolean isChecked;

    public CustomizeButton() {
    }

    public CustomizeButton(int buttonID, int function) {
        this.buttonID = buttonID;
        this.function = function;
    }

    public CustomizeButton(int buttonID, int function, boolean isChecked) {
        this.buttonID = buttonID;
        this.function = function;
        this.isChecked = isChecked;
    }
}
