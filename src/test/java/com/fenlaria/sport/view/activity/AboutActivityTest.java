package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;

import org.junit.Test;

/** About, opened from the "我的" tab: the version, and the web package status behind ten quick taps on the logo. */
public class AboutActivityTest extends AppTest {

    @Test
    public void tenQuickTapsOnTheLogoShowTheWebPackage() throws Exception {
        Activity about = openFromMeTab("13900000701", "关于");
        assertOnTop(AboutActivity.class);
        TextView version = about.findViewById(R.id.tv_app_version);
        assertEquals("V1.0.2337 (2337)", version.getText().toString());

        for (int i = 0; i < 10; i++) click(about, R.id.ic_about);

        assertTrue(version.getText().toString(), version.getText().toString().contains("web离线包版本："));
    }
}
