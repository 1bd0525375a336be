/*
 * Turns asynchronous device requests on the Bluetooth layer into ResultCallBack notifications,
 * each tagged with a type code for that request. Each public method sends one request on the
 * shared PMBluetoothCall with the common retry count and identity string. On success it looks up
 * the per-device BluetoothVar by the identifier handed back, reads the fields that request filled
 * and packs them into an Object array in a fixed order. Failures go through notifyFail with the
 * same type code a success would carry. Sport, sleep, real-time sport and heart-rate downloads run
 * a count query first, pass its count to the data request, and skip that request with a null
 * payload when the count is zero or missing.
 */
package cn.selnorex.bluetoothsdk.control;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.GPSDataCallback;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.GPSData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.util.DataConverter;

import java.util.LinkedList;
import java.util.List;

/**
 * An enum with one constant gives a single shared instance, so all callers share the same
 * Bluetooth handle and retry setting. The methods keep no per-call state in this class beyond the
 * captured callbacks; results are read back from the BluetoothVar objects held by the Bluetooth
 * layer.
 */
public enum BluetoothCommander {
    /**
     * The only instance; reach every method through BluetoothCommander.INSTANCE.
     */
    INSTANCE;
    /**
     * Every request in this class goes through this one handle. Results are not handed back
     * directly: the success callback only supplies an identifier, and the data is then read from
     * getBluetoothVarByMAC on this same handle.
     */
    private PMBluetoothCall bluetooth = MBluetooth.INSTANCE;
    /**
     * Passed unchanged as the retry count of every request, so changing it affects every call
     * here.
     */
    int retryCount = 2;

    /**
     * Central null-safe failure path. The state passed is the request's own type code, not an
     * error code, so a listener tells which request failed by comparing it with the ResultCallBack
     * TYPE_ constants.
     */
    private void notifyFail(final ResultCallBack callBack, int state) {
        if (callBack != null) callBack.onFail(state);
    }

