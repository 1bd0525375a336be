/*
 * Resolves data binding classes for the 51 layouts listed here and names binding variables by id.
 * An R.layout id is first turned into a local number from 1 to 51 through a sparse lookup.
 * getDataBinder switches on that number, checks the root view's tag against the single string
 * expected for that layout and builds the matching binding class. getLayoutId goes the other way,
 * from a tag string back to the R.layout id, and convertBrIdToString reads a separate id-to-name
 * table. All tables are static and are written only during class initialisation, the nested ones
 * on first use. collectDependencies supplies two further mappers.
 */
package com.fenlaria.sport.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaria.sport.sdk.databinding.IotActivityOtaUpgradeBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotCardDeviceBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotCardDeviceItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotCardMydeviceBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmClockRepeatNewBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmEditBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmReminderEditNewBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentAlarmsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentBodyTemperatureDetectorBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentCrownSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceSearchBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentDeviceStyleListBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentDialDownloadBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentHeartrateDetectorBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentMyDialBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialCustomBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialIndexBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentP03aDialIndexHeaderBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentPointerSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentS22WatchFaceBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentScreenSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentSleepSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentUteCustomDialBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotFragmentVibrationSettingsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotItemP03aDialFunBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotItemP03aSysDialBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotItemS22DialBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotItemS22DialTitleBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutCrownFunctionBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutDeviceHeaderBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutDeviceSearchResultListItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutDeviceStyleItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutDialCenterItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutHealthInfoDataBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutHealthyBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistoryCaloriesBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistorySleepBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutHistoryStepsBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutItemDialFuncBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutItemRemindTypeBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutMyDialItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutP03aCusDial5BindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutPhotoPickerSheetBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutSettingsItemSwitchBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutWatchDataBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutWatchHeaderBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotLayoutWatchSportBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotMeMemberOfFamilyBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotMeMemberOfFamilyItemBindingImpl;
import com.fenlaria.sport.sdk.databinding.IotMeTopKakaInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers only for the layouts, tags and variable ids of this package. For anything
 * else it returns null or 0 rather than throwing, so a caller can go on to the mappers returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder reads 0 as "not one of these layouts", so no layout may be given 0.
   */
  private static final int LAYOUT_IOTACTIVITYOTAUPGRADE = 1;

  /**
   * The numbers are consecutive and follow the alphabetical order of the layout names. The switch
   * needs them distinct: a repeated value would be a duplicate case label and would not compile.
   */
  private static final int LAYOUT_IOTCARDDEVICE = 2;

  private static final int LAYOUT_IOTCARDDEVICEITEM = 3;

  private static final int LAYOUT_IOTCARDMYDEVICE = 4;

  private static final int LAYOUT_IOTFRAGMENTALARMCLOCKREPEATNEW = 5;

  private static final int LAYOUT_IOTFRAGMENTALARMEDIT = 6;

  private static final int LAYOUT_IOTFRAGMENTALARMREMINDEREDITNEW = 7;

  private static final int LAYOUT_IOTFRAGMENTALARMS = 8;

  private static final int LAYOUT_IOTFRAGMENTBODYTEMPERATUREDETECTOR = 9;

  private static final int LAYOUT_IOTFRAGMENTCROWNSETTINGS = 10;

  private static final int LAYOUT_IOTFRAGMENTDEVICESEARCH = 11;

  private static final int LAYOUT_IOTFRAGMENTDEVICESETTINGS = 12;

  private static final int LAYOUT_IOTFRAGMENTDEVICESTYLELIST = 13;

  private static final int LAYOUT_IOTFRAGMENTDIALDOWNLOAD = 14;

  private static final int LAYOUT_IOTFRAGMENTHEARTRATEDETECTOR = 15;

  private static final int LAYOUT_IOTFRAGMENTMYDIAL = 16;

  private static final int LAYOUT_IOTFRAGMENTP03ADIALCUSTOM = 17;

  private static final int LAYOUT_IOTFRAGMENTP03ADIALINDEX = 18;

  private static final int LAYOUT_IOTFRAGMENTP03ADIALINDEXHEADER = 19;

  private static final int LAYOUT_IOTFRAGMENTPOINTERSETTINGS = 20;

  private static final int LAYOUT_IOTFRAGMENTS22WATCHFACE = 21;

  private static final int LAYOUT_IOTFRAGMENTSCREENSETTINGS = 22;

  private static final int LAYOUT_IOTFRAGMENTSLEEPSETTINGS = 23;

  private static final int LAYOUT_IOTFRAGMENTUTECUSTOMDIAL = 24;

  private static final int LAYOUT_IOTFRAGMENTVIBRATIONSETTINGS = 25;

  private static final int LAYOUT_IOTITEMP03ADIALFUN = 26;

  private static final int LAYOUT_IOTITEMP03ASYSDIAL = 27;

  private static final int LAYOUT_IOTITEMS22DIAL = 28;

  private static final int LAYOUT_IOTITEMS22DIALTITLE = 29;

  private static final int LAYOUT_IOTLAYOUTCROWNFUNCTION = 30;

  private static final int LAYOUT_IOTLAYOUTDEVICEHEADER = 31;

  private static final int LAYOUT_IOTLAYOUTDEVICESEARCHRESULTLISTITEM = 32;

  private static final int LAYOUT_IOTLAYOUTDEVICESTYLEITEM = 33;

  private static final int LAYOUT_IOTLAYOUTDIALCENTERITEM = 34;

  private static final int LAYOUT_IOTLAYOUTHEALTHINFODATA = 35;

  private static final int LAYOUT_IOTLAYOUTHEALTHY = 36;

  private static final int LAYOUT_IOTLAYOUTHISTORYCALORIES = 37;

  private static final int LAYOUT_IOTLAYOUTHISTORYSLEEP = 38;

  private static final int LAYOUT_IOTLAYOUTHISTORYSTEPS = 39;

  private static final int LAYOUT_IOTLAYOUTITEMDIALFUNC = 40;

  private static final int LAYOUT_IOTLAYOUTITEMREMINDTYPE = 41;

  private static final int LAYOUT_IOTLAYOUTMYDIALITEM = 42;

  private static final int LAYOUT_IOTLAYOUTP03ACUSDIAL5 = 43;

  private static final int LAYOUT_IOTLAYOUTPHOTOPICKERSHEET = 44;

  private static final int LAYOUT_IOTLAYOUTSETTINGSITEMSWITCH = 45;

  private static final int LAYOUT_IOTLAYOUTWATCHDATA = 46;

  private static final int LAYOUT_IOTLAYOUTWATCHHEADER = 47;

  private static final int LAYOUT_IOTLAYOUTWATCHSPORT = 48;

  private static final int LAYOUT_IOTMEMEMBEROFFAMILY = 49;

  private static final int LAYOUT_IOTMEMEMBEROFFAMILYITEM = 50;

  /**
   * This is the highest local number and equals the layout count, which is also the starting
   * capacity of both layout tables. A new layout needs a new constant here, a put in this class's
   * static block, a key in InnerLayoutIdLookup and a case in getDataBinder. Without the put or the
   * case, getDataBinder returns null for it.
   */
  private static final int LAYOUT_IOTMETOPKAKAINFO = 51;

  /**
   * Translates an R.layout id, whose value is fixed by the resource build and can be large, into
   * the small local number. A sparse int-to-int array avoids boxing. 51 is only the starting
   * capacity, not a limit.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each put pairs a layout resource with its local number. A layout left out here always makes
    // getDataBinder return null, even when the switch has a case for it, because the lookup yields
    // 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_activity_ota_upgrade, LAYOUT_IOTACTIVITYOTAUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_card_device, LAYOUT_IOTCARDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_card_device_item, LAYOUT_IOTCARDDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_card_mydevice, LAYOUT_IOTCARDMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_alarm_clock_repeat_new, LAYOUT_IOTFRAGMENTALARMCLOCKREPEATNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_alarm_edit, LAYOUT_IOTFRAGMENTALARMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_alarm_reminder_edit_new, LAYOUT_IOTFRAGMENTALARMREMINDEREDITNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_alarms, LAYOUT_IOTFRAGMENTALARMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_body_temperature_detector, LAYOUT_IOTFRAGMENTBODYTEMPERATUREDETECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_crown_settings, LAYOUT_IOTFRAGMENTCROWNSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_device_search, LAYOUT_IOTFRAGMENTDEVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_device_settings, LAYOUT_IOTFRAGMENTDEVICESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_device_style_list, LAYOUT_IOTFRAGMENTDEVICESTYLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_dial_download, LAYOUT_IOTFRAGMENTDIALDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_heartrate_detector, LAYOUT_IOTFRAGMENTHEARTRATEDETECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_my_dial, LAYOUT_IOTFRAGMENTMYDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_p03a_dial_custom, LAYOUT_IOTFRAGMENTP03ADIALCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_p03a_dial_index, LAYOUT_IOTFRAGMENTP03ADIALINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_p03a_dial_index_header, LAYOUT_IOTFRAGMENTP03ADIALINDEXHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_pointer_settings, LAYOUT_IOTFRAGMENTPOINTERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_s22_watch_face, LAYOUT_IOTFRAGMENTS22WATCHFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_screen_settings, LAYOUT_IOTFRAGMENTSCREENSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_sleep_settings, LAYOUT_IOTFRAGMENTSLEEPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_ute_custom_dial, LAYOUT_IOTFRAGMENTUTECUSTOMDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_fragment_vibration_settings, LAYOUT_IOTFRAGMENTVIBRATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_item_p03a_dial_fun, LAYOUT_IOTITEMP03ADIALFUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_item_p03a_sys_dial, LAYOUT_IOTITEMP03ASYSDIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_item_s22_dial, LAYOUT_IOTITEMS22DIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_item_s22_dial_title, LAYOUT_IOTITEMS22DIALTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_crown_function, LAYOUT_IOTLAYOUTCROWNFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_device_header, LAYOUT_IOTLAYOUTDEVICEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_device_search_result_list_item, LAYOUT_IOTLAYOUTDEVICESEARCHRESULTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_device_style_item, LAYOUT_IOTLAYOUTDEVICESTYLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_dial_center_item, LAYOUT_IOTLAYOUTDIALCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_health_info_data, LAYOUT_IOTLAYOUTHEALTHINFODATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_healthy, LAYOUT_IOTLAYOUTHEALTHY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_history_calories, LAYOUT_IOTLAYOUTHISTORYCALORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_history_sleep, LAYOUT_IOTLAYOUTHISTORYSLEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_history_steps, LAYOUT_IOTLAYOUTHISTORYSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_item_dial_func, LAYOUT_IOTLAYOUTITEMDIALFUNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_item_remind_type, LAYOUT_IOTLAYOUTITEMREMINDTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_my_dial_item, LAYOUT_IOTLAYOUTMYDIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_p03a_cus_dial5, LAYOUT_IOTLAYOUTP03ACUSDIAL5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_photo_picker_sheet, LAYOUT_IOTLAYOUTPHOTOPICKERSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_settings_item_switch, LAYOUT_IOTLAYOUTSETTINGSITEMSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_watch_data, LAYOUT_IOTLAYOUTWATCHDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_watch_header, LAYOUT_IOTLAYOUTWATCHHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_layout_watch_sport, LAYOUT_IOTLAYOUTWATCHSPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_me_member_of_family, LAYOUT_IOTMEMEMBEROFFAMILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_me_member_of_family_item, LAYOUT_IOTMEMEMBEROFFAMILYITEM);
    // If the same R.layout id were put twice, the later put would replace the earlier number. Each
    // key here is a different layout, so each of the 51 numbers is reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.iot_me_top_kaka_info, LAYOUT_IOTMETOPKAKAINFO);
  }

  /**
   * Builds the binding for a single inflated root view. Example: layoutId R.layout.iot_card_device
   * looks up local number 2. The view's tag must then equal "layout/iot_card_device_0", and an
   * IotCardDeviceBindingImpl made from component and view is returned. A layoutId that is not in
   * the lookup returns null without the view being read at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the id is not one of this package's layouts; every real entry is 1 or
    // more.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // may carry any tag or none.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag stops with an unchecked exception instead of
        // returning null. That keeps "unknown layout" and "bad view" apart for the caller.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares a string literal with the tag through equals. A tag that is not a
      // String therefore fails the match and reaches that case's throw, with no
      // ClassCastException.
      switch(localizedLayoutId) {
        case  LAYOUT_IOTACTIVITYOTAUPGRADE: {
          // The whole string must match, including the trailing "_0". InnerLayoutIdLookup holds
          // the same literal for this layout, so the two must be changed together.
          if ("layout/iot_activity_ota_upgrade_0".equals(tag)) {
            return new IotActivityOtaUpgradeBindingImpl(component, view);
          }
          // Reached when the id belongs here but the tag does not match. Example: a view tagged
          // "layout/iot_card_device_item_0" passed with R.layout.iot_activity_ota_upgrade. String
          // concatenation prints the tag through its toString.
          throw new IllegalArgumentException("The tag for iot_activity_ota_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTCARDDEVICE: {
          if ("layout/iot_card_device_0".equals(tag)) {
            return new IotCardDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_card_device is invalid. Received: " + tag);
        }
        // iot_card_device and iot_card_device_item share a prefix, but the test is whole-string
        // equality. The tag of either layout therefore fails the other's check and throws.
        case  LAYOUT_IOTCARDDEVICEITEM: {
          if ("layout/iot_card_device_item_0".equals(tag)) {
            return new IotCardDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_card_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTCARDMYDEVICE: {
          if ("layout/iot_card_mydevice_0".equals(tag)) {
            return new IotCardMydeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_card_mydevice is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTALARMCLOCKREPEATNEW: {
          if ("layout/iot_fragment_alarm_clock_repeat_new_0".equals(tag)) {
            return new IotFragmentAlarmClockRepeatNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_alarm_clock_repeat_new is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTALARMEDIT: {
          if ("layout/iot_fragment_alarm_edit_0".equals(tag)) {
            return new IotFragmentAlarmEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_alarm_edit is invalid. Received: " + tag);
        }
        // iot_fragment_alarm_edit and iot_fragment_alarm_reminder_edit_new have local numbers 6
        // and 7. A view tagged for one but passed with the other's layout id lands in the other's
        // case and throws.
        case  LAYOUT_IOTFRAGMENTALARMREMINDEREDITNEW: {
          if ("layout/iot_fragment_alarm_reminder_edit_new_0".equals(tag)) {
            return new IotFragmentAlarmReminderEditNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_alarm_reminder_edit_new is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTALARMS: {
          if ("layout/iot_fragment_alarms_0".equals(tag)) {
            return new IotFragmentAlarmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_alarms is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTBODYTEMPERATUREDETECTOR: {
          if ("layout/iot_fragment_body_temperature_detector_0".equals(tag)) {
            return new IotFragmentBodyTemperatureDetectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_body_temperature_detector is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTCROWNSETTINGS: {
          if ("layout/iot_fragment_crown_settings_0".equals(tag)) {
            return new IotFragmentCrownSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_crown_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTDEVICESEARCH: {
          if ("layout/iot_fragment_device_search_0".equals(tag)) {
            return new IotFragmentDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTDEVICESETTINGS: {
          if ("layout/iot_fragment_device_settings_0".equals(tag)) {
            return new IotFragmentDeviceSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_device_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTDEVICESTYLELIST: {
          if ("layout/iot_fragment_device_style_list_0".equals(tag)) {
            return new IotFragmentDeviceStyleListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_device_style_list is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTDIALDOWNLOAD: {
          if ("layout/iot_fragment_dial_download_0".equals(tag)) {
            return new IotFragmentDialDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_dial_download is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTHEARTRATEDETECTOR: {
          if ("layout/iot_fragment_heartrate_detector_0".equals(tag)) {
            return new IotFragmentHeartrateDetectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_heartrate_detector is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTMYDIAL: {
          if ("layout/iot_fragment_my_dial_0".equals(tag)) {
            return new IotFragmentMyDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_my_dial is invalid. Received: " + tag);
        }
        // Each binding class name capitalises the underscore-separated words of its layout name
        // and adds BindingImpl. Example: iot_fragment_p03a_dial_custom becomes
        // IotFragmentP03aDialCustomBindingImpl.
        case  LAYOUT_IOTFRAGMENTP03ADIALCUSTOM: {
          if ("layout/iot_fragment_p03a_dial_custom_0".equals(tag)) {
            return new IotFragmentP03aDialCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_p03a_dial_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTP03ADIALINDEX: {
          if ("layout/iot_fragment_p03a_dial_index_0".equals(tag)) {
            return new IotFragmentP03aDialIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_p03a_dial_index is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTP03ADIALINDEXHEADER: {
          if ("layout/iot_fragment_p03a_dial_index_header_0".equals(tag)) {
            return new IotFragmentP03aDialIndexHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_p03a_dial_index_header is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTPOINTERSETTINGS: {
          if ("layout/iot_fragment_pointer_settings_0".equals(tag)) {
            return new IotFragmentPointerSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_pointer_settings is invalid. Received: " + tag);
        }
        // The static block maps R.layout.iot_fragment_s22_watch_face to 21, which selects this
        // case.
        case  LAYOUT_IOTFRAGMENTS22WATCHFACE: {
          if ("layout/iot_fragment_s22_watch_face_0".equals(tag)) {
            return new IotFragmentS22WatchFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_s22_watch_face is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTSCREENSETTINGS: {
          if ("layout/iot_fragment_screen_settings_0".equals(tag)) {
            return new IotFragmentScreenSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_screen_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTSLEEPSETTINGS: {
          if ("layout/iot_fragment_sleep_settings_0".equals(tag)) {
            return new IotFragmentSleepSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_sleep_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTUTECUSTOMDIAL: {
          if ("layout/iot_fragment_ute_custom_dial_0".equals(tag)) {
            return new IotFragmentUteCustomDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_ute_custom_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTFRAGMENTVIBRATIONSETTINGS: {
          if ("layout/iot_fragment_vibration_settings_0".equals(tag)) {
            return new IotFragmentVibrationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_fragment_vibration_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTITEMP03ADIALFUN: {
          if ("layout/iot_item_p03a_dial_fun_0".equals(tag)) {
            return new IotItemP03aDialFunBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_item_p03a_dial_fun is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTITEMP03ASYSDIAL: {
          if ("layout/iot_item_p03a_sys_dial_0".equals(tag)) {
            return new IotItemP03aSysDialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_item_p03a_sys_dial is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTITEMS22DIAL: {
          if ("layout/iot_item_s22_dial_0".equals(tag)) {
            return new IotItemS22DialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_item_s22_dial is invalid. Received: " + tag);
        }
        // Cases 28 and 29 differ only by the "_title" part of the name, and whole-string equals
        // keeps their tags apart.
        case  LAYOUT_IOTITEMS22DIALTITLE: {
          if ("layout/iot_item_s22_dial_title_0".equals(tag)) {
            return new IotItemS22DialTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_item_s22_dial_title is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTCROWNFUNCTION: {
          if ("layout/iot_layout_crown_function_0".equals(tag)) {
            return new IotLayoutCrownFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_crown_function is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTDEVICEHEADER: {
          if ("layout/iot_layout_device_header_0".equals(tag)) {
            return new IotLayoutDeviceHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_device_header is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTDEVICESEARCHRESULTLISTITEM: {
          if ("layout/iot_layout_device_search_result_list_item_0".equals(tag)) {
            return new IotLayoutDeviceSearchResultListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_device_search_result_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTDEVICESTYLEITEM: {
          if ("layout/iot_layout_device_style_item_0".equals(tag)) {
            return new IotLayoutDeviceStyleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_device_style_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTDIALCENTERITEM: {
          if ("layout/iot_layout_dial_center_item_0".equals(tag)) {
            return new IotLayoutDialCenterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_dial_center_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTHEALTHINFODATA: {
          if ("layout/iot_layout_health_info_data_0".equals(tag)) {
            return new IotLayoutHealthInfoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_health_info_data is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTHEALTHY: {
          if ("layout/iot_layout_healthy_0".equals(tag)) {
            return new IotLayoutHealthyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_healthy is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTHISTORYCALORIES: {
          if ("layout/iot_layout_history_calories_0".equals(tag)) {
            return new IotLayoutHistoryCaloriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_history_calories is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTHISTORYSLEEP: {
          if ("layout/iot_layout_history_sleep_0".equals(tag)) {
            return new IotLayoutHistorySleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_history_sleep is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTHISTORYSTEPS: {
          if ("layout/iot_layout_history_steps_0".equals(tag)) {
            return new IotLayoutHistoryStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_history_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTITEMDIALFUNC: {
          if ("layout/iot_layout_item_dial_func_0".equals(tag)) {
            return new IotLayoutItemDialFuncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_item_dial_func is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTITEMREMINDTYPE: {
          if ("layout/iot_layout_item_remind_type_0".equals(tag)) {
            return new IotLayoutItemRemindTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_item_remind_type is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTMYDIALITEM: {
          if ("layout/iot_layout_my_dial_item_0".equals(tag)) {
            return new IotLayoutMyDialItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_my_dial_item is invalid. Received: " + tag);
        }
        // The digit in the layout name stays in the tag, giving
        // "layout/iot_layout_p03a_cus_dial5_0". The "_0" follows the digit and does not replace
        // it.
        case  LAYOUT_IOTLAYOUTP03ACUSDIAL5: {
          if ("layout/iot_layout_p03a_cus_dial5_0".equals(tag)) {
            return new IotLayoutP03aCusDial5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_p03a_cus_dial5 is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTPHOTOPICKERSHEET: {
          if ("layout/iot_layout_photo_picker_sheet_0".equals(tag)) {
            return new IotLayoutPhotoPickerSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_photo_picker_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTSETTINGSITEMSWITCH: {
          if ("layout/iot_layout_settings_item_switch_0".equals(tag)) {
            return new IotLayoutSettingsItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_settings_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTWATCHDATA: {
          if ("layout/iot_layout_watch_data_0".equals(tag)) {
            return new IotLayoutWatchDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_watch_data is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTWATCHHEADER: {
          if ("layout/iot_layout_watch_header_0".equals(tag)) {
            return new IotLayoutWatchHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_watch_header is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTLAYOUTWATCHSPORT: {
          if ("layout/iot_layout_watch_sport_0".equals(tag)) {
            return new IotLayoutWatchSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_layout_watch_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTMEMEMBEROFFAMILY: {
          if ("layout/iot_me_member_of_family_0".equals(tag)) {
            return new IotMeMemberOfFamilyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_me_member_of_family is invalid. Received: " + tag);
        }
        case  LAYOUT_IOTMEMEMBEROFFAMILYITEM: {
          if ("layout/iot_me_member_of_family_item_0".equals(tag)) {
            return new IotMeMemberOfFamilyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_me_member_of_family_item is invalid. Received: " + tag);
        }
        // This is the last case. The lookup only yields numbers 1 to 51, each with a case, so
        // every mapped id either returns a binding or throws above.
        case  LAYOUT_IOTMETOPKAKAINFO: {
          if ("layout/iot_me_top_kaka_info_0".equals(tag)) {
            return new IotMeTopKakaInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for iot_me_top_kaka_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId that is absent from the lookup.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. For a mapped layout it only
   * requires the first view to carry a tag and throws if it has none. No branch builds a binding,
   * so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below: a null or empty array returns null before the lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view method; a result of 0 skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read. If that element is null, the getTag call throws
      // NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned after a passing tag check as well as for unmapped ids, so this overload yields null
    // for every layout of this package.
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check: it gives the R.layout id for a tag string, or 0 when
   * the tag is null or unknown. Example: "layout/iot_fragment_alarms_0" returns
   * R.layout.iot_fragment_alarms, while "layout/iot_fragment_alarms" without the suffix returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here leaves InnerLayoutIdLookup unread, so a null tag does not trigger loading of
    // that class.
    if (tag == null) {
      return 0;
    }
    // The first read of sKeys loads InnerLayoutIdLookup and runs its static block once. The JVM's
    // class-initialisation lock makes every thread see the map only after all 51 puts are done.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come first, because unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the variable name for a binding id from 0 to 56. Any other id, negative included,
   * returns null, since SparseArray.get returns null for a missing key. Example: 12 gives "data",
   * 55 gives "vm" and 57 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like getLayoutId, the first call here initialises the nested holder class and fills its
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the data binding library's base adapters mapper and the mapper from the
   * com.pelririx.base package. Both are new instances on every call, and the list is sized for
   * exactly these two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelririx.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a nested static class it is loaded only
   * when convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The table has 57 entries, ids 0 through 56 with no gaps, so the starting capacity matches
     * the content.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(57);

    static {
      // Id 0 is "_all", the id the data binding library uses for a change to every property. The
      // remaining ids follow the names in ascending alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "background");
      sKeys.put(3, "btnFun1");
      sKeys.put(4, "btnFun2");
      sKeys.put(5, "checkListener");
      sKeys.put(6, "conf");
      // "conf" and "config" are two separate variables with ids 6 and 7; a lookup of either id
      // returns only its own name.
      sKeys.put(7, "config");
      sKeys.put(8, "crown");
      sKeys.put(9, "currentType");
      sKeys.put(10, "customCount");
      sKeys.put(11, "customIds");
      sKeys.put(12, "data");
      sKeys.put(13, "date");
      sKeys.put(14, "description");
      sKeys.put(15, "detector");
      sKeys.put(16, "device");
      sKeys.put(17, "deviceType");
      sKeys.put(18, "dial");
      sKeys.put(19, "dialCount");
      sKeys.put(20, "edit");
      sKeys.put(21, "fragment");
      sKeys.put(22, "fun");
      sKeys.put(23, "gat");
      sKeys.put(24, "gatling");
      sKeys.put(25, "hour");
      sKeys.put(26, "iconRes");
      sKeys.put(27, "iconSrc");
      sKeys.put(28, "index");
      sKeys.put(29, "isFinish");
      sKeys.put(30, "isThereData");
      sKeys.put(31, "item");
      sKeys.put(32, "items");
      sKeys.put(33, "min");
      sKeys.put(34, "model");
      sKeys.put(35, "myDeviceCard");
      sKeys.put(36, "on");
      sKeys.put(37, "onClick");
      sKeys.put(38, "power");
      sKeys.put(39, "prefs");
      sKeys.put(40, "ref");
      sKeys.put(41, "remindLater");
      sKeys.put(42, "remindType");
      sKeys.put(43, "repeatString");
      sKeys.put(44, "repeats");
      sKeys.put(45, "scale");
      sKeys.put(46, "schedule");
      sKeys.put(47, "selected");
      sKeys.put(48, "settings");
      sKeys.put(49, "showReset");
      sKeys.put(50, "src");
      sKeys.put(51, "subtitle");
      sKeys.put(52, "title");
      sKeys.put(53, "type");
      sKeys.put(54, "vibType");
      sKeys.put(55, "vm");
      // This is the highest id. convertBrIdToString returns null for 57 and above.
      sKeys.put(56, "watch");
    }
  }

  /**
   * Maps each expected root-view tag back to its R.layout id for getLayoutId. Every key must equal
   * the literal in the matching getDataBinder case, or the two methods would disagree about the
   * same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings. With capacity 51 the table starts at 64
     * slots with a threshold of 48 under the default load factor, so it resizes once while the 51
     * entries are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(51);

    static {
      // Each value is the full R.layout id, not the local number from 1 to 51. The result of
      // getLayoutId can therefore be passed straight back to getDataBinder as layoutId.
      sKeys.put("layout/iot_activity_ota_upgrade_0", com.fenlaria.sport.sdk.R.layout.iot_activity_ota_upgrade);
      sKeys.put("layout/iot_card_device_0", com.fenlaria.sport.sdk.R.layout.iot_card_device);
      sKeys.put("layout/iot_card_device_item_0", com.fenlaria.sport.sdk.R.layout.iot_card_device_item);
      sKeys.put("layout/iot_card_mydevice_0", com.fenlaria.sport.sdk.R.layout.iot_card_mydevice);
      sKeys.put("layout/iot_fragment_alarm_clock_repeat_new_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_alarm_clock_repeat_new);
      sKeys.put("layout/iot_fragment_alarm_edit_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_alarm_edit);
      sKeys.put("layout/iot_fragment_alarm_reminder_edit_new_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_alarm_reminder_edit_new);
      sKeys.put("layout/iot_fragment_alarms_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_alarms);
      sKeys.put("layout/iot_fragment_body_temperature_detector_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_body_temperature_detector);
      sKeys.put("layout/iot_fragment_crown_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_crown_settings);
      sKeys.put("layout/iot_fragment_device_search_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_device_search);
      sKeys.put("layout/iot_fragment_device_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_device_settings);
      sKeys.put("layout/iot_fragment_device_style_list_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_device_style_list);
      sKeys.put("layout/iot_fragment_dial_download_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_dial_download);
      sKeys.put("layout/iot_fragment_heartrate_detector_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_heartrate_detector);
      sKeys.put("layout/iot_fragment_my_dial_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_my_dial);
      sKeys.put("layout/iot_fragment_p03a_dial_custom_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_p03a_dial_custom);
      sKeys.put("layout/iot_fragment_p03a_dial_index_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_p03a_dial_index);
      sKeys.put("layout/iot_fragment_p03a_dial_index_header_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_p03a_dial_index_header);
      sKeys.put("layout/iot_fragment_pointer_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_pointer_settings);
      sKeys.put("layout/iot_fragment_s22_watch_face_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_s22_watch_face);
      sKeys.put("layout/iot_fragment_screen_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_screen_settings);
      sKeys.put("layout/iot_fragment_sleep_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_sleep_settings);
      sKeys.put("layout/iot_fragment_ute_custom_dial_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_ute_custom_dial);
      sKeys.put("layout/iot_fragment_vibration_settings_0", com.fenlaria.sport.sdk.R.layout.iot_fragment_vibration_settings);
      sKeys.put("layout/iot_item_p03a_dial_fun_0", com.fenlaria.sport.sdk.R.layout.iot_item_p03a_dial_fun);
      sKeys.put("layout/iot_item_p03a_sys_dial_0", com.fenlaria.sport.sdk.R.layout.iot_item_p03a_sys_dial);
      sKeys.put("layout/iot_item_s22_dial_0", com.fenlaria.sport.sdk.R.layout.iot_item_s22_dial);
      sKeys.put("layout/iot_item_s22_dial_title_0", com.fenlaria.sport.sdk.R.layout.iot_item_s22_dial_title);
      sKeys.put("layout/iot_layout_crown_function_0", com.fenlaria.sport.sdk.R.layout.iot_layout_crown_function);
      sKeys.put("layout/iot_layout_device_header_0", com.fenlaria.sport.sdk.R.layout.iot_layout_device_header);
      sKeys.put("layout/iot_layout_device_search_result_list_item_0", com.fenlaria.sport.sdk.R.layout.iot_layout_device_search_result_list_item);
      sKeys.put("layout/iot_layout_device_style_item_0", com.fenlaria.sport.sdk.R.layout.iot_layout_device_style_item);
      sKeys.put("layout/iot_layout_dial_center_item_0", com.fenlaria.sport.sdk.R.layout.iot_layout_dial_center_item);
      sKeys.put("layout/iot_layout_health_info_data_0", com.fenlaria.sport.sdk.R.layout.iot_layout_health_info_data);
      sKeys.put("layout/iot_layout_healthy_0", com.fenlaria.sport.sdk.R.layout.iot_layout_healthy);
      sKeys.put("layout/iot_layout_history_calories_0", com.fenlaria.sport.sdk.R.layout.iot_layout_history_calories);
      sKeys.put("layout/iot_layout_history_sleep_0", com.fenlaria.sport.sdk.R.layout.iot_layout_history_sleep);
      sKeys.put("layout/iot_layout_history_steps_0", com.fenlaria.sport.sdk.R.layout.iot_layout_history_steps);
      sKeys.put("layout/iot_layout_item_dial_func_0", com.fenlaria.sport.sdk.R.layout.iot_layout_item_dial_func);
      sKeys.put("layout/iot_layout_item_remind_type_0", com.fenlaria.sport.sdk.R.layout.iot_layout_item_remind_type);
      sKeys.put("layout/iot_layout_my_dial_item_0", com.fenlaria.sport.sdk.R.layout.iot_layout_my_dial_item);
      sKeys.put("layout/iot_layout_p03a_cus_dial5_0", com.fenlaria.sport.sdk.R.layout.iot_layout_p03a_cus_dial5);
      sKeys.put("layout/iot_layout_photo_picker_sheet_0", com.fenlaria.sport.sdk.R.layout.iot_layout_photo_picker_sheet);
      sKeys.put("layout/iot_layout_settings_item_switch_0", com.fenlaria.sport.sdk.R.layout.iot_layout_settings_item_switch);
      sKeys.put("layout/iot_layout_watch_data_0", com.fenlaria.sport.sdk.R.layout.iot_layout_watch_data);
      sKeys.put("layout/iot_layout_watch_header_0", com.fenlaria.sport.sdk.R.layout.iot_layout_watch_header);
      sKeys.put("layout/iot_layout_watch_sport_0", com.fenlaria.sport.sdk.R.layout.iot_layout_watch_sport);
      sKeys.put("layout/iot_me_member_of_family_0", com.fenlaria.sport.sdk.R.layout.iot_me_member_of_family);
      sKeys.put("layout/iot_me_member_of_family_item_0", com.fenlaria.sport.sdk.R.layout.iot_me_member_of_family_item);
      // Each of the 51 keys is distinct, one per layout, so no put overwrites another and the map
      // ends with 51 entries.
      sKeys.put("layout/iot_me_top_kaka_info_0", com.fenlaria.sport.sdk.R.layout.iot_me_top_kaka_info);
    }
  }
}
