package com.fenlaria.sport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenlaria.sport.persistence.bean.SportConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The body-fat rate of a weighing is the sport config's formula, run as a script. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSEngineTest {

    @Test
    public void bodyFatFormulaOfTheSportConfigIsEvaluated() {
        SportConfig.AxungeRate rate = new SportConfig.AxungeRate();
        // age 30, 170 cm, 65.5 kg, impedance 500, as Utils.calcString runs it
        Object male = new JSEngine().runScript(rate.buildMale(30, 170f, 65.5f, 500f));
        Object female = new JSEngine().runScript(rate.buildFeMale(30, 170f, 65.5f, 500f));

        assertEquals(24.1911 + 0.0463 * 30 - 0.460888 * 170 + 0.6341581 * 65.5 + 0.0566524 * 500,
                Double.parseDouble(String.valueOf(male)), 1e-9);
        assertEquals(43.1912 + 0.0443 * 30 - 0.5008 * 170 + 0.7042 * 65.5 + 0.0449 * 500,
                Double.parseDouble(String.valueOf(female)), 1e-9);
    }

    @Test
    public void brokenOrEmptyScriptGivesNull() {
        // callers read null as "no value" (String "null" does not parse, so the rate is 0)
        assertNull(new JSEngine().runScript("24.19+*age"));
        assertNull(new JSEngine().runScript(""));
    }
}
