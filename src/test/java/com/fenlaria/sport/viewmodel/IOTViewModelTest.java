package com.fenlaria.sport.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.fenlaria.sport.persistence.bean.WeatherLocation;
import com.fenlaria.sport.persistence.bean.WeatherVO;
import com.fenlaria.sport.persistence.prefs.IOTSPUtil;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.sdk.SimulatedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app-wide view model behind the home header and the watch: the day's step target from the
 * server, and the weather for the home card and the connected (simulated UTE) watch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IOTViewModelTest {

    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        app = SignedInApp.start("13800000013", "C0:11:22:33:44:88", "1009");
    }

    @After
    public void tearDown() throws Exception {
        IOTSPUtil.setFavWeather(false);
        app.stop();
    }

    @Test
    public void targetStepsComeFromTheServerAndGoAtLogout() {
        IOTViewModel vm = IOTViewModel.getInstance();
        vm.queryTargetStep();
        SignedInApp.until(() -> vm.targetStep.getValue() != null);
        // the server's step target of a new account
        assertEquals(10000, vm.getTargetStep());

        vm.onLogout();
        assertEquals(0, vm.getTargetStep());
    }

    @Test
    public void weatherReachesTheHomeCardAndTheWatchForTheChosenPlace() {
        IOTViewModel vm = IOTViewModel.getInstance();
        vm.queryWeather("120.15", "30.28");
        SignedInApp.until(() -> vm.getWeather().getValue() != null && SimulatedWatch.get().settings.containsKey("weather"));
        WeatherVO home = vm.getWeather().getValue();
        assertNotNull(home.currentDayInfo);
        assertEquals(home.currentDayInfo.getPlace(), ((SevenDayWeatherInfo) SimulatedWatch.get().settings.get("weather")).getCityName());

        // with a favourite city chosen, the watch asks for that city's weather
        WeatherLocation fav = new WeatherLocation();
        fav.setProvinceName("浙江省");
        fav.setCityName("杭州市");
        IOTSPUtil.setWeatherLocation(fav);
        IOTSPUtil.setFavWeather(true);
        SimulatedWatch.get().settings.remove("weather");
        vm.queryWatchWatcher();
        SignedInApp.until(() -> SimulatedWatch.get().settings.containsKey("weather"));
        assertEquals("浙江省 杭州市 ", ((SevenDayWeatherInfo) SimulatedWatch.get().settings.get("weather")).getCityName());
    }
}
