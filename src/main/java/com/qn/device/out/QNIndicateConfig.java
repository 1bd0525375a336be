package com.qn.device.out;

/**
 * What a user-managing scale shows for a user; a user built without one has the indicator hidden.
 */
public class QNIndicateConfig {
}
