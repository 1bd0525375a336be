/*
 * Wraps the Bluetooth layer's settings, reminder, binding, UID and calendar commands behind one
 * enum instance. Each method turns a per-address device callback into a ResultCallBack call that
 * carries an action tag and, where there is data, a result array. Every command goes through the
 * same bluetoothCall with the shared retryCount and AppStringHolder.sharedString. On success, most
 * handlers read device state from the BluetoothVar looked up by the reported address, and they
 * stay silent if that lookup returns null. Reminder reads chain a count request before the list
 * request, and a new extended reminder first fetches an id that is stamped on the record before it
 * is sent.
 */
package cn.selnorex.bluetoothsdk.control;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SwitchType;
import cn.selnorex.bluetoothsdk.util.ByteUtil;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.util.LogUtils2;

import java.util.LinkedList;
import java.util.List;

/**
 * The enum has exactly one constant, so INSTANCE is the only controller and its fields are shared
 * by every caller in the process.
 */
public enum WatchSettingController
{
    INSTANCE;

    /**
     * Every command in this enum is issued through this one object. The success handlers also use
     * it to look up the cached BluetoothVar for the address the reply came from.
     */
    private PMBluetoothCall   bluetoothCall  = MBluetooth.INSTANCE;
    /**
     * Passed unchanged with every command in this class. Changing it changes the retry count
     * of all settings commands at once.
     */
    int                       retryCount = 2;

    /**
     * 统一处理命令返回的失败回调
     * @param resultCallBack
     * @param actionTag
     */
    private void notifyFail(ResultCallBack resultCallBack, int actionTag){
        // A null callback is allowed, and failures are then dropped. The success paths also check
        // for null, so a caller that passes null gets no notification of either kind.
        if(resultCallBack != null){
            resultCallBack.onFail(actionTag);
        }
    }

