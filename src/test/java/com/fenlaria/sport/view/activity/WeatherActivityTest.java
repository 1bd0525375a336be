/*
 * Tests that a favourite city picked through search becomes the city of the weather the app sends
 * to a bound simulated watch. The test connects the watch, opens the weather settings and taps the
 * favourite-city row, which opens the search screen. It types one character, picks the first
 * suggestion, checks that the settings screen shows the city, then taps the row again. Finally it
 * waits until the watch's stored weather carries that city's name.
 */
package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.BoundWatch;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.fenlaria.sport.sdk.R;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Weather on the watch, opened from the watch settings: the favourite city picked by search. */
public class WeatherActivityTest extends AppTest {

    @After
    public void currentPlaceAgain() {
        // Clears the favourite flag and the stored location in IOTSPUtil, so the city chosen here
        // does not carry into the next test.
        IOTSPUtil.setFavWeather(false);
        IOTSPUtil.setWeatherLocation(null);
    }

    private static String watchWeatherPlace() {
        // The simulated watch keeps what it was sent in its settings map; "weather" stays null
        // until the app has sent weather.
        Object weather = SimulatedWatch.get().settings.get("weather");
        // Gives null when no weather has arrived yet, so the await condition in the test below can
        // poll this safely.
        return weather == null ? null : ((SevenDayWeatherInfo) weather).getCityName();
    }

    @Test
    public void favouriteCityFoundBySearchGivesTheWatchItsWeather() throws Exception {
        BoundWatch.connect(driver, server, "13900002401", "C0:11:22:33:44:74", "1009");
        allowLocation();

        // The first launched activity is kept and its texts are checked again after the search, so
        // it must still hold the updated rows then.
        Activity settings = driver.launch(WeatherActivity.settings(RuntimeEnvironment.getApplication()));
        driver.settle();
        // The screen's full text list is the failure message, so a failing run shows what the
        // screen did hold.
        assertTrue(AppDriver.texts(settings).toString(), AppDriver.texts(settings).contains("请选择"));

        // no favourite yet: the row opens the city search
        tapText(settings, "常用城市天气");
        Activity search = driver.settle();
        assertOnTop(WeatherActivity.class);
        AutoCompleteTextView box = search.findViewById(R.id.search);
        box.requestFocus();
        box.setText("杭");
        driver.settle();
        // typing opens the suggestions (Robolectric gives the window no focus, so they are opened by hand)
        box.showDropDown();
        // the suggestion under the search box
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView suggestions = ((ListPopupWindow) popup.get(box)).getListView();
        // Builds row 0 straight from the adapter with no convertView, so the test does not need a
        // layout pass of the popup list.
        View row = suggestions.getAdapter().getView(0, null, suggestions);
        assertEquals("杭州市,浙江省", ((TextView) row).getText().toString());
        suggestions.performItemClick(row, 0, 0);
        driver.settle();

        assertOnTop(WeatherActivity.class);
        assertTrue(AppDriver.texts(settings).toString(), AppDriver.texts(settings).contains("浙江省 杭州市"));
        // chosen as the place of the watch's weather
        SimulatedWatch.get().settings.remove("weather");
        tapText(settings, "常用城市天气");
        BoundWatch.await(driver, () -> watchWeatherPlace() != null);
        // The expected name ends with a space, matching the watch's value character for character.
        assertEquals("浙江省 杭州市 ", watchWeatherPlace());
    }
}
