package com.fenlaria.sport.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.AppTest;
import com.fenlaria.sport.R;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.TokenCache;
import com.google.gson.JsonObject;

import org.junit.Test;

/** A new user's profile on the main screen: height and weight, sex and birthday, then the daily step target. */
public class OnboardingTest extends AppTest {

    /** Drags a ruler by dx pixels and lets go without a fling. */
    private static void drag(View ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        float y = ruler.getHeight() / 2f;
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 200 + dx, y, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 200 + dx, y, 0));
        // the next frames draw the window (the ruler's scroller runs in draw)
        Bitmap frame = Bitmap.createBitmap(ruler.getRootView().getWidth(), ruler.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        ruler.getRootView().draw(new Canvas(frame));
    }

    /** Signs a new user in and goes through the two profile steps: 175 cm, 50.1 kg, male, born 1985. */
    private Activity fillProfile(String phone) throws Exception {
        Session.signIn(server, phone);
        allowLocation();
        openApp();
        // the profile web page shows over it; the user goes back from it
        driver.current().onBackPressed();
        Activity heightWeight = driver.settle();
        assertOnTop(HeightWeightActivity.class);

        drag(heightWeight.findViewById(R.id.rv_height), -50);   // 5 ticks of 1 cm
        drag(heightWeight.findViewById(R.id.rv_weight), -10);   // 1 tick of 0.1 kg
        click(heightWeight, R.id.btn_nextStep);
        Activity sexBirthday = driver.settle();
        assertOnTop(SexDateOfBirthActivity.class);

        click(sexBirthday, R.id.rb_male);
        click(sexBirthday, R.id.ll_date);
        tapText(sexBirthday, "OK");
        assertEquals("1985", ((TextView) sexBirthday.findViewById(R.id.tv_year)).getText().toString());
        click(sexBirthday, R.id.btn_nextStep);
        return driver.settle();
    }

    @Test
    public void heightWeightSexAndBirthdayCompleteTheProfile() throws Exception {
        fillProfile("13900001001");

        String token = TokenCache.getInstance().getAccessToken();
        JsonObject user = Session.call(server, "wld-v2/m/plateform/user/userInfo", token, "{}").getAsJsonObject();
        assertEquals("175", user.getAsJsonObject("height").get("value").getAsString());
        assertEquals("50.1", user.getAsJsonObject("weight").get("value").getAsString());
        assertEquals("0", user.get("gender").getAsString());
        assertEquals("1", Session.call(server, "wld-v2/h5/patient/info/infoCompleteFlag", token, "{}")
                .getAsJsonObject().get("completeInfoFlag").getAsString());
        assertRoot(MainActivity.class);
    }

    @Test
    public void theStepTargetFollowsTheProfileAndIsKeptForTheHomeDial() throws Exception {
        Activity target = fillProfile("13900001002");
        assertOnTop(HomeTargetActivity.class);

        drag(target.findViewById(R.id.rv_step_target), -20);   // 2 ticks of 500 steps
        click(target, R.id.btn_SaveStep);
        Activity main = driver.settle();

        assertOnTop(MainActivity.class);
        JsonObject record = Session.call(server, "wld-v2/target/getTargetRecord", TokenCache.getInstance().getAccessToken(), "{}").getAsJsonObject();
        assertEquals(7000, record.get("targetValue").getAsInt());
        assertTrue(AppDriver.texts(main).toString(), AppDriver.texts(main).contains("距离目标还差7000步"));
    }
}
