/*
 * Public body profile fields with starting values sex 1, weight 60, height 170 and age 30; goal
 * starts at zero.
 */
package com.fenlaria.watch.adapter.bean;

public class UserInfo {
    public int sex = 1;
    public int weight = 60;
    public int height = 170;
    public int age = 30;

    public int goal;
}