    /**
     * 获取开关
     * @param callBack
     */
    public void getSwitches(ResultCallBack callBack){
        // Sends the switch read with no extra arguments. The answer is not passed to onSuccess; it
        // is read afterwards from the BluetoothVar cached for the replying address.
        bluetoothCall.getSwitchSetting(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                // If the callback or the cached state is missing, the success is swallowed and
                // neither onSuccess nor onFail reaches the caller.
                if (callBack != null && bluetoothVar != null) {
                    // The twenty flags are passed by position, so their order here must match the
                    // parameter order of the SwitchType constructor; swapping two lines would
                    // silently swap two switches.
                    SwitchType switchType = new SwitchType(bluetoothVar.antiLostSwitch,
                            bluetoothVar.autoSyncSwitch,
                            bluetoothVar.sleepSwitch,
                            bluetoothVar.autoSleepSwitch,
                            bluetoothVar.incomeCallSwitch,
                            bluetoothVar.missCallSwitch,
                            bluetoothVar.smsSwitch,
                            bluetoothVar.socialSwitch,
                            bluetoothVar.emailSwitch,
                            bluetoothVar.calendarSwitch,
                            bluetoothVar.sedentarySwitch,
                            bluetoothVar.lowPowerSwitch,
                            bluetoothVar.secondRemindSwitch,
                            bluetoothVar.ringSwitch,
                            bluetoothVar.raiseWakeSwitch,
                            bluetoothVar.goalAchievedSwitch,
                            bluetoothVar.realHeartRateSwitch,
                            bluetoothVar.superAlarmClockSwitch,
                            bluetoothVar.heartRateMonitorSwitch,
                            bluetoothVar.threeAxesSensorSwitch);

                    // The whole switch state comes back as the single element of the result array.
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SWITCH_SETTING,new Object[]{switchType});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_GET_SWITCH_SETTING);
            }
        },retryCount, AppStringHolder.sharedString);
    }
    /**
     * 设置开关
     * @param callBack
     * @param opcode 开关序号
     * @param isOn 是否打开
     */
    public void setSwitch(ResultCallBack callBack,int opcode,boolean isOn) {

        int action ;
        try {
            // Maps the opcode to a reply tag by index. Opcode 0 gives the anti-lost tag, 3 gives
            // the sleep-state tag and 15 gives the sensor tag. The table has sixteen entries, so
            // only opcodes 0 to 15 get a specific tag.
            int actions [] = {ResultCallBack.TYPE_SET_SWITCH_ANTI_LOST,
                    ResultCallBack.TYPE_SET_SWITCH_AUTO_SYNC,
                    ResultCallBack.TYPE_SET_SWITCH_SLEEP,
                    ResultCallBack.TYPE_SET_SWITCH_SLEEP_STATE,
                    ResultCallBack.TYPE_SET_SWITCH_INCOME_CALL,
                    ResultCallBack.TYPE_SET_SWITCH_MISS_CALL,
                    ResultCallBack.TYPE_SET_SWITCH_SMS,
                    ResultCallBack.TYPE_SET_SWITCH_SOCIAL,
                    ResultCallBack.TYPE_SET_SWITCH_MAIL,
                    ResultCallBack.TYPE_SET_SWITCH_CALENDAR,
                    ResultCallBack.TYPE_SET_SWITCH_SEDENTARY,
                    ResultCallBack.TYPE_SET_SWITCH_LOW_POWER,
                    ResultCallBack.TYPE_SET_SWITCH_SECOND_REMIND,
                    ResultCallBack.TYPE_SET_SWITCH_RING,
                    ResultCallBack.TYPE_SET_SWITCH_RAISE_WAKE,
                    ResultCallBack.TYPE_SET_SWITCH_SENSOR
            };
            // An opcode that is negative or 16 and above throws ArrayIndexOutOfBoundsException,
            // which is caught below. The tag then becomes TYPE_SET_SWITCH_OTHER, while the command
            // is still sent with the raw opcode.
            action = actions[opcode];
        }catch (Exception e){
            action = ResultCallBack.TYPE_SET_SWITCH_OTHER;
        }
        // action is assigned in two branches, so it is not effectively final and cannot be
        // captured by the anonymous callback; this copy can.
        final int finalAction = action;
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    // Setting a switch returns no data, so the result array is null and only the
                    // tag identifies which switch was set.
                    callBack.onSuccess(finalAction,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,finalAction);
            }
        },opcode,isOn,retryCount, AppStringHolder.sharedString);

    }

    /**
     * 设置开关,使用位掩码方式
     * @param callBack
     * @param switchs
     */
    public void setSwitchMask(ResultCallBack callBack, long switchs) {
        // Uses the setSwitchSetting variant that takes a long mask instead of an opcode and a
        // boolean, so all switches are written in one command. Both outcomes are reported under
        // TYPE_SET_SWITCH_SETTING, whichever bits changed.
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                   callBack.onSuccess(ResultCallBack.TYPE_SET_SWITCH_SETTING,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_SET_SWITCH_SETTING);
            }
        }, switchs,retryCount, AppStringHolder.sharedString);
    }

    /**
     * 获取提醒数量
     * @param callBack
     */
    public void getReminderCount(ResultCallBack callBack) {
        bluetoothCall.getReminderCount(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    // remindCount is passed boxed as the only result element. getReminderList
                    // unboxes it from index 0, so the position must stay.
                    callBack.onSuccess(ResultCallBack.TYPE_GET_REMINDER_COUNT,new Object[]{bluetoothVar.remindCount});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_GET_REMINDER_COUNT);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Builds the shared handler for all five list reads in getReminderList. On success it converts
     * the cached reminderBTDataList into ReminderData and delivers the list under the given tag.
     */
    private IBluetoothResultCallback reminderListCallback(ResultCallBack callBack,int actionTag){
        return new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null&&bluetoothVar!=null) {
                    // The default is an empty list, so a null or empty cached list still produces
                    // onSuccess with an empty list rather than null.
                    List<ReminderData> reminderDataList = new LinkedList<>();
                    if(bluetoothVar.reminderBTDataList !=null&&bluetoothVar.reminderBTDataList.size()>0) {
                        reminderDataList = DataConverter.toReminderDataList(bluetoothVar.reminderBTDataList);
                    }
                    callBack.onSuccess(actionTag, new Object[]{reminderDataList});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,actionTag);
            }
        };
    }

    /**
     * 获取提醒列表
     * @param callBack
     * @param type 0 普通提醒; 1 带日期; 2 带震动; 3 带日期和震动; 其他值按类型获取
     */
    public void getReminderList(ResultCallBack callBack, int type) {
        // Asks for the count first because every list command takes it as an argument. The list
        // read starts only from inside the count's success handler, so the two never overlap.
        getReminderCount(new ResultCallBack()
        {
            @Override
            public void onSuccess(int actionTag, Object[] result)
            {

                // A missing result or a count of zero skips the device read and reports success
                // with a null result, not an empty list. Callers must handle both null and empty.
                if (result != null&&result.length>0&&(int)result[0]>0) {

                    // Types 0 to 3 pick dedicated commands. Any other value, for example 5, goes
                    // to getReminderEx with the type passed along with the count. All five paths
                    // reply under TYPE_GET_REMINDER.
                    switch (type){
                        case 0:
                            bluetoothCall.getReminder(reminderListCallback(callBack,ResultCallBack.TYPE_GET_REMINDER), (int)result[0],retryCount, AppStringHolder.sharedString);
                            break;
                        case 1:
                            bluetoothCall.getReminderExDate(reminderListCallback(callBack,ResultCallBack.TYPE_GET_REMINDER), (int)result[0],retryCount,AppStringHolder.sharedString);
                            break;
                        case 2:
                            bluetoothCall.getReminderExShock(reminderListCallback(callBack,ResultCallBack.TYPE_GET_REMINDER), (int)result[0],retryCount,AppStringHolder.sharedString);
                            break;
                        case 3:
                            bluetoothCall.getReminderExDateShock(reminderListCallback(callBack,ResultCallBack.TYPE_GET_REMINDER), (int)result[0],retryCount,AppStringHolder.sharedString);
                            break;
                        default:
                            bluetoothCall.getReminderEx(reminderListCallback(callBack,ResultCallBack.TYPE_GET_REMINDER), type, (int)result[0],retryCount,AppStringHolder.sharedString);
                            break;
                    }
                }else {
                    if(callBack!= null){
                        callBack.onSuccess(ResultCallBack.TYPE_GET_REMINDER,null);
                    }
                }

            }

            @Override
            public void onFail(int actionTag)
            {
                // A failed count read is reported as TYPE_GET_REMINDER rather than the count's own
                // tag, so the caller sees one tag for the whole chain.
                notifyFail(callBack,ResultCallBack.TYPE_GET_REMINDER);
            }
        });
    }

    /**
     * Type 0 maps to TYPE_NEW_REMINDER, 1 to TYPE_CHANGE_REMINDER, 2 to TYPE_DELETE_A_REMINDER and
     * 3 to TYPE_DELETE_ALL_REMINDER. The raw type, both converted records and delete are then sent
     * together in one setReminder command.
     */
    public void setReminder(ResultCallBack callBack, int type, int delete, ReminderData startDate, ReminderData stopDate) {
        int action = -1;
        switch (type){
            case 0:
                action = ResultCallBack.TYPE_NEW_REMINDER;
                break;
            case 1:
                action = ResultCallBack.TYPE_CHANGE_REMINDER;
                break;
            case 2:
                action = ResultCallBack.TYPE_DELETE_A_REMINDER;
                break;
            case 3:
                action = ResultCallBack.TYPE_DELETE_ALL_REMINDER;
                break;
        }
        ReminderBT reminderBTStart = DataConverter.toReminderBT(startDate);
        ReminderBT reminderBTStop = DataConverter.toReminderBT(stopDate);

        // Any type outside 0 to 3 leaves action at -1. In that case no command is sent, and the
        // caller's onFail receives -1 as the tag.
        if(action == -1){
            notifyFail(callBack,action);
            return;
        }
        final int finalAction = action;
        bluetoothCall.setReminder(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(finalAction,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,finalAction);
            }
        },type,reminderBTStart,reminderBTStop,delete,retryCount, AppStringHolder.sharedString);
    }

    /**
     * 获取提醒和闹钟数量
     * @param callBack
     */
    public void getReminderAndAlarmCount(ResultCallBack callBack){
        // Sub-command 0x00 of getReminderNew fills remindCount and alarmCount. They come back as
        // result[0] and result[1], the order getReminderEx reads them in.
        bluetoothCall.getReminderNew(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_REMINDER_COUNT_EX,new Object[]{bluetoothVar.remindCount,bluetoothVar.alarmCount});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_GET_REMINDER_COUNT_EX);
            }
        },0x00,retryCount, AppStringHolder.sharedString);
    }

    /**
     * Uses the same getReminderNew command as the count read, but with sub-command 0x04. On
     * success the cached remindId is returned as result[0], which setReminderEx writes into a new
     * record.
     */
    public void getRemindId(ResultCallBack callBack){
        bluetoothCall.getReminderNew(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_REMINDER_NEW_ID_EX,new Object[]{bluetoothVar.remindId});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_GET_REMINDER_NEW_ID_EX);
            }
        },0x04,retryCount, AppStringHolder.sharedString);
    }

    /**
     * 获取扩展提醒列表,先根据提醒和闹钟数量判断是否需要获取
     * @param callBack
     * @param type
     */
    public void getReminderEx(ResultCallBack callBack,int type){
          // Fetches the reminder and alarm counts first and issues the list read only if the
          // requested type has something to return.
          getReminderAndAlarmCount(new ResultCallBack()
          {
              @Override
              public void onSuccess(int actionTag, Object[] result)
              {
                  if(result!=null&&result.length>0){
                      boolean isGetRemind = false;
                      int remindCount = (int)result[0];
                      int alarmCount = (int)result[1];
                      // Type 1 needs either count above zero, type 2 needs reminders and type 3
                      // needs alarms. For example, type 2 with remindCount 0 and alarmCount 3
                      // gives false. Any other type leaves isGetRemind false and always fails.
                      switch (type){
                          case 0x01:
                              isGetRemind = remindCount>0||alarmCount>0;
                              break;
                          case 0x02:
                              isGetRemind = remindCount>0;
                              break;
                          case 0x03:
                              isGetRemind =alarmCount>0;
                              break;
                      }
                      LogUtils2.log("testsss","isGetRemind : "+isGetRemind+" remindCount : "+remindCount);
                      if(!isGetRemind){
                          // This calls the enclosing anonymous ResultCallBack's own onFail, which
                          // forwards the tag to the caller through notifyFail. No device read is
                          // made.
                          onFail(ResultCallBack.TYPE_GET_REMINDER_EX);
                          return;
                      }
                      // The type value itself is passed on as the getReminderNew argument, the
                      // same position where the count read uses 0x00 and getRemindId uses 0x04.
                      bluetoothCall.getReminderNew(new IBluetoothResultCallback()
                      {
                          @Override
                          public void onSuccess(String address)
                          {
                              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                              if (callBack != null&&bluetoothVar!=null) {
                                  List<ReminderExData> reminderDataList = new LinkedList<ReminderExData>();
                                  if (bluetoothVar.reminderExBTDataList != null && bluetoothVar.reminderExBTDataList.size() > 0) {
                                      reminderDataList = DataConverter.toReminderExDataList(bluetoothVar.reminderExBTDataList);
                                  }
                                  for (ReminderExData reminderExData : reminderDataList) {
                                      LogUtils2.log("testResult", reminderExData.toString());
                                  }
                                  // The list of converted extended reminders is the single result
                                  // element. It is empty, not null, when the cached list was null
                                  // or empty.
                                  callBack.onSuccess(ResultCallBack.TYPE_GET_REMINDER_EX, new Object[]{reminderDataList});
                              }
                          }

                          @Override
                          public void onFail(String address)
                          {
                              notifyFail(callBack, ResultCallBack.TYPE_GET_REMINDER_EX);
                          }
                      }, type, retryCount, AppStringHolder.sharedString);
                  }else {
                      onFail(ResultCallBack.TYPE_GET_REMINDER_EX);
                  }
              }

              @Override
              public void onFail(int actionTag)
              {
                  // Receives TYPE_GET_REMINDER_COUNT_EX when the count read fails, and
                  // TYPE_GET_REMINDER_EX from the local calls above. It forwards whichever tag
                  // arrives, so callers may see either one.
                  notifyFail(callBack,actionTag);
              }
          });
    }

    /**
     * Types 0x03, 0x04 and 0x05 all reply as delete-all. Other type values leave action at -1, but
     * unlike setReminder the command is still sent, and both outcomes then carry -1.
     */
    public void setReminderEx(ResultCallBack callBack, int type, ReminderExData reminderExData) {
        int action = -1;
        switch (type) {
            case 0x00:
                action = ResultCallBack.TYPE_NEW_REMINDER_EX;
                break;
            case 0x01:
                action = ResultCallBack.TYPE_CHANGE_REMINDER_EX;
                break;
            case 0x02:
                action = ResultCallBack.TYPE_DELETE_A_REMINDER_EX;
                break;
            case 0x03:
            case 0x04:
            case 0x05:
                action = ResultCallBack.TYPE_DELETE_ALL_REMINDER_EX;
                break;
        }
        ReminderExBT reminderExBT = DataConverter.toReminderExBT(reminderExData);
        // Only a new reminder needs an id from the device first. The converted record is captured
        // by the nested callbacks, which set its id before sending it.
        if(action == ResultCallBack.TYPE_NEW_REMINDER_EX){
            final int replyCode = action;
            getRemindId(new ResultCallBack()
            {
                @Override
                public void onSuccess(int actionTag, Object[] result)
                {
                    // result[0] is the remindId from getRemindId. It overwrites the record's id
                    // before setReminderNew runs, and the success reply hands the same id back to
                    // the caller.
                    reminderExBT.id = (int) result[0];
                    LogUtils2.log("testR","提醒ID ："+reminderExBT.id);
                    bluetoothCall.setReminderNew(new IBluetoothResultCallback()
                    {
                        @Override
                        public void onSuccess(String address)
                        {
                            BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                            if (callBack != null && bluetoothVar != null) {
                                callBack.onSuccess(replyCode,new Object[]{reminderExBT.id});
                            }
                        }

                        @Override
                        public void onFail(String address)
                        {
                            notifyFail(callBack,replyCode);
                        }
                    },type,reminderExBT,retryCount, AppStringHolder.sharedString);
                }

                @Override
                public void onFail(int actionTag)
                {
                    // If the id read fails, no record is sent, and the failure is reported under
                    // the new-reminder tag rather than the id tag.
                    notifyFail(callBack,replyCode);
                }
            });
        }else {
            final int replyCode = action;
            // Change and delete types send the converted record directly, with no id lookup, and
            // succeed with a null result.
            bluetoothCall.setReminderNew(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String address) {
                    BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                    if (callBack != null && bluetoothVar != null) {
                        callBack.onSuccess(replyCode, null);
                    }
                }

                @Override
                public void onFail(String address) {
                    notifyFail(callBack, replyCode);
                }
            }, type, reminderExBT, retryCount, AppStringHolder.sharedString);
        }
    }

    public void startBind(ResultCallBack callBack) {
        // Binding uses two bindStart calls that differ only in the byte argument, 1 here and 2 in
        // startBindStep2, and each has its own reply tag. The extra 0 argument is the same in
        // both.
        bluetoothCall.bindStart(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_BIND_START,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_BIND_START);
            }
        },(byte)1,0,retryCount, AppStringHolder.sharedString);
    }

    public void startBindStep2(ResultCallBack callBack) {
        bluetoothCall.bindStart(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_BIND_START_QR_CODE,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_BIND_START_QR_CODE);
            }
        }, (byte)2,0,retryCount, AppStringHolder.sharedString);
    }

    public void endBind(ResultCallBack callBack){
        // Sends bindEnd with no extra arguments and replies with a null result under
        // TYPE_BIND_END.
        bluetoothCall.bindEnd(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_BIND_END,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_BIND_END);
            }
        },retryCount, AppStringHolder.sharedString);
    }

    public void checkInit(ResultCallBack callBack) {
        bluetoothCall.checkInit(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    // initFlag from the cached state is returned as the only result element.
                    callBack.onSuccess(ResultCallBack.TYPE_CHECK_INIT,new Object[]{bluetoothVar.initFlag});
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_CHECK_INIT);
            }
        },retryCount, AppStringHolder.sharedString);
    }

    public void setUID(ResultCallBack callBack, String uid) {
        // The uid is reformatted by ByteUtil.formatUid before sending, so the device receives the
        // formatted value, not the caller's string.
        uid = ByteUtil.formatUid(uid);
        bluetoothCall.setUID(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(address);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_UID,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_SET_UID);
            }
        },uid,retryCount, AppStringHolder.sharedString);
    }

    public void setCalendarMonth(ResultCallBack callBack, long month2, long month1,long month3, long month4, long month5,long month6, long month7, long month8) {
        bluetoothCall.setCalendarMonthView(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                // Unlike most handlers here, this one does not look up the cached BluetoothVar, so
                // success is reported whenever a callback is given. The eight values are passed on
                // in parameter order.
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_CALENDAR_MONTH_VIEW,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_SET_CALENDAR_MONTH_VIEW);
            }
        },month2,month1,month3,month4,month5,month6,month7,month8,retryCount, AppStringHolder.sharedString);
    }

    public void setCalendarDay(ResultCallBack callBack, List<CalendarData> calendarDataList) {
        // The whole list is converted to CalendarBT records up front and sent in a single command.
        // Success also skips the BluetoothVar lookup.
        LinkedList<CalendarBT> calendarBTList = DataConverter.toCalendarBTList(calendarDataList);
        bluetoothCall.setCalendarDayView(new IBluetoothResultCallback()
        {
            @Override
            public void onSuccess(String address)
            {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_CALENDAR_DAY_VIEW,null);
                }
            }

            @Override
            public void onFail(String address)
            {
                notifyFail(callBack,ResultCallBack.TYPE_SET_CALENDAR_DAY_VIEW);
            }
        },calendarBTList,retryCount, AppStringHolder.sharedString);
    }
}
