package com.fenlaria.sport.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.fenlaria.sport.AppDriver;
import com.fenlaria.sport.Session;
import com.fenlaria.sport.persistence.bean.LoginVo;
import com.fenlaria.sport.sdk.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The body-fat-scale tab of the home screen: a page per member type, each member's weight summary. */
public class ScaleTabTest extends MainScreenTest {

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** A weighing of this member the scale reported earlier. */
    private static void weighed(LoginVo user, String memberId, String kg, long ago) throws Exception {
        Session.call(server, "wld-v2/memberHealth/setWeight", user.accessToken, "{\"memberId\":\"" + memberId
                + "\",\"value\":\"" + kg + "\",\"flagTime\":\"" + time(System.currentTimeMillis() - ago) + "\"}");
    }

    /** The page of the scale tab for this member type. */
    private static OneselfFragment page(Activity main, String menuCode) {
        WeighingScaleFragment tab = Cards.find(main, WeighingScaleFragment.class);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof OneselfFragment && menuCode.equals(((OneselfFragment) f).getMenuCode())) return (OneselfFragment) f;
        }
        throw new AssertionError("no page " + menuCode);
    }

    @Test
    public void eachMemberTypeHasItsPageWithTheLastWeighingAndItsMembers() throws Exception {
        LoginVo user = Session.signInWithProfile(server, "13900003001");
        weighed(user, user.uid, "66.5", 2 * 24 * 3600_000L);
        weighed(user, user.uid, "65.0", 3600_000L);
        server.addMember("13900003001", "小红", "mate", "2", "1990-01-01", "160");
        Activity main = openMain();

        tapText(main, "体脂秤");
        driver.settle();
        List<String> tabs = Cards.texts(main.findViewById(R.id.tab_weighingScale));
        assertEquals(Arrays.asList("本人", "伴侣", "父母", "子女", "其他"), tabs);

        List<String> self = Cards.texts(page(main, "C_SCALE_SELF_V2"));
        assertTrue(self.toString(), self.containsAll(Arrays.asList("65.0", "1.5")));

        tapText(main, "伴侣");
        driver.settle();
        List<String> mate = Cards.texts(page(main, "C_SCALE_MATE_V2"));
        assertTrue(mate.toString(), mate.containsAll(Arrays.asList("小红", "--")));
        // no parent yet: the page offers to add one
        tapText(main, "父母");
        driver.settle();
        List<String> parents = Cards.texts(page(main, "C_SCALE_PARENT_V2"));
        assertTrue(parents.toString(), parents.contains(main.getString(R.string.iot_add_scale)));
    }
}
