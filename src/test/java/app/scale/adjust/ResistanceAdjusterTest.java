/*
 * Checks that ResistanceAdjuster clamps both resistances of a measurement, in place, into a band
 * around their baselines. adjust returns the same data object the adjuster changed.
 */
package app.scale.adjust;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.qingniu.scale.model.BleScaleData;
import com.qingniu.scale.model.BleUser;
import com.qingniu.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK hands each measurement to the adjuster, which clamps resistances to a band around the baselines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResistanceAdjusterTest {

    private static BleScaleData adjust(int r50, int r500) {
        BleScaleData data = new BleScaleData();
        data.setResistance50(r50);
        data.setResistance500(r500);
        // baselines 500 and 450, band half-width 5.0 * 20 = 100
        new ResistanceAdjuster(500, 450, 5.0).adjustResistance(new ScaleMeasuredBean(data, new BleUser()));
        return data;
    }

    @Test
    public void resistancesOutsideTheBandSnapToItsEdge() {
        // The bands are 400 to 600 for resistance50 and 350 to 550 for resistance500. So 650
        // becomes 600, 380 becomes 400, 320 becomes 350, and 351 stays.
        BleScaleData high = adjust(650, 351);
        assertEquals(600, high.getResistance50());
        assertEquals(351, high.getResistance500());

        BleScaleData low = adjust(380, 320);
        assertEquals(400, low.getResistance50());
        assertEquals(350, low.getResistance500());

        // With a zero resistance50, the 900 is not clamped.
        BleScaleData none = adjust(0, 900);
        assertEquals(900, none.getResistance500());
    }
}
