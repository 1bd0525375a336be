package com.pelririx.base.utils.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Page addresses with params, as the web pages of the app are opened (the page route after '#'). */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void paramsJoinTheQueryTheRouteAlreadyHas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", "t1");
        assertEquals("file:///#/index/kaka?token=t1", StringUtil.buildUrl("file:///#/index/kaka", params));
        String page = StringUtil.buildUrl("file:///#/index/kaka?tab=2", params);
        assertEquals("file:///#/index/kaka?tab=2&token=t1", page);
        assertEquals("2", StringUtil.splitUrl(page).get("tab"));
    }
}
