/*
 * Keeps three LiveData maps for a body-fat scale screen: family members grouped by relationship,
 * member data keyed by member id, and weight records keyed by member id. firstTimeQueryMembers
 * starts the member query and registers a listener that turns web refresh events into new
 * requests, and onCleared removes that listener. The get methods re-post a cached map entry when
 * its key exists and fetch otherwise, while the update methods always fetch. Each response is
 * written into the current map instance, which is then set again so observers are notified. All of
 * these callbacks run through addDisposable, so their subscriptions belong to the base view model.
 */
package com.fenlaria.sport.scale.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fenlaria.iot.sdk.impl.WebCallbackIml;
import com.fenlaria.sport.config.network.IOTApiFactory;
import com.fenlaria.sport.persistence.request.MemberId;
import com.fenlaria.sport.scale.bean.DateWeightRecord;
import com.fenlaria.sport.scale.bean.MemberData;
import com.fenlaria.sport.scale.bean.MemberInfo;
import com.fenlaria.sport.viewmodel.base.BaseAndroidViewModel;
import com.pelririx.base.http.base.RxHelper;
import com.pelririx.base.http.base.RxSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyFatScaleViewModel extends BaseAndroidViewModel {
    public static final String TAG = "BodyFatScaleViewModel";
    /**
     * Holds no value until the first successful queryMembers, after which it maps each of the five
     * relationship keys to a list, which may be empty.
     */
    public final MutableLiveData<Map<String, List<MemberInfo>>> memberInfoLiveData = new MutableLiveData<>();
    /**
     * Starts as an empty map that the member-data methods change in place and re-post. A key
     * mapped to null means the last fetch for that member failed.
     */
    public final MutableLiveData<Map<String, MemberData>> memberDataLiveData = new MutableLiveData<>(new HashMap<>());
    /**
     * Follows the same rules as memberDataLiveData: an empty map at start, changed in place, with
     * null marking a failed fetch.
     */
    public final MutableLiveData<Map<String, List<DateWeightRecord>>> memberWeightRecordLiveData = new MutableLiveData<>(new HashMap<>());
    /**
     * Stops firstTimeQueryMembers from querying and registering the listener again until init sets
     * it back to false.
     */
    boolean isQueryMembers = false;

    public static final String RELATIONSHIP_SELF = "self";
    public static final String RELATIONSHIP_MATE = "mate";
    public static final String RELATIONSHIP_CHILD = "child";
    public static final String RELATIONSHIP_PARENTS = "parents";
    public static final String RELATIONSHIP_OTHER = "other";

    /**
     * Picks the request by event name, and any event not listed here is ignored. For
     * "balance_record" and "my_goal" the member id comes from the event, and an empty id is
     * dropped by the update methods.
     */
    WebCallbackIml.WebDataUpdateListener bodyFatScaleViewModelWebDataUpdateListener = refresh -> {
        switch (refresh.event) {
            case "index_members":
            case "index_members_info":
            case "user_message_info":
                queryMembers();
                break;
            case "user_message_weight":
                // The self-member updates need memberInfoLiveData to already hold a result with at
                // least one self member. An event that comes before the first result, or while a
                // pending or failed refresh has left the map empty, is skipped.
                if (memberInfoLiveData.getValue() == null || memberInfoLiveData.getValue().get(RELATIONSHIP_SELF) == null) break;
                updateSelfMemberData();
                updateSelfWeighingRecord();
                break;
            case "balance_record":
                updateMemberData(refresh.memberId);
                updateWeighingRecord(refresh.memberId);
                break;
            case "my_goal":
                updateTargetWeight(refresh.memberId);
                break;
        }
    };

    public void firstTimeQueryMembers() {
        // A second call before init returns at once, so the listener is registered only once.
        if (isQueryMembers) {
            return;
        }
        isQueryMembers = true;
        queryMembers();
        WebCallbackIml.addWebDataUpdateListener(bodyFatScaleViewModelWebDataUpdateListener);
    }

    public BodyFatScaleViewModel(@NonNull Application application) {
        super(application);
    }

    public void init() {
        // Only resets the guard, so the next firstTimeQueryMembers queries again and registers the
        // listener again.
        isQueryMembers = false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        WebCallbackIml.removeWebDataUpdateListener(bodyFatScaleViewModelWebDataUpdateListener);
    }

    public void queryMembers() {
        // Empties the current map in place without notifying observers, so readers see no members
        // until a success sets a new map. There is no onError override, so after a failure the map
        // stays empty.
        if (memberInfoLiveData.getValue() != null) {
            memberInfoLiveData.getValue().clear();
        }
        addDisposable(IOTApiFactory.getBasicApiService().getMembers()
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<MemberInfo>>() {
                    @Override
                    protected void onSuccess(List<MemberInfo> datas) {
                        Map<String, List<MemberInfo>> result = new HashMap<>();
                        List<MemberInfo> selfMembers = new ArrayList<>();
                        List<MemberInfo> parentsMembers = new ArrayList<>();
                        List<MemberInfo> mateMembers = new ArrayList<>();
                        List<MemberInfo> childMembers = new ArrayList<>();
                        List<MemberInfo> otherMembers = new ArrayList<>();
                        // Relationships other than self, mate, child and other all fall into the
                        // parents list. This covers "parents" itself and any unknown string.
                        for (MemberInfo m : datas) {
                            switch (m.getRelationship()) {
                                case RELATIONSHIP_SELF:
                                    selfMembers.add(m);
                                    break;
                                case RELATIONSHIP_MATE:
                                    mateMembers.add(m);
                                    break;
                                case RELATIONSHIP_CHILD:
                                    childMembers.add(m);
                                    break;
                                case RELATIONSHIP_OTHER:
                                    otherMembers.add(m);
                                    break;
                                default:
                                    parentsMembers.add(m);
                            }
                        }
                        // All five keys are always put, even with empty lists, so a key lookup
                        // after a success never returns null, though the list may be empty.
                        result.put(RELATIONSHIP_SELF, selfMembers);
                        result.put(RELATIONSHIP_MATE, mateMembers);
                        result.put(RELATIONSHIP_CHILD, childMembers);
                        result.put(RELATIONSHIP_OTHER, otherMembers);
                        result.put(RELATIONSHIP_PARENTS, parentsMembers);
                        memberInfoLiveData.setValue(result);
                    }
                }));
    }

    public void getMemberData(String memberId) {
        // The key check also matches an id whose stored value is null after a failed fetch. For
        // example, once "42" has failed, getMemberData("42") re-posts the null entry and does not
        // retry, and only updateMemberData sends a new request.
        for (String s : memberDataLiveData.getValue().keySet()) {
            if (s.equals(memberId)) {
                memberDataLiveData.setValue(memberDataLiveData.getValue());
                return;
            }
        }
        updateMemberData(memberId);
    }

    public void updateMemberData(String memberId) {
        // A null or empty id sends no request and posts nothing.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        addDisposable(IOTApiFactory.getBasicApiService().getMemberData(new MemberId(memberId))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<MemberData>() {

                    @Override
                    protected void onSuccess(MemberData datas) {
                        // Setting the same map instance again notifies observers with the whole
                        // map, so each observer must look up its own member id.
                        memberDataLiveData.getValue().put(memberId, datas);
                        memberDataLiveData.setValue(memberDataLiveData.getValue());
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        // Storing null keeps the key present, which makes getMemberData treat this
                        // member as already fetched.
                        memberDataLiveData.getValue().put(memberId, null);
                        memberDataLiveData.setValue(memberDataLiveData.getValue());
                    }
                }));
    }

    public void updateSelfMemberData() {
        // Uses the first self member's id, so memberInfoLiveData must hold a result whose self
        // list is not empty.
        updateMemberData(memberInfoLiveData.getValue().get(RELATIONSHIP_SELF).get(0).getId());
    }

    public void updateSelfWeighingRecord() {
        updateWeighingRecord(memberInfoLiveData.getValue().get(RELATIONSHIP_SELF).get(0).getId());
    }

    public void getWeighingRecord(String memberId) {
        // Works like getMemberData: a present key, even one mapped to null, is only re-posted.
        for (String s : memberWeightRecordLiveData.getValue().keySet()) {
            if (s.equals(memberId)) {
                memberWeightRecordLiveData.setValue(memberWeightRecordLiveData.getValue());
                return;
            }
        }
        updateWeighingRecord(memberId);
    }

    public void updateWeighingRecord(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        addDisposable(IOTApiFactory.getBasicApiService().getDateWeightRecord(new MemberId(memberId))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<List<DateWeightRecord>>() {

                    @Override
                    protected void onSuccess(List<DateWeightRecord> datas) {
                        // Stores the list under the member id and re-posts the same map, exactly
                        // as updateMemberData does.
                        memberWeightRecordLiveData.getValue().put(memberId, datas);
                        memberWeightRecordLiveData.setValue(memberWeightRecordLiveData.getValue());
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        // On failure the id is mapped to null, so getWeighingRecord will not retry
                        // it.
                        memberWeightRecordLiveData.getValue().put(memberId, null);
                        memberWeightRecordLiveData.setValue(memberWeightRecordLiveData.getValue());
                    }
                }));
    }

    /**
     * The result is patched into the MemberData already stored for memberId. A member with no
     * stored data (never fetched, or null after a failed fetch) is left as it is. There is no
     * onError override, so a failure leaves the stored data unchanged.
     */
    public void updateTargetWeight(String memberId) {
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        addDisposable(IOTApiFactory.getBasicApiService().getTargetWeight(new MemberId(memberId))
                .compose(RxHelper.handleNewResult())
                .subscribeWith(new RxSubscriber<MemberData.TargetInfoBean>() {

                    @Override
                    protected void onSuccess(MemberData.TargetInfoBean datas) {
                        MemberData memberData = memberDataLiveData.getValue().get(memberId);
                        if (memberData == null) return;
                        memberData.setTargetInfo(datas);
                        memberDataLiveData.setValue(memberDataLiveData.getValue());
                    }
                }));
    }
}
