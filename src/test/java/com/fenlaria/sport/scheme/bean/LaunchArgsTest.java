/*
 * Parses two link shapes with LaunchArgs. In a menu link the path segment is the page and no
 * parameter object is made. In the other link a path query parameter names the page, and an
 * encoded url parameter decodes back to the full web address.
 */
package com.fenlaria.sport.scheme.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In-app links name their page in the path (menus) or in a "path" parameter (WeChat messages). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchArgsTest {

    @Test
    public void pageAndWebAddressAreReadFromBothLinkForms() {
        LaunchArgs menu = new LaunchArgs(Uri.parse("native://iot/account_manage"));
        // The web address is encoded so that its own ? and = stay inside the url value and are not
        // read as parameters of the outer link.
        LaunchArgs wechat = new LaunchArgs(Uri.parse("xxx://iot?path=open_wyweb&url="
                + Uri.encode("https://h5.example/a?b=1")));

        assertEquals("account_manage", menu.getPath());
        assertNull(menu.getParam());
        assertEquals("open_wyweb", wechat.getPath());
        assertEquals("https://h5.example/a?b=1", wechat.getParam().getUrl());
    }
}
