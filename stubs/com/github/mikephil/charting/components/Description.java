/*
 * Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), which no registry serves:
 * the description text; this stand-in does not draw one.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
