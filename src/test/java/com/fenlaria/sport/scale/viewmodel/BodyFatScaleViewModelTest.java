/*
 * Checks BodyFatScaleViewModel against a test server that setUp signs a fixed number into. The
 * first test queries members and reads lists keyed by relationship from memberInfoLiveData. It
 * then saves a weight on the server and reports it through the SDK's web callback, and that
 * reloads one member's data and weight records. The second test feeds update events straight into
 * the view model's listener before any member list is loaded, while it collects exceptions thrown
 * on the test thread. It expects nothing to be stored and nothing to be thrown.
 */
package com.fenlaria.sport.scale.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenlaria.iot.sdk.impl.WebCallbackIml;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.request.MemberWeightReq;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.fenlaria.sport.utils.MyViewModelProviders;
import com.fenlaria.sport.viewmodel.SignedInApp;
import com.syrotro.sdk.bean.WebDataRefresh;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The body-fat scale's family members from the server, grouped by relationship, and a member's
 * weighing data reloaded when a web page reports a new weighing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BodyFatScaleViewModelTest {

    /**
     * The per-test session: app.server is the test server and app.phone the signed-in number, and
     * both are used to add members for this user.
     */
    private SignedInApp app;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh signed-in session for this fixed number.
        app = SignedInApp.start("13800000014", null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Paired with setUp, so each test's session is stopped before the next one starts.
        app.stop();
    }

    @Test
    public void membersAreGroupedAndAWeighingReloadsTheMember() {
        // Adds one child member for the signed-in phone on the server; the returned id is the key
        // into the per-member maps checked later.
        String child = app.server.addMember(app.phone, "小明", "child", "1", "1420070400000", "120");
        // Taken from the global store rather than constructed, as the second test does, so the web
        // callback below is expected to reach this instance.
        BodyFatScaleViewModel vm = MyViewModelProviders.getGlobalViewModel(BodyFatScaleViewModel.class);
        vm.firstTimeQueryMembers();
        // The member query answers asynchronously, so the test polls until the map has been posted
        // before reading it.
        SignedInApp.until(() -> vm.memberInfoLiveData.getValue() != null);
        Map<String, List<MemberInfo>> members = vm.memberInfoLiveData.getValue();
        // The self group holds one entry though only a child was added, and the mate group is
        // present but empty rather than missing, so get never returns null here.
        assertEquals(1, members.get(BodyFatScaleViewModel.RELATIONSHIP_SELF).size());
        assertEquals("小明", members.get(BodyFatScaleViewModel.RELATIONSHIP_CHILD).get(0).getNickname());
        assertEquals(0, members.get(BodyFatScaleViewModel.RELATIONSHIP_MATE).size());

        // the weighing screen saves a weight, then its result page tells the app
        IOTApiFactory.getBasicApiService().setMemberWeight(new MemberWeightReq(child, "520", "30.5")).blockingFirst();
        // The event name and the member id together pick what gets reloaded; this event names the
        // child added above.
        WebDataRefresh refresh = new WebDataRefresh();
        refresh.event = "balance_record";
        refresh.memberId = child;
        // Delivered through the SDK's web callback singleton, as a result page would, and not by
        // calling the view model directly.
        WebCallbackIml.getInstance().dataRefresh(refresh);

        // The two maps are filled by separate answers, so the wait covers both before any value is
        // compared.
        SignedInApp.until(() -> vm.memberDataLiveData.getValue().get(child) != null
                && vm.memberWeightRecordLiveData.getValue().get(child) != null);
        // The saved 30.5 shows up both as the first weight record and as the first entry of
        // memberWeightRecordLiveData, and the saved 520 shows up as the resistance of the record
        // with resistance.
        assertEquals("30.5", vm.memberDataLiveData.getValue().get(child).getWeightRecords().get(0).getWeight());
        assertEquals("520", vm.memberDataLiveData.getValue().get(child).getWeightRecordWithResistance().getResistance());
        assertEquals("30.5", vm.memberWeightRecordLiveData.getValue().get(child).get(0).getValue());
    }

    @Test
    public void eventsForMembersNotLoadedYetAreSkipped() {
        // The member exists only on the server; this instance never queries members, so it has
        // nothing cached for the child.
        String child = app.server.addMember(app.phone, "小红", "child", "2", "1420070400000", "118");
        // Built directly, so it shares no loaded state with the global instance used in the other
        // test.
        BodyFatScaleViewModel vm = new BodyFatScaleViewModel(RuntimeEnvironment.getApplication());
        // an answer that fails on the main thread would end the app there
        List<Throwable> crashes = new ArrayList<>();
        // The current handler is kept so it can be restored after the wait, which limits the
        // replacement to the span of these two events.
        Thread.UncaughtExceptionHandler ending = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects anything thrown on this thread instead of letting it end the run, so the last
        // assertion can report it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // a weighing reported before the member list has come
        WebDataRefresh weighing = new WebDataRefresh();
        weighing.event = "user_message_weight";
        // No memberId is set: the event comes with no member and before any member list exists.
        vm.bodyFatScaleViewModelWebDataUpdateListener.update(weighing);
        // a new goal for a member whose data was never fetched: the answer has nothing to go into
        WebDataRefresh goal = new WebDataRefresh();
        goal.event = "my_goal";
        goal.memberId = child;
        vm.bodyFatScaleViewModelWebDataUpdateListener.update(goal);
        // SignedInApp.until polls until 1.5 s have passed, which gives both answers time to arrive
        // before the checks.
        long answered = System.currentTimeMillis() + 1500;
        SignedInApp.until(() -> System.currentTimeMillis() > answered);
        Thread.currentThread().setUncaughtExceptionHandler(ending);
        // The goal answer is not stored for a member whose data was never fetched.
        assertNull(vm.memberDataLiveData.getValue().get(child));
        // An empty list means neither answer threw on this thread.
        assertEquals(Collections.emptyList(), crashes);
    }
}