    /**
     * Reads the five goal values from the device. The Object array order is step, calorie,
     * distance, sleep, sport time, and callers index into it by position, so reordering it breaks
     * them.
     */
    public void getGoals(final ResultCallBack callBack) {
        bluetooth.getGoal(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                // The identifier from the lower layer is used as the key into the per-device
                // state; the fields read below were filled by the request that just succeeded.
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                // If callBack is null or no BluetoothVar is found for the identifier, neither
                // onSuccess nor onFail is called, so the caller gets no notification at all. The
                // same guard appears in almost every success handler below.
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_GOAL_SETTING, new Object[]{bluetoothVar.stepGoalsValue, bluetoothVar.calorieGoalsValue,
                            bluetoothVar.distanceGoalsValue, bluetoothVar.sleepGoalsValue, bluetoothVar.sportTimeGoalsValue});
                }
            }

            @Override
            public void onFail(String identifer) {
                // The identifier is ignored on failure; only the request type is reported.
                notifyFail(callBack, ResultCallBack.TYPE_GET_GOAL_SETTING);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Sends one goal to the device, chosen by type 0 to 4 (step, calories, distance, sleep, sport
     * time), and reports back with the matching TYPE_SET_*_GOAL code. The request is sent for any
     * type, including values outside 0 to 4.
     */
    public void setGoal(final ResultCallBack callBack, int type, int goalValue) {
        // Declared final so the anonymous callback below can capture it; it is assigned exactly
        // once in each switch branch.
        final int responseState;
        switch (type) {
            case 0:
                // Integer division truncates: a step goal of 10050 leaves as 100, and anything
                // below 100 leaves as 0.
                responseState = ResultCallBack.TYPE_SET_STEP_GOAL;
                // this goal type is sent to the device divided by 100
                goalValue /= 100;
                break;
            case 1:
                responseState = ResultCallBack.TYPE_SET_CALORIES_GOAL;
                break;
            case 2:
                responseState = ResultCallBack.TYPE_SET_DISTANCE_GOAL;
                break;
            case 3:
                responseState = ResultCallBack.TYPE_SET_SLEEP_GOAL;
                break;
            case 4:
                responseState = ResultCallBack.TYPE_SET_SPORT_TIME_GOAL;
                break;
            default:
                // An unknown type still sends the request, and the caller is then notified with -1
                // as the state on both success and failure.
                responseState = -1;
                break;
        }
        // The possibly divided goalValue is what reaches the device, while the caller's original
        // value is not kept anywhere.
        bluetooth.setGoal(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null) {
                    // Setters report success with a null payload; the caller only learns which
                    // setting was accepted through responseState.
                    callBack.onSuccess(responseState, null);
                }
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, responseState);
            }
        }, type, goalValue, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Reads the device's sport/sleep mode and delivers it as the only element of the payload.
     */
    public void getSportSleepMode(final ResultCallBack callBack) {
        bluetooth.getSportSleepMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SPORT_SLEEP_MODE, new Object[]{bluetoothVar.sportSleepMode});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SPORT_SLEEP_MODE);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Counts the stored records per data type in the order sport, sleep, heart rate, mood, blood
     * pressure. getSportData reads index 0 and getSleepData reads index 1 of this array, so the
     * order must stay as it is.
     */
    public void getDataTypeCount(final ResultCallBack callBack) {
        bluetooth.getAllDataTypeCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_ALL_SPORT_TYPE_COUNT, new Object[]{bluetoothVar.sportCount, bluetoothVar.sleepCount,
                            bluetoothVar.heartRateCount, bluetoothVar.moodCount, bluetoothVar.bloodPressureCount});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_ALL_SPORT_TYPE_COUNT);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Asks the device to delete its stored sport records; success has a null payload.
     */
    public void deleteSportData(final ResultCallBack callBack) {
        bluetooth.deleteSportData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_DELETE_SPORT_DATA, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_DELETE_SPORT_DATA);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Two-step download: the sport count from getDataTypeCount is fetched first because the data
     * request needs it as its record count. For example, a count of 12 is passed as 12 to
     * bluetooth.getSportData, while a count of 0 skips that request.
     */
    public void getSportData(final ResultCallBack callBack) {
        // The wrapper callback is never null, so the count step always reaches one of its two
        // handlers, which then report to the real callBack under the sport-data type code.
        getDataTypeCount(new ResultCallBack() {
            @Override
            public void onSuccess(int state, Object... objects) {
                // The cast unboxes the first element of the count payload; the length check guards
                // against an empty array before indexing.
                if (objects != null && objects.length > 0 && (int) objects[0] > 0) {
                    // The count is passed again in the argument list below, taken from the same
                    // payload element.
                    bluetooth.getSportData(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String identifier) {
                            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                            if (callBack != null && bluetoothVar != null) {
                                // Starts empty so that a successful request with no stored records
                                // still delivers an empty list rather than null.
                                LinkedList sportDataList = new LinkedList<>();
                                if (bluetoothVar.sportBTDataList != null && bluetoothVar.sportBTDataList.size() > 0) {
                                    // Converts the device records to model objects only when there
                                    // is at least one; an empty or null source keeps the empty
                                    // list above.
                                    sportDataList = DataConverter.toSportDataList(bluetoothVar.sportBTDataList);
                                }
                                // The list is wrapped as the single element of the payload.
                                callBack.onSuccess(ResultCallBack.TYPE_GET_SPORT_DATA, new Object[]{sportDataList});
                            }
                        }

                        @Override
                        public void onFail(String identifier) {
                            notifyFail(callBack, ResultCallBack.TYPE_GET_SPORT_DATA);
                        }
                    }, (int) objects[0], retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    // A zero count reports success with a null payload, not an empty list, so
                    // callers must handle both a null payload and an empty list as "no sport
                    // data".
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_GET_SPORT_DATA, null);
                }
            }

            @Override
            public void onFail(int state) {
                // A failed count query is reported under the sport-data type code, so the caller
                // cannot tell whether the count or the download step failed.
                notifyFail(callBack, ResultCallBack.TYPE_GET_SPORT_DATA);
            }
        });
    }

    /**
     * Reads which metrics the device displays, in the order step, calorie, distance, sport time,
     * sleep, heart rate.
     */
    public void getDeviceDisplay(final ResultCallBack callBack) {
        bluetooth.getDeviceDisplay(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_DISPLAY, new Object[]{bluetoothVar.deviceDisplayStep,
                            bluetoothVar.deviceDisplayCalorie, bluetoothVar.deviceDisplayDistance, bluetoothVar.deviceDisplaySportTime,
                            bluetoothVar.deviceDisplaySleep, bluetoothVar.deviceDisplayHeartRate});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_DISPLAY);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Asks the device to delete its stored sleep records; success has a null payload.
     */
    public void deleteSleepData(final ResultCallBack callBack) {
        bluetooth.deleteSleepData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_DELETE_SLEEP_DATA, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_DELETE_SLEEP_DATA);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Same two-step pattern as getSportData, but driven by the sleep count at index 1 of the
     * getDataTypeCount payload, which is why the length check below requires more than one
     * element.
     */
    public void getSleepData(final ResultCallBack callBack) {
        getDataTypeCount(new ResultCallBack() {
            @Override
            public void onSuccess(int state, Object... objects) {
                // A payload of length 1 or less, or a sleep count of 0 or below, goes to the
                // null-payload success branch instead of requesting data.
                if (objects != null && objects.length > 1 && (int) objects[1] > 0) {
                    bluetooth.getSleepData(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String identifier) {
                            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                            if (callBack != null && bluetoothVar != null) {
                                // Both lists start empty so a successful request with no records
                                // still delivers two empty lists.
                                List<SleepData> sleepDataList = new LinkedList<>();
                                List<SleepData> rawSleepDataList = new LinkedList<>();
                                //转化sleep数据
                                if (bluetoothVar.sleepBTDataList != null && bluetoothVar.sleepBTDataList.size() > 0) {
                                    // The same source records are converted twice, once into the
                                    // processed form and once into the raw form, so each list is
                                    // built independently.
                                    sleepDataList = DataConverter.toSleepDataList(bluetoothVar.sleepBTDataList);
                                    rawSleepDataList = DataConverter.toRawSleepDataList(bluetoothVar.sleepBTDataList);
                                }
                                // The payload holds the processed list at index 0 and the raw list
                                // at index 1.
                                callBack.onSuccess(ResultCallBack.TYPE_GET_SLEEP_DATA, new Object[]{sleepDataList, rawSleepDataList});
                            }
                        }

                        @Override
                        public void onFail(String identifier) {
                            notifyFail(callBack, ResultCallBack.TYPE_GET_SLEEP_DATA);
                        }
                    }, (int) objects[1], retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    //sleepCount为0
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_GET_SLEEP_DATA, null);
                }
            }

            @Override
            public void onFail(int state) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SLEEP_DATA);
            }
        });
    }

    /**
     * Reads how many real-time sport records are stored; getRealTimeSportTime uses this count as
     * its first step.
     */
    public void getRealTimeSportDataCount(final ResultCallBack callBack) {
        bluetooth.getRealTimeSportDataCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA_COUNT, new Object[]{bluetoothVar.realTimeSportCount});
                }
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA_COUNT);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Asks the device to delete its stored real-time sport records; success has a null payload.
     */
    public void deleteRealTimeSportTime(final ResultCallBack callBack) {
        bluetooth.deleteRealTimeSportTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_DELETE_REAL_TIME_SPORT_DATA, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_DELETE_REAL_TIME_SPORT_DATA);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Two-step download driven by getRealTimeSportDataCount; the count it returns is passed to the
     * data request, and a count of zero reports success with a null payload.
     */
    public void getRealTimeSportTime(final ResultCallBack callBack) {
        getRealTimeSportDataCount(new ResultCallBack() {
            @Override
            public void onSuccess(int state, Object... objects) {
                // Only index 0 is checked because getRealTimeSportDataCount delivers a
                // single-element payload.
                if (objects != null && objects.length > 0 && (int) objects[0] > 0) {
                    // Failures in this inner request are reported under the real-time sport data
                    // code, not the count code.
                    bluetooth.getRealTimeSportTime(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String identifier) {
                            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                            if (callBack != null && bluetoothVar != null) {
                                LinkedList list = new LinkedList<>();
                                //转化data数据
                                if (bluetoothVar.realTimeSportBTDataList != null && bluetoothVar.realTimeSportBTDataList.size() > 0) {
                                    // Conversion runs only for a non-empty list; otherwise the
                                    // empty list built above is delivered.
                                    list = DataConverter.toRealTimeSportDataList(bluetoothVar.realTimeSportBTDataList);
                                }
                                callBack.onSuccess(ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA, new Object[]{list});
                            }
                        }

                        @Override
                        public void onFail(String identifier) {
                            notifyFail(callBack, ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA);
                        }
                    }, (int) objects[0], retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    //count为0
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA, null);
                }
            }

            @Override
            public void onFail(int state) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA);
            }
        });
    }

    /**
     * Reads the auto-sleep schedule as bed hour, bed minute, awake hour, awake minute and reminder
     * cycle, in that payload order.
     */
    public void getAutoSleep(final ResultCallBack callBack) {
        bluetooth.getAutoSleep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_AUTO_SLEEP, new Object[]{bluetoothVar.bedTimeHour, bluetoothVar.bedTimeMin,
                            bluetoothVar.awakeTimeHour, bluetoothVar.awakeTimeMin, bluetoothVar.remindSleepCycle});
                }
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_AUTO_SLEEP);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Sends the auto-sleep schedule with the values in the same order that getAutoSleep returns
     * them; no range check is done here.
     */
    public void setAutoSleep(final ResultCallBack callBack, int bedTimeHour, int bedTimeMin, int awakeTimeHour, int awakeTimeMin, int remindSleepCycle) {
        bluetooth.setAutoSleep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_SET_AUTO_SLEEP, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_AUTO_SLEEP);
            }
        }, bedTimeHour, bedTimeMin, awakeTimeHour, awakeTimeMin, remindSleepCycle, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Reads the total number of stored heart-rate records as a single-element payload; both
     * heart-rate download methods use it as their first step.
     */
    public void getHeartRateCount(final ResultCallBack callBack) {
        bluetooth.getHeartRateCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_TOTAL_HEART_RATE_COUNT, new Object[]{bluetoothVar.heartRateCount});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_TOTAL_HEART_RATE_COUNT);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Asks the device to delete its stored heart-rate records; success has a null payload.
     */
    public void deleteHeartRateData(final ResultCallBack callBack) {
        bluetooth.deleteHeartRateData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_DELETE_HEART_RATE_DATA, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_DELETE_HEART_RATE_DATA);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Two-step download: getHeartRateCount supplies the record count for
     * bluetooth.getHeartRateData, and a count of zero reports success with a null payload instead
     * of an empty list.
     */
    public void getHeartRateData(final ResultCallBack callBack) {
        getHeartRateCount(new ResultCallBack() {
            @Override
            public void onSuccess(int state, Object... objects) {
                // Checks the count before the data request so that no download is sent when the
                // device reports zero records.
                if (objects != null && objects.length > 0 && (int) objects[0] > 0) {
                    bluetooth.getHeartRateData(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String identifier) {
                            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                            if (callBack != null && bluetoothVar != null) {
                                LinkedList list = new LinkedList<>();
                                //转化data数据
                                if (bluetoothVar.heartRateBTDataList != null && bluetoothVar.heartRateBTDataList.size() > 0) {
                                    // The records read here are in heartRateBTDataList, the same
                                    // field getHeartRateDataEx reads.
                                    list = DataConverter.toHeartRateDataList(bluetoothVar.heartRateBTDataList);
                                }
                                callBack.onSuccess(ResultCallBack.TYPE_GET_HEART_RATE_DATA, new Object[]{list});
                            }
                        }

                        @Override
                        public void onFail(String identifier) {
                            notifyFail(callBack, ResultCallBack.TYPE_GET_HEART_RATE_DATA);
                        }
                    }, (int) objects[0], retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    //count为0
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_GET_HEART_RATE_DATA, null);
                }
            }

            @Override
            public void onFail(int state) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_HEART_RATE_DATA);
            }
        });
    }

    /**
     * Same flow as getHeartRateData but calls getHeartRateDataEx on the Bluetooth layer; the count
     * step, conversion and payload shape are identical.
     */
    public void getHeartRateDataEx(final ResultCallBack callBack) {
        getHeartRateCount(new ResultCallBack() {
            @Override
            public void onSuccess(int state, Object... objects) {
                if (objects != null && objects.length > 0 && (int) objects[0] > 0) {
                    bluetooth.getHeartRateDataEx(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String identifier) {
                            BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                            if (callBack != null && bluetoothVar != null) {
                                LinkedList list = new LinkedList<>();
                                //转化data数据
                                if (bluetoothVar.heartRateBTDataList != null && bluetoothVar.heartRateBTDataList.size() > 0) {
                                    list = DataConverter.toHeartRateDataList(bluetoothVar.heartRateBTDataList);
                                }
                                // Reported with the same type code as getHeartRateData, so a
                                // listener cannot tell from the state which of the two methods
                                // produced the result.
                                callBack.onSuccess(ResultCallBack.TYPE_GET_HEART_RATE_DATA, new Object[]{list});
                            }
                        }

                        @Override
                        public void onFail(String identifier) {
                            notifyFail(callBack, ResultCallBack.TYPE_GET_HEART_RATE_DATA);
                        }
                    }, (int) objects[0], retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    //count为0
                    if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_GET_HEART_RATE_DATA, null);
                }
            }

            @Override
            public void onFail(int state) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_HEART_RATE_DATA);
            }
        });
    }

    /**
     * Reads the automatic heart-rate measurement frequency as a single-element payload.
     */
    public void getAutoHeartRateFrequency(final ResultCallBack callBack) {
        bluetooth.getAutoHeartRateFrequency(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_AUTO_HEART_RATE_FREQUENCY, new Object[]{bluetoothVar.heartRateFrequency});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_AUTO_HEART_RATE_FREQUENCY);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Sends the automatic heart-rate frequency; the parameter is passed through unchanged, with no
     * range check here.
     */
    public void setAutoHeartRateFrequency(final ResultCallBack callBack, int minute) {
        bluetooth.setAutoHeartRateFrequency(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_SET_AUTO_HEART_RATE_FREQUENCY, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_AUTO_HEART_RATE_FREQUENCY);
            }
        }, minute, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Reads the heart-rate alarm as switch, maximum and minimum, in that payload order.
     */
    public void getHeartRateAlarmThreshold(final ResultCallBack callBack) {
        bluetooth.getHeartRateAlarmThreshold(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                // The boolean switch is turned into 1 or 0 so the payload uses the same int form
                // that setHeartRateAlarmThreshold takes as its state argument.
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_HEART_RATE_ALARM_THRESHOLD, new Object[]{(bluetoothVar.heartRateAlarmSwitch ? 1 : 0),
                            bluetoothVar.heartRateMaxValue, bluetoothVar.heartRateMinValue});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_HEART_RATE_ALARM_THRESHOLD);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Sends the alarm state and limits as given; max and min are not compared or checked here.
     */
    public void setHeartRateAlarmThreshold(final ResultCallBack callBack, int state, int max, int min) {
        bluetooth.setHeartRateAlarmThreshold(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_SET_HEART_RATE_ALARM_THRESHOLD, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_HEART_RATE_ALARM_THRESHOLD);
            }
        }, state, max, min, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Reads the inactivity alert settings as eight payload values: switch (1 or 0), cycle,
     * interval, start hour, start minute, end hour, end minute and step.
     */
    public void getInactivityAlert(final ResultCallBack callBack) {
        bluetooth.getInactivityAlert(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                // The switch is converted from boolean to 1 or 0, matching the int conversion that
                // setInactivityAlert applies before sending.
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_INACTIVITY_ALERT, new Object[]{(bluetoothVar.inactivityAlertSwitch ? 1 : 0),
                            bluetoothVar.inactivityAlertCycle, bluetoothVar.inactivityAlertInterval, bluetoothVar.inactivityAlertStartHour,
                            bluetoothVar.inactivityAlertStartMin, bluetoothVar.inactivityAlertEndHour, bluetoothVar.inactivityAlertEndMin,
                            bluetoothVar.inactivityAlertStep});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_INACTIVITY_ALERT);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Takes the switch as a boolean and sends it as 1 or 0; the other values pass through
     * unchanged in the same order getInactivityAlert returns them.
     */
    public void setInactivityAlert(final ResultCallBack callBack, boolean state, int cycle, int interval,
                                   int startHour, int startMin, int endHour, int endMin, int step) {
        bluetooth.setInactivityAlert(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_SET_INACTIVITY_ALERT, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_INACTIVITY_ALERT);
            }
        }, (state ? 1 : 0), cycle, interval, startHour, startMin, endHour, endMin, step, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Reads the calorie type setting as a single-element payload.
     */
    public void getCaloriesType(final ResultCallBack callBack) {
        bluetooth.getCaloriesType(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CALORIES_TYPE, new Object[]{bluetoothVar.caloriesType});
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CALORIES_TYPE);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Sends the calorie type as a boolean directly, with no conversion to an int.
     */
    public void setCaloriesType(final ResultCallBack callBack, boolean type) {
        bluetooth.setCaloriesType(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_SET_CALORIES_TYPE, null);
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_CALORIES_TYPE);
            }
        }, type, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Fetches the current real-time sport reading and delivers it as one converted object instead
     * of a list; no count step is needed.
     */
    public void getCurrentRealTimeSportData(final ResultCallBack callBack) {
        bluetooth.getCurrentRealTimeSportData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null) {
                    // The single record is passed to the converter without the null or empty check
                    // used by the list methods.
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA
                            , new Object[]{DataConverter.toRealTimeSportData(bluetoothVar.realTimeSportBT)});
                }
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA);
            }
        }, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Asks the device to delete its GPS records; the fixed 0 argument is passed unchanged ahead of
     * the retry count.
     */
    public void deleteGpsCount(final ResultCallBack callBack) {
        bluetooth.delGPSCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_DELETE_ALL_GPS_DATA, null);
                }
            }

            @Override
            public void onFail(String identifier) {
                notifyFail(callBack, ResultCallBack.TYPE_DELETE_ALL_GPS_DATA);
            }
        }, 0, retryCount, AppStringHolder.BluetoothIdentity);
    }

    /**
     * Two-step GPS download for the given year: a GPS count query runs first, and its count is
     * passed to getGPSDataEx. Progress, completion and errors during the download go to
     * gpsCallback, and the final result goes to callBack.
     */
    public void getGpsData(final ResultCallBack callBack, final GPSDataCallback gpsCallback, int year) {
        // The year is passed to both the count query and the data request, so both steps cover the
        // same year.
        bluetooth.getGPSCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String identifier) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                // Unlike the other two-step methods, a zero count or a missing device state is
                // reported as a failure, not as success with a null payload. callBack is not
                // checked here, so the download runs even without a result listener.
                if (bluetoothVar != null && bluetoothVar.gpsCount > 0) {
                    // A second BluetoothVar is looked up inside this callback, so the converted
                    // data comes from the state after the download, not from the state read at the
                    // count step.
                    bluetooth.getGPSDataEx(new IBluetoothResultCallback() {
                                               @Override
                                               public void onSuccess(String identifier) {
                                                   BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(identifier);
                                                   if (callBack != null && bluetoothVar != null) {
                                                       // The result is keyed by long values, each mapping
                                                       // to a list of GPS points, and is delivered as the
                                                       // single payload element.
                                                       LongSparseArray<LinkedList<GPSData>> map = DataConverter.toGPSDataSparseArray(bluetoothVar.gpsBTSparseArray);
                                                       callBack.onSuccess(ResultCallBack.TYPE_GET_GPS_DATA_EX, new Object[]{map});
                                                   }
                                               }

                                               @Override
                                               public void onFail(String identifier) {
                                                   notifyFail(callBack, ResultCallBack.TYPE_GET_GPS_DATA_EX);
                                               }
                                           }, new IGPSDataCallback() {
                                               // Each progress event is forwarded unchanged;
                                               // gpsCallback is optional and checked before every
                                               // forward.
                                               @Override
                                               public void onProgress(int currentIndex, int maxSize) {
                                                   if (gpsCallback != null) {
                                                       gpsCallback.onProgress(currentIndex, maxSize);
                                                   }
                                               }

                                               @Override
                                               public void onComplete() {
                                                   if (gpsCallback != null) {
                                                       gpsCallback.onComplete();
                                                   }
                                               }

                                               @Override
                                               public void onError(int errorCode) {
                                                   if (gpsCallback != null) {
                                                       gpsCallback.onError(errorCode);
                                                   }
                                               }
                                           }
                            , year, bluetoothVar.gpsCount
                            , retryCount, AppStringHolder.BluetoothIdentity);
                } else {
                    // Reached when the count is zero or no device state is found; both cases give
                    // the caller the same failure code as a failed download.
                    notifyFail(callBack, ResultCallBack.TYPE_GET_GPS_DATA_EX);
                }
            }

            @Override
            public void onFail(String identifier) {
                // A failed count query uses the same code as a failed download, so the caller sees
                // one failure state for the whole GPS flow.
                notifyFail(callBack, ResultCallBack.TYPE_GET_GPS_DATA_EX);
            }
        }, year, retryCount, AppStringHolder.BluetoothIdentity);

    }
}
