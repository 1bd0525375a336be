/*
 * Wraps the watch's Bluetooth command set in a singleton. Most public methods send one request
 * through the shared PMBluetoothCall, passing the shared retry count and
 * AppStringHolder.sharedString. They then turn the library's MAC-keyed success and failure
 * callbacks into ResultCallBack events tagged with a TYPE_ code. On success, most handlers look up
 * the device's cached BluetoothVar by MAC and return the fields they need as an Object array;
 * setters return null. Several setters read the time-surface settings first, change one or two
 * slots and write all eight back. Some commands fall back to an older command when the extended
 * one fails. The two watch-face uploads chain a query, a settings write and an optional image
 * transfer.
 */
package cn.selnorex.bluetoothsdk.control;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.bean.BluetoothRequest;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CityTimeZone;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.util.ByteUtil;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.util.ImageUtils2;
import cn.selnorex.bluetoothsdk.util.LogUtils2;
import cn.selnorex.ota.util.OtaUtil;

import java.io.File;
import java.util.List;

/**
 * <p>命令控制</p>
 */

public enum DeviceCommand {

    /**
     * The single enum constant is the only instance. Every caller shares it, so the two fields
     * below work as process-wide settings rather than per-call options.
     */
    INSTANCE;

    /**
     * Transport for the device requests below. The field is package-private and not final, so code
     * in this package can replace it, and every later call from any caller then uses the
     * replacement.
     */
    PMBluetoothCall bluetooth = MBluetooth.INSTANCE;
    /**
     * Retry count passed with each command request below; the image transfer calls take none.
     * Because the instance is shared, changing it changes retries for every caller, including the
     * fallback requests in the brightness-time methods, which each run with their own full count.
     */
    int retryCount = 2;


    /**
     * Failure report used by every method. It is null-safe, so callers may pass no callback. The
     * failure carries only the type code, so a caller with several requests in flight can tell
     * which one failed only by that code.
     */
    private void notifyFail(ResultCallBack callBack, int command) {
        if (callBack != null) callBack.onFail(command);
    }

    public void getWatchId(final ResultCallBack callBack) {
        // The library replies with a MAC rather than with data, so each success handler reads the
        // result from the BluetoothVar cached for that MAC after the reply.
        bluetooth.getWatchID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                // If the library holds no cached state for this MAC, neither onSuccess nor onFail
                // reaches the caller. This silent case recurs in most success handlers below that
                // look up BluetoothVar.
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                // The watch ID is reported under TYPE_GET_SN as a one-element array, so callers
                // read data[0].
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SN, new Object[]{bluetoothVar.watchID});
            }

            @Override
            public void onFail(String MAC) {
                // The MAC is ignored on failure; only the type code reaches the caller, with no
                // reason attached.
                notifyFail(callBack, ResultCallBack.TYPE_GET_SN);
            }
        }, retryCount, AppStringHolder.sharedString);
    }


    public void getDeviceVersion(final ResultCallBack callBack) {
        // Plain version query. The version is read from softVersion after the reply and delivered
        // as a one-element array.
        bluetooth.getDeviceVersion(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_VERSION, new Object[]{bluetoothVar.softVersion});
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_VERSION);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void getDeviceVersionEx(final ResultCallBack callBack) {
        // Extended version query. Its reply is read from the same softVersion field as
        // getDeviceVersion, so to the caller the two differ only in their type code.
        bluetooth.getDeviceVersionEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null)
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_VERSION_WITH_BUILD, new Object[]{bluetoothVar.softVersion});
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_VERSION_WITH_BUILD);
            }
        }, retryCount, AppStringHolder.sharedString);
    }


    public void getDeviceInfo(final ResultCallBack callBack) {
        // Delivers the cached deviceInfo object in a one-element array without copying or
        // unpacking it.
        bluetooth.getDeviceInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_INFO, new Object[]{bluetoothVar.deviceInfo});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_INFO);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void getDeviceType(final ResultCallBack callBack) {

        // Delivers the cached deviceType in a one-element array under TYPE_GET_DEVICE_TYPE.
        bluetooth.getDeviceType(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {

                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_TYPE, new Object[]{bluetoothVar.deviceType});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_TYPE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void getDateTime(final ResultCallBack callBack) {

        // The watch's current time is read from the cached dateTime field and delivered as-is in a
        // one-element array.
        bluetooth.getDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_TIME, new Object[]{bluetoothVar.dateTime});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_TIME);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * 设置时间
     *
     * @param callBack
     * @param year        年
     * @param month       月
     * @param day         日
     * @param hour        时
     * @param minute      分
     * @param second      秒
     * @param timeFormat  24小时 = 1，12小时 = 0
     * @param language    语言类型
     * @param weekStart   周开始（0:周日 1:周一）
     * @param scaleSystem 公英制
     */
    public void setDateTime(final ResultCallBack callBack,
                            final int year,
                            final int month,
                            final int day,
                            final int hour,
                            final int minute,
                            final int second,
                            final int timeFormat,
                            final int language,
                            final int weekStart,
                            final int scaleSystem) {

        // The fields are forwarded in declaration order, with a fixed 0 inserted between second
        // and timeFormat. No range checks are made here, so out-of-range values reach the library
        // unchanged. Success carries no data.
        bluetooth.setDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_DEVICE_TIME, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DEVICE_TIME);
            }
        }, year, month, day, hour, minute, second, 0, timeFormat, language, weekStart, scaleSystem, retryCount, AppStringHolder.sharedString);
    }

    public void getTimeSurfaceSetting(final ResultCallBack callBack) {
        // Delivers an eight-slot array in a fixed order: 0 dateFormat, 1 timeFormat, 2
        // batteryShow, 3 lunarFormat, 4 screenFormat, 5 backgroundStyle, 6 sportDataShow, 7
        // usernameFormat. Every read-modify-write wrapper below indexes into these positions, so
        // reordering this array changes what those wrappers write back.
        bluetooth.getTimeSurfaceSetting(new IBluetoothResultCallback() {
                                            @Override
                                            public void onSuccess(String MAC) {
                                                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                                                if (callBack != null && bluetoothVar != null) {
                                                    callBack.onSuccess(ResultCallBack.TYPE_GET_TIME_SURFACE, new Object[]{bluetoothVar.dateFormat,
                                                                    bluetoothVar.timeFormat,
                                                                    bluetoothVar.batteryShow,
                                                                    bluetoothVar.lunarFormat,
                                                                    bluetoothVar.screenFormat,
                                                                    bluetoothVar.backgroundStyle,
                                                                    bluetoothVar.sportDataShow,
                                                                    bluetoothVar.usernameFormat
                                                            }
                                                    );
                                                }
                                            }

                                            @Override
                                            public void onFail(String MAC) {
                                                notifyFail(callBack, ResultCallBack.TYPE_GET_TIME_SURFACE);
                                            }
                                        }
                , retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param dateFormat     日期 格式 1 dd/mm/yyyy,  0 mm/dd/yyyy
     * @param timeFormat     时间 格式 1 24小时，   0 12小时
     * @param batteryShow
     * @param backLight      背光 1 打开 0 关闭
     * @param screenFormat
     * @param lunarFormat
     * @param sportDataShow
     * @param usernameFormat 用户名 格式 1 全名 0 姓
     */
    public void setTimeSurfaceSetting(final ResultCallBack callBack,
                                      final int sign,
                                      final int dateFormat,
                                      final int timeFormat,
                                      final int batteryShow,
                                      final int lunarFormat,
                                      final int screenFormat,
                                      final int backLight,
                                      final int sportDataShow,
                                      final int usernameFormat) {
        // The caller-supplied sign is used as the type code for both success and failure, so each
        // wrapper below reports its own code instead of a shared one. The sixth argument is named
        // backLight here, but the wrappers fill it from read slot 5, backgroundStyle.
        bluetooth.setTimeSurfaceSetting(new IBluetoothResultCallback() {
                                            @Override
                                            public void onSuccess(String MAC) {
                                                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                                                if (callBack != null && bluetoothVar != null) {
                                                    callBack.onSuccess(sign, null);
                                                }
                                            }

                                            @Override
                                            public void onFail(String MAC) {
                                                notifyFail(callBack, sign);
                                            }
                                        }, dateFormat, timeFormat, batteryShow, lunarFormat, screenFormat, backLight, sportDataShow, usernameFormat
                , retryCount, AppStringHolder.sharedString);
    }

    /**
     * 设置时间格式
     *
     * @param callBack
     * @param timeFormat
     */
    public void setTimeFormat(final ResultCallBack callBack, final int timeFormat) {

        // Read-modify-write: reads the current eight settings, replaces slot 1 with timeFormat and
        // writes all eight back, so the other seven keep the values the watch just reported. If
        // the read fails, nothing is written and the failure carries TYPE_SET_TIME_FORMAT rather
        // than the read's own code.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                // Each (int) cast unboxes an Object slot. It works only if the corresponding
                // BluetoothVar field was boxed as an Integer; any other type throws
                // ClassCastException, and a null throws NullPointerException, inside this
                // callback.
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_TIME_FORMAT,
                        (int) data[0],
                        timeFormat,
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT);
            }
        });
    }

    /**
     * 设置时间格式与背景类型
     *
     * @param callBack
     * @param timeFormat
     * @param backgroundStyle
     */
    public void setTimeFormatAndBackground(final ResultCallBack callBack, final int timeFormat, final int backgroundStyle) {
        // Same read-modify-write, but slot 1 becomes timeFormat and slot 5 becomes
        // backgroundStyle, so both values go out in a single write and share one result.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {

                // Slots 0, 2, 3, 4, 6 and 7 are copied back unchanged. For example, a read of {1,
                // 0, 1, 0, 0, 2, 1, 1} with timeFormat 1 and style 3 writes {1, 1, 1, 0, 0, 3, 1,
                // 1}.
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_TIME_FORMAT_AND_STYLE,
                        (int) data[0],
                        timeFormat,
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        backgroundStyle,
                        (int) data[6],
                        (int) data[7]);

            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT_AND_STYLE);
            }
        });
    }

    /**
     * 设置电池显示
     *
     * @param callBack
     * @param batteryShow
     */
    public void setBatteryShow(final ResultCallBack callBack, final int batteryShow) {

        // Replaces only slot 2. Two of these wrappers started back to back may both read the same
        // old values, and the later write then restores the field the earlier one changed. Wait
        // for each result before starting the next.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_BATTERY_FORMAT,
                        (int) data[0],
                        (int) data[1],
                        batteryShow,
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_BATTERY_FORMAT);
            }
        });

    }

    /**
     * 设置公英制
     *
     * @param callBack
     * @param screenFormat
     */
    public void setScreenFormat(final ResultCallBack callBack, final int screenFormat) {

        // Replaces only slot 4 and reports TYPE_SET_SCREEN_FORMAT. The read and the write are two
        // separate device round trips.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_SCREEN_FORMAT,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        screenFormat,
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT);
            }
        });
    }

    /**
     * 设置公英制与背景类型
     *
     * @param callBack
     * @param screenFormat
     * @param backgroundStyle
     */
    public void setScreenAndBackground(final ResultCallBack callBack, final int screenFormat, final int backgroundStyle) {

        // Replaces slot 4 with screenFormat and slot 5 with backgroundStyle in one write. The
        // other six slots come from the fresh read.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_SCREEN_FORMAT_AND_STYLE,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        screenFormat,
                        backgroundStyle,
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT_AND_STYLE);
            }
        });
    }


    /**
     * 设置日期格式
     *
     * @param callBack
     * @param dateFormat
     */
    public void setDateFormat(final ResultCallBack callBack, final int dateFormat) {

        // Replaces slot 0. The caller's dateFormat is written as given, with no check that it is
        // one of the documented values.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_DATE_FORMAT,
                        dateFormat,
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        (int) data[5],
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DATE_FORMAT);
            }
        });
    }


    public void getScreenBrightness(final ResultCallBack callBack) {
        // Delivers the cached screenBrightness in a one-element array under
        // TYPE_GET_SCREEN_BRIGHTNESS.
        bluetooth.getScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SCREEN_BRIGHTNESS, new Object[]{bluetoothVar.screenBrightness});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SCREEN_BRIGHTNESS);
            }
        }, retryCount, AppStringHolder.sharedString);
    }


    public void setScreenBrightness(final ResultCallBack callBack, int brightness
    ) {
        // The brightness value is forwarded unchecked. Success is reported only when cached state
        // exists for the replying MAC.
        bluetooth.setScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SCREEN_BRIGHTNESS, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SCREEN_BRIGHTNESS);
            }
        }, brightness, retryCount, AppStringHolder.sharedString);
    }

    public void getBatteryPower(final ResultCallBack callBack) {
        bluetooth.getBatteryPower(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_BATTERY_POWER, new Object[]{bluetoothVar.batteryPower});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_BATTERY_POWER);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void getVolume(final ResultCallBack callBack) {
        // Delivers the cached volume in a one-element array.
        bluetooth.getVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_VOLUME, new Object[]{bluetoothVar.volume});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_VOLUME);
            }
        }, retryCount, AppStringHolder.sharedString);
    }


    public void setVolume(final ResultCallBack callBack, int volume) {
        // Unlike most setters, success here is reported without looking up the BluetoothVar, so it
        // reaches the caller even when the library has no cached state for the replying MAC.
        bluetooth.setVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_DEVICE_SET_VOLUME, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_DEVICE_SET_VOLUME);
            }
        }, volume, retryCount, AppStringHolder.sharedString);
    }

    public void getShockMode(final ResultCallBack callBack) {
        // Reports ten per-event shock fields in a fixed order that callers index by position.
        // Anti-loss is data[0] and low power is data[9].
        bluetooth.getShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SHOCK_MODE, new Object[]{
                            bluetoothVar.antiShock,       //防丢
                            bluetoothVar.clockShock,      //闹钟
                            bluetoothVar.callShock,       //来电
                            bluetoothVar.missCallShock,   //未接来电
                            bluetoothVar.smsShock,        //短信
                            bluetoothVar.socialShock,     //其它推送
                            bluetoothVar.emailShock,       //邮件
                            bluetoothVar.calendarShock,
                            bluetoothVar.sedentaryShock,
                            bluetoothVar.lowPowerShock
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SHOCK_MODE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param antiShock 防丢
     * @param clockShock
     */
    public void setShockMode(final ResultCallBack callBack, int antiShock,
                             int clockShock) {
        // Only the anti-loss and alarm values are sent. The other eight fields reported by
        // getShockMode are not part of this request. Success is reported without a BluetoothVar
        // lookup.
        bluetooth.setShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SHOCK_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SHOCK_MODE);
            }
        }, antiShock, clockShock, retryCount, AppStringHolder.sharedString);
    }

    public void getLanguage(final ResultCallBack callBack) {
        // Delivers the cached language field in a one-element array.
        bluetooth.getLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_LANGUAGE, new Object[]{bluetoothVar.language});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_LANGUAGE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setLanguage(final ResultCallBack callBack, String language) {
        // Language is passed to the library as a String, not as the int used by setDateTime's
        // language parameter. Success needs cached state for the MAC.
        bluetooth.setLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_LANGUAGE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_LANGUAGE);
            }
        }, language, retryCount, AppStringHolder.sharedString);
    }

    public void getUnit(final ResultCallBack callBack) {
        // Delivers the cached unit field in a one-element array under TYPE_GET_UNIT.
        bluetooth.getUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_UNIT, new Object[]{bluetoothVar.unit});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_UNIT);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setUnit(final ResultCallBack callBack, int unit) {
        // The unit int is forwarded unchecked, and success carries no data.
        bluetooth.setUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_UNIT, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_UNIT);
            }
        }, unit, retryCount, AppStringHolder.sharedString);
    }

    public void restoreFactory(final ResultCallBack callBack) {
        // A single request with no parameters besides retries. Success is reported only with
        // cached state for the MAC.
        bluetooth.restoreFactory(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_RESTORE_FACTORY, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_RESTORE_FACTORY);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void enterUpdateMode(final ResultCallBack callBack) {
        // Sends the plain update-mode request with no address data. startFirmwareUpdate and
        // startFirmwareUpdateFromFile call other overloads of the same library method and report
        // the same TYPE_ENTER_UPDATE_MODE code, so a caller cannot tell them apart by code.
        bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_ENTER_UPDATE_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_ENTER_UPDATE_MODE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param addressBle
     * @param fontAddressPathString
     * @param imageAddressPatString
     */
    public void startFirmwareUpdate(final ResultCallBack callBack, String addressBle, String fontAddressPathString, String imageAddressPatString
    ) {

        // OtaUtil.getAddressSectorCount converts each path into a byte array. The copies below
        // need each array to hold at least five bytes; a shorter one makes arraycopy throw before
        // any request is sent.
        byte[] addressBleBytes = OtaUtil.getAddressSectorCount(addressBle);
        byte[] fontAddressBytes = OtaUtil.getAddressSectorCount(fontAddressPathString);
        byte[] imageAddressBytes = OtaUtil.getAddressSectorCount(imageAddressPatString);

        // The first five bytes of each array go into a buffer of their own. Byte index 4 of the
        // original array is also passed separately beside that buffer in the call below.
        byte[] addressBytes_b = new byte[5];
        byte[] addressBytes_f = new byte[5];
        byte[] addressBytes_i = new byte[5];
        System.arraycopy(addressBleBytes, 0, addressBytes_b, 0, 5);
        System.arraycopy(fontAddressBytes, 0, addressBytes_f, 0, 5);
        System.arraycopy(imageAddressBytes, 0, addressBytes_i, 0, 5);

        // Arguments go image first, then addressBle, then font, each buffer followed by its byte
        // at index 4. This order differs from the parameter order of this method, so keep the
        // pairing in mind when changing either side.
        bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_ENTER_UPDATE_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_ENTER_UPDATE_MODE);
            }
        }, addressBytes_i, imageAddressBytes[4],
                addressBytes_b, addressBleBytes[4],
                addressBytes_f, fontAddressBytes[4],
                retryCount, AppStringHolder.sharedString);
    }


    /**
     * @param callBack
     * @param imageAddressPatString 表盘路径
     */
    public void startFirmwareUpdateFromFile(final ResultCallBack callBack,
                                            String imageAddressPatString
    ) {
        // An empty or null path, or a path to a file that does not exist, fails at once with
        // TYPE_ENTER_UPDATE_MODE and sends nothing.
        if (!TextUtils.isEmpty(imageAddressPatString) && (new File(imageAddressPatString)).exists()) {
            byte[] addressBytes = OtaUtil.getAddressSectorCount(imageAddressPatString);
            // Only the first four bytes of the converted array are sent here, whereas
            // startFirmwareUpdate copies five and passes index 4 separately.
            byte[] sendData = new byte[4];
            System.arraycopy(addressBytes, 0, sendData, 0, 4);
            bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String MAC) {
                    BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                    if (callBack != null && bluetoothVar != null) {
                        callBack.onSuccess(ResultCallBack.TYPE_ENTER_UPDATE_MODE, null);
                    }
                }

                @Override
                public void onFail(String MAC) {
                    notifyFail(callBack, ResultCallBack.TYPE_ENTER_UPDATE_MODE);
                }
            }, sendData,
                    retryCount, AppStringHolder.sharedString);
        }
        else {
            notifyFail(callBack, ResultCallBack.TYPE_ENTER_UPDATE_MODE);
        }
    }


    public void getShockStrength(final ResultCallBack callBack) {
        // Delivers the cached shockStrength in a one-element array under TYPE_GET_SHOCK_STRENGTH.
        bluetooth.getShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SHOCK_STRENGTH, new Object[]{bluetoothVar.shockStrength});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SHOCK_STRENGTH);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setShockStrength(final ResultCallBack callBack, int strength) {
        // The strength is forwarded unchecked. Success needs cached state for the replying MAC.
        bluetooth.setShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SHOCK_STRENGTH, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SHOCK_STRENGTH);
            }
        }, strength, retryCount, AppStringHolder.sharedString);
    }

    public void getWorkMode(final ResultCallBack callBack) {
        // Delivers the cached workMode in a one-element array.
        bluetooth.getWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_WORK_MODE, new Object[]{bluetoothVar.workMode});
                }
            }

            @Override
            public void onFail(String MAC) {

                notifyFail(callBack, ResultCallBack.TYPE_GET_WORK_MODE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setWorkMode(final ResultCallBack callBack, int mode) {
        // Success is reported without a BluetoothVar lookup, so it fires for any replying MAC.
        bluetooth.setWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_WORK_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_WORK_MODE);
            }
        }, mode, retryCount, AppStringHolder.sharedString);
    }

    public void getBrightScreenTimeEx(final ResultCallBack callBack) {
        // Tries the extended query first. On its failure, the older getBrightScreenTime is sent,
        // and the caller gets onFail only when that also fails. Both paths report brightScreenTime
        // under the same type code, so callers cannot tell which command answered.
        bluetooth.getBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_BRIGHT_SCREEN_TIME, new Object[]{bluetoothVar.brightScreenTime});
                }
            }

            @Override
            public void onFail(String MAC) {
                // The fallback runs with its own full retryCount after the extended command has
                // used up its retries. For a device that fails both, the wait before onFail covers
                // two full retry cycles.
                bluetooth.getBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String MAC) {
                        BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                        if (callBack != null && bluetoothVar != null) {
                            callBack.onSuccess(ResultCallBack.TYPE_GET_BRIGHT_SCREEN_TIME, new Object[]{bluetoothVar.brightScreenTime});
                        }
                    }

                    @Override
                    public void onFail(String MAC) {
                        notifyFail(callBack, ResultCallBack.TYPE_GET_BRIGHT_SCREEN_TIME);
                    }
                }, retryCount, AppStringHolder.sharedString);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>设备查找手机: 点亮屏幕</p>
     */
    public void lightUpScreen(final ResultCallBack callBack, int num) {
        // The num value is forwarded unchecked. Success is reported without a BluetoothVar lookup.
        bluetooth.lightUpScreen(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_LIGHT_UP_SCREEN, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_LIGHT_UP_SCREEN);
            }
        }, num, retryCount, AppStringHolder.sharedString);
    }    /**
     * <p>设备震动</p>
     */
    public void setDeviceShock(final ResultCallBack callBack, int strength, int num, int interval) {
        // Strength, num and interval are passed in that order, with no range checks. Success is
        // reported without a BluetoothVar lookup.
        bluetooth.setDeviceShock(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_DEVICE_SHOCK, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DEVICE_SHOCK);
            }
        }, strength, num, interval, retryCount, AppStringHolder.sharedString);
    }
    public void setBrightScreenTimeEx(final ResultCallBack callBack, final int brightScreenTime) {
        // Same fallback scheme as the getter. The extended path reports success only with cached
        // state for the MAC, while the fallback path reports success without that lookup.
        bluetooth.setBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_BRIGHT_SCREEN_TIME, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                // The same brightScreenTime value is resent through the older command. Both paths
                // report TYPE_SET_BRIGHT_SCREEN_TIME.
                bluetooth.setBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String MAC) {
                        if (callBack != null) {
                            callBack.onSuccess(ResultCallBack.TYPE_SET_BRIGHT_SCREEN_TIME, null);
                        }
                    }

                    @Override
                    public void onFail(String MAC) {
                        notifyFail(callBack, ResultCallBack.TYPE_SET_BRIGHT_SCREEN_TIME);
                    }
                }, brightScreenTime, retryCount, AppStringHolder.sharedString);
            }
        }, brightScreenTime, retryCount, AppStringHolder.sharedString);
    }


    public void getCustomizeWatchFaceCRCAndIDEx(final ResultCallBack callBack) {

        // The extended and plain CRC/ID queries fill the same watchFaceCRCOrIdArray field. They
        // differ to the caller only in type code, and the array is passed on without copying.
        bluetooth.getCustomizeWatchFaceCRCAndIDEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX,
                            new Object[]{bluetoothVar.watchFaceCRCOrIdArray});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void getCustomizeWatchFaceAddressEx(final ResultCallBack callBack, final int faceId) {
        // faceId is packed into four bytes by ByteUtil.intToBytes. The library's answer is read
        // back from watchFaceOTAAddress.
        byte[] value = ByteUtil.intToBytes(faceId, 4);

        bluetooth.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX,
                            new Object[]{bluetoothVar.watchFaceOTAAddress});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX);
            }
        }, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param isOrigins 是否删除原有表盘
     * @param faceId
     */
    public void deleteCustomizeWatchFaceEx(final ResultCallBack callBack, final boolean isOrigins, final int faceId) {
        // isOrigins chooses both the type code reported and the boolean flag sent. A true value is
        // reported as delete-all, while the four faceId bytes are still sent alongside it.
        final int status = isOrigins ? ResultCallBack.TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE_EX : ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE_EX;
        byte[] value = ByteUtil.intToBytes(faceId, 4);

        // Success is reported without a BluetoothVar lookup, using the code chosen above.
        bluetooth.delCustomizeWatchFaceEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(status, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, status);
            }
        }, isOrigins, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>上传自定义图片</p>
     */
    public void uploadCustomizeWatchFace(final ResultCallBack callBack, int address,
                                         String watchPath, final int watchWidth, final int watchHeight, final boolean isSave,
                                         CustomizeWatchFaceExData faceData) {

        // ImageUtils2.loadImageBytes turns the image at watchPath into the payload bytes, given
        // the width, height and isSave flag. A null result ends the call just below.
        final byte[] bins = ImageUtils2.loadImageBytes(watchPath, watchWidth, watchHeight, isSave);

        final int status = ResultCallBack.TYPE_SET_CUSTOMIZE_WATCH_FACE_EX;
        // Fails before any Bluetooth traffic when the image could not be loaded or
        // AppStringHolder.sharedString is empty. That value is passed to every later request and
        // to the image transfer.
        if (bins == null || TextUtils.isEmpty(AppStringHolder.sharedString)) {
            notifyFail(callBack, status);
            return;
        }

        // A negative address selects the image's CRC bytes as the identifier; otherwise the
        // address itself is packed into four bytes. For example, 7 gives intToBytes(7, 4), while
        // -1 gives crcBytes(bins). The same identifier is used by the query, the settings write
        // and the transfer trailer.
        final byte[] addressBytes = address < 0 ?
                ByteUtil.crcBytes(bins) :
                ByteUtil.intToBytes(address, 4);

        // Converted once, before the first request, and reused by the settings write inside the
        // nested callback.
        final CustomizeWatchFaceBT customizeWatchFaceBT = DataConverter.toCustomizeWatchFaceBT(faceData);

        // First step: the watch is asked for the OTA address tied to this identifier. The second
        // step writes the face settings. The third step, taken only when a usable address came
        // back, streams the image.
        bluetooth.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                // Without cached state, the chain stops here and the caller receives neither
                // success nor failure.
                if (bluetoothVar == null) return;

                // Any reported address other than 0xFFFFFFFF selects the image-transfer path. For
                // exactly 0xFFFFFFFF, the settings write alone completes the operation and success
                // is reported when it finishes.
                final boolean OTA = bluetoothVar.watchFaceOTAAddress != 0xFFFFFFFFL;
                LogUtils2.log("testOTA", "isOTA : " + OTA + " address : " + bluetoothVar.watchFaceOTAAddress);
                bluetooth.setCustomizeWatchFaceEx(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String MAC) {
                        // The image transfer runs whether or not a callBack is given; the direct
                        // report in the else branch is reached only with a callBack.
                        if (OTA || callBack != null) {

                            if (OTA) {
                                // The long address is cast to int, which keeps its low 32 bits,
                                // and then packed into four bytes as the transfer's target.
                                byte[] address = ByteUtil.intToBytes((int) bluetoothVar.watchFaceOTAAddress, 4);
                                // end is an eight-byte trailer: the identifier bytes from offset
                                // 0, then the four UTF-8 bytes of FACE from offset 4. The layout
                                // needs a four-byte identifier. A shorter one leaves zero bytes
                                // before offset 4; one of five to eight bytes is partly
                                // overwritten by FACE; a longer one makes arraycopy throw.
                                byte[] end = new byte[8];
                                byte[] postfix = null;
                                try {
                                    postfix = "FACE".getBytes("utf-8");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                System.arraycopy(addressBytes, 0, end, 0, addressBytes.length);

                                // FACE encodes to exactly four bytes, so this check passes
                                // whenever encoding succeeded. Otherwise the method returns
                                // without sending the image and without reporting anything.
                                if (postfix != null && postfix.length == 4) {
                                    System.arraycopy(postfix, 0, end, 4, postfix.length);
                                } else {
                                    return;
                                }
                                LogUtils2.log("testOTA", "--- address : " + ByteUtil.toHexString(address));
                                LogUtils2.log("testOTA", "--- bin : " + bins.length);
                                LogUtils2.log("testOTA", "--- end : " + ByteUtil.toHexString(end));
                                // Progress, maximum and final result all arrive through onSuccess
                                // with distinct type codes. The transfer outcome is the boolean
                                // inside TYPE_UPLOAD_IMAGE_RESULT, not a call to onFail, so one
                                // upload produces many onSuccess calls.
                                bluetooth.updateImage(AppStringHolder.sharedString, address, bins, end, new IUpdateProgressCallBack() {
                                    @Override
                                    public void updateResult(boolean isSuccess) {
                                        if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT, new Object[]{isSuccess});
                                    }

                                    @Override
                                    public void curUpdateProgress(int progress) {
                                        if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_PROGRESS, new Object[]{progress});
                                    }

                                    @Override
                                    public void curUpdateMax(int max) {
                                        if (callBack != null) callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_MAX, new Object[]{max});
                                    }
                                });
                            }
                            else {
                                // Reached only with a callBack, as the enclosing condition
                                // guarantees. It reports the settings-write type code with no
                                // data.
                                callBack.onSuccess(status, null);
                            }
                        }
                    }

                    @Override
                    public void onFail(String MAC) {
                        // Failure of the settings write reports the same code as failure of the
                        // address query, so the caller cannot tell which step failed.
                        notifyFail(callBack, status);
                    }
                }, addressBytes, customizeWatchFaceBT, retryCount, AppStringHolder.sharedString);
            }

            @Override
            public void onFail(String MAC) {
                // The query failed, so neither the settings write nor the image transfer is
                // attempted.
                notifyFail(callBack, status);
            }
        }, addressBytes, retryCount, AppStringHolder.sharedString);

    }

    public void getCustomizeWatchFaceCRCAndID(final ResultCallBack callBack) {

        // The older counterpart of getCustomizeWatchFaceCRCAndIDEx. It fills the same
        // watchFaceCRCOrIdArray field but reports a different type code.
        bluetooth.getCustomizeWatchFaceCRCAndID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID,
                            new Object[]{bluetoothVar.watchFaceCRCOrIdArray});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param watchPath 表盘图片路径
     */
    public void deleteCustomizeWatchFaceByPath(final ResultCallBack callBack, String watchPath) {
        final int status = ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE;
        // The identifier is the CRC16 of the image bytes loaded at a fixed 240 by 180 size,
        // whatever size was used when uploading. A null load fails at once and nothing is sent.
        byte[] bytes = ImageUtils2.loadWatchFaceBytes(watchPath, 240, 180);
        if (bytes == null) {
            notifyFail(callBack, status);
            return;
        }
        byte[] value = OtaUtil.crc16(bytes);
        // The CRC16 bytes are sent as the value of the delete command. Success is reported under
        // the single-delete code when cached state exists.
        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(status, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, status);
            }
        }, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * @param callBack
     * @param faceId   faceId, watchPrivate, 01，是否私有， 01
     */
    public void deleteCustomizeWatchFace(final ResultCallBack callBack, int faceId) {
        final int status = ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE;
        // faceId is packed into four bytes and sent through the same delete command as the by-path
        // variant. Both report TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE.
        byte[] value = ByteUtil.intToBytes(faceId, 4);
        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(status, null);
                }
            }


            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, status);
            }
        }, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>删除所有自定义表盘</p>
     *
     * @param callBack
     */
    public void deleteAllCustomizeWatchFaces(final ResultCallBack callBack) {

        // Uses the same delete command with null as the value. Only the type code tells the caller
        // that this was the delete-all request.
        final int status = ResultCallBack.TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE;

        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(status, null);
                }
            }


            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, status);
            }
        }, null, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>用户表盘设置</p>
     *
     * @param callBack
     * @param watchScriptPath           表盘脚本路径
     * @param watchScriptAddress        表盘脚本地址
     * @param watchPath                 表盘图片路径
     * @param watchWidth                表盘宽度
     * @param watchHeight               表盘高度
     * @param watchScriptCrc            表盘脚本crc16
     * @param watchScriptSize           表盘脚本长度
     * @param watchId                   表盘id
     * @param watchVersion              表盘版本
     * @param watchSportData            表盘数据
     * @param watchAllScriptSize        表盘脚本的总大小
     * @param watchShowData             界面显示数据
     * @param userNeedUpdateFontOrImage 表盘是否需要更新字体，图片
     * @param watchFreeFontSize         闲置字体区域大小
     * @param watchFreePictureSize      闲置图片区域大小
     * @param watchFreeCacheSize        闲置缓存区域大小
     */
    public void uploadUserWatchFace(final ResultCallBack callBack,
                                    String watchScriptPath,
                                    final int watchScriptAddress,
                                    String watchPath, final int watchWidth, final int watchHeight,
                                    byte[] watchScriptCrc,
                                    byte[] watchScriptSize,
                                    byte[] watchId,
                                    byte[] watchVersion,
                                    byte[] watchSportData,
                                    int watchAllScriptSize,
                                    byte[] watchShowData,
                                    boolean userNeedUpdateFontOrImage,
                                    byte[] watchFreeFontSize,
                                    byte[] watchFreePictureSize,
                                    byte[] watchFreeCacheSize) {

        // The image is loaded at the given size. A null image or an empty script path fails before
        // any request is sent.
        final byte[] bins_image = ImageUtils2.loadWatchFaceBytes(watchPath, watchWidth, watchHeight);

        final int status = ResultCallBack.TYPE_SET_CUSTOMIZE_WATCH_FACE;
        if (bins_image == null || TextUtils.isEmpty(watchScriptPath)) {
            notifyFail(callBack, status);
            return;
        }
        // A negative watchScriptAddress uses the image's CRC16 as the identifier; otherwise the
        // address is packed into two bytes, for example 3 gives intToBytes(3, 2). Unlike
        // uploadCustomizeWatchFace, this identifier is meant to be two bytes wide, and the trailer
        // layout below relies on that.
        final byte[] addressBytes = watchScriptAddress < 0 ?
                OtaUtil.crc16(bins_image) :
                ByteUtil.intToBytes(watchScriptAddress, 2);

        // The watch's face state for this identifier is queried first. The reply's watchFaceNumber
        // then decides whether the settings write is followed by an image transfer.
        bluetooth.getCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);

                // Without cached state, the chain ends here and the caller hears nothing.
                if (bluetoothVar == null) return;

                // Built before the settings write so it can be handed to that call. It reads
                // watchFaceNumber again when the write succeeds, so it sees whatever the cached
                // BluetoothVar holds at that moment.
                final IBluetoothResultCallback iBluetoothResultCallback = new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String MAC) {
                        // A face number of zero means the settings write alone completes the
                        // upload, reported under the settings code.
                        if (bluetoothVar.watchFaceNumber == 0) {
                            if (callBack != null) callBack.onSuccess(status, null);
                        }
                        else {
                            // The target address comes from watchFaceOTAAddress cast to int,
                            // keeping its low 32 bits.
                            byte[] address = ByteUtil.intToBytes((int) bluetoothVar.watchFaceOTAAddress, 4);
                            // Eight-byte trailer: identifier bytes at 0 and 1, the face number at
                            // 2, then the five UTF-8 bytes of UFACE at 3 to 7. A longer identifier
                            // would be overwritten from index 2 onward, and one longer than eight
                            // bytes would make arraycopy throw.
                            byte[] end = new byte[8];
                            byte[] postfix = null;
                            try {
                                postfix = "UFACE".getBytes("utf-8");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            System.arraycopy(addressBytes, 0, end, 0, addressBytes.length);
                            // The byte cast keeps only the low eight bits of the face number; for
                            // example, 300 becomes 44.
                            end[2] = (byte) bluetoothVar.watchFaceNumber;
                            // UFACE encodes to five bytes, so the return is reached only if
                            // encoding failed. In that case nothing is streamed and nothing is
                            // reported.
                            if (postfix != null && postfix.length == 5) {
                                System.arraycopy(postfix, 0, end, 3, 5);
                            } else {
                                return;
                            }
                            // The image is streamed through UpdateManager rather than the
                            // bluetooth field, with watchScriptPath as the first argument. As in
                            // uploadCustomizeWatchFace, progress, maximum and result all come back
                            // through onSuccess.
                            UpdateManager.INSTANCE.scanAndUpdateImage(
                                    watchScriptPath,
                                    address,
                                    bins_image,
                                    end,
                                    new cn.selnorex.ota.interfaces.IUpdateProgressCallBack() {
                                        @Override
                                        public void updateResult(boolean isSuccess) {
                                            if (callBack != null) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT, new Object[]{isSuccess});
                                            }
                                        }

                                        @Override
                                        public void curUpdateProgress(int progress) {
                                            if (callBack != null) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_PROGRESS, new Object[]{progress});
                                            }
                                        }

                                        @Override
                                        public void curUpdateMax(int max) {
                                            if (callBack != null) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_MAX, new Object[]{max});
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFail(String MAC) {
                        // Failure of the settings write reports the same status code as failure of
                        // the initial query.
                        notifyFail(callBack, status);
                    }
                };

                // The same zero test is sent to the write as its OTA flag. The flag and the later
                // transfer decision agree as long as watchFaceNumber does not change between the
                // two reads.
                final boolean OTA = bluetoothVar.watchFaceNumber != 0;


                // All script metadata is passed on as given, with no length or null checks here.
                // The two-byte identifier is sent along with it.
                bluetooth.setCustomizeWatchFace(iBluetoothResultCallback, OTA,
                        addressBytes,
                        watchScriptCrc,//表盘脚本crc16
                        watchScriptSize,
                        watchId,
                        watchVersion,
                        watchSportData,
                        watchAllScriptSize, //表盘脚本的总大小
                        watchShowData,
                        userNeedUpdateFontOrImage,
                        watchFreeFontSize,
                        watchFreePictureSize,
                        watchFreeCacheSize,
                        retryCount, AppStringHolder.sharedString);
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, status);
            }
        }, addressBytes, retryCount, AppStringHolder.sharedString);
    }

    public void setBackgroundStyle(final ResultCallBack callBack, final int style) {

        // Replaces only slot 5, backgroundStyle, through the same read-modify-write, but reports
        // TYPE_SET_DEFAULT_WATCH_FACE.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int msgSign, Object[] data) {
                setTimeSurfaceSetting(
                        callBack,
                        ResultCallBack.TYPE_SET_DEFAULT_WATCH_FACE,
                        (int) data[0],
                        (int) data[1],
                        (int) data[2],
                        (int) data[3],
                        (int) data[4],
                        style,
                        (int) data[6],
                        (int) data[7]);
            }

            @Override
            public void onFail(int msgSign) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DEFAULT_WATCH_FACE);
            }
        });
    }

    public void getSnoozeTime(final ResultCallBack callBack) {
        // Delivers the cached snoozeTime in a one-element array.
        bluetooth.getSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SNOOZE_TIME, new Object[]{bluetoothVar.snoozeTime});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SNOOZE_TIME);

            }
        }, retryCount, AppStringHolder.sharedString);

    }

    public void setSnoozeTime(final ResultCallBack callBack, int time) {
        // The time value is forwarded unchecked. Success needs cached state for the MAC.
        bluetooth.setSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SNOOZE_TIME, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SNOOZE_TIME);
            }
        }, time, retryCount, AppStringHolder.sharedString);

    }


    public void getDoNotDisturb(final ResultCallBack callBack) {
        // Five values in a fixed order: switch, start hour, start minute, end hour, end minute.
        // Callers index them by position.
        bluetooth.getDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DO_NOT_DISTURB, new Object[]{
                            bluetoothVar.doNotDisturbSwitch,//勿扰开关 0：关闭 1：打开
                            bluetoothVar.doNotDisturbStartHour,//勿扰模式开启时间 小时
                            bluetoothVar.doNotDisturbStartMin, //勿扰模式开启时间 分钟
                            bluetoothVar.doNotDisturbEndHour,//勿扰模式结束时间 小时
                            bluetoothVar.doNotDisturbEndMin//勿扰模式结束时间 分钟
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DO_NOT_DISTURB);
            }
        }, retryCount, AppStringHolder.sharedString);

    }

    public void setDoNotDisturb(final ResultCallBack callBack,
                                boolean isOpen,
                                int startHour,
                                int startMinute,
                                int endHour,
                                int endMinute) {
        // The boolean and the four time fields are passed in the same order the getter returns
        // them. No checks are made that the hours or minutes are in range.
        bluetooth.setDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_DO_NOT_DISTURB, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DO_NOT_DISTURB);
            }
        }, isOpen, startHour, startMinute, endHour, endMinute, retryCount, AppStringHolder.sharedString);

    }

    public void getPowerOffMode(final ResultCallBack callBack) {
        // A one-element array holding the cached powerOffMode.
        bluetooth.getPowerOffMode(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_POWER_OFF_MODE, new Object[]{
                            bluetoothVar.powerOffMode,//关机模式0：关闭，1：开启，2：低电量关机

                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_POWER_OFF_MODE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setPowerOffMode(final ResultCallBack callBack, int powerOffMode) {

        // The mode int is forwarded unchecked, and success carries no data.
        bluetooth.setPowerOffMode(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_POWER_OFF_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_POWER_OFF_MODE);
            }
        }, powerOffMode, retryCount, AppStringHolder.sharedString);

    }

    public void getTimeZone(final ResultCallBack callBack) {
        // Two values in order, timezone then cityCountry, reported under
        // TYPE_GET_SECOND_TIME_ZONE.
        bluetooth.getTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SECOND_TIME_ZONE, new Object[]{
                            bluetoothVar.timezone,//时区
                            bluetoothVar.cityCountry//城市ID
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SECOND_TIME_ZONE);
            }
        }, retryCount, AppStringHolder.sharedString);

    }

    /**
     * @param callBack
     * @param iata
     */
    public void setTimeZone(final ResultCallBack callBack,
                            int timezone,
                            int cityCountry,
                            int dst,
                            String iata) {
        // timezone, cityCountry, dst and iata go to the library in that order. The iata string is
        // passed as given, null included.
        bluetooth.setTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SECOND_TIME_ZONE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SECOND_TIME_ZONE);

            }
        }, timezone, cityCountry, dst, iata, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>get Notifications text size
     */
    public void getNotificationsTextSize(final ResultCallBack callBack) {
        // Delivers the cached notificationsTextSize in a one-element array.
        bluetooth.getNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_NOTIFICATION_TEXT_SIZE,
                            new Object[]{bluetoothVar.notificationsTextSize});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_NOTIFICATION_TEXT_SIZE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * 设置通知字体大小
     *
     * @param size 0：正常大小
     *             1：大号字体
     */
    public void setNotificationsTextSize(final ResultCallBack callBack, int size) {
        // The size int is forwarded unchecked, so values other than 0 and 1 reach the library.
        bluetooth.setNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_NOTIFICATION_TEXT_SIZE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_NOTIFICATION_TEXT_SIZE);

            }
        }, size, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>中性控制命令：亮屏设置</p>
     */
    public void setRaiseWake(ResultCallBack back, boolean isSetRaise) {
        // Builds the frame directly instead of going through the bluetooth field: head, a fixed
        // command byte, the set action, two fixed bytes, then 1 or 0 for isSetRaise, and the tail.
        byte[] byteSend = new byte[]{BluetoothRequest.HEAD, (byte) 0x95, BluetoothRequest.ACTION_SET, 0X01, 0X00, (byte) (isSetRaise ? 0X01 : 0X00), BluetoothRequest.TAIL};
        // Sent through CommandSender with no retry count and no reply callback.
        CommandSender.INSTANCE.send(byteSend, true);
        // The callback fires right after send returns rather than on a device reply. Success here
        // reflects only that the frame was handed over, and it is reported under
        // TYPE_JUMP_TO_REAL_HEART_RATE.
        if (back != null) {
            back.onSuccess(ResultCallBack.TYPE_JUMP_TO_REAL_HEART_RATE, null);
        }
    }


    /**
     * <p>中性控制命令：获取控制命令</p>
     *
     * @param type 0：音乐控制
     */
    public void getControlDeviceStatus(final ResultCallBack callBack, int type) {
        int key;
        // Only type 0 has a type code. Any other type returns at once with no request sent and no
        // callback made.
        switch (type) {
            case 0:
                key = ResultCallBack.TYPE_GET_ACTIVITY_TRACKING;
                break;
            default:
                key = -1;
                break;
        }

        if (key == -1) return;

        // A final copy so the anonymous callbacks can capture the chosen code.
        final int finalKey = key;
        bluetooth.getControlDeviceStatus(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                // The type check repeats the guard above, so the tracking status is reported only
                // for type 0, as a one-element array.
                if (callBack != null && bluetoothVar != null && type == 0) {
                    callBack.onSuccess(finalKey, new Object[]{bluetoothVar.trackingStatus});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, finalKey);
            }
        }, type, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>中性控制命令：按键控制</p>
     */
    public void controlDevice(final ResultCallBack callBack, int type) {
        int key;
        // Maps each action type to the code reported back. Types 9 and 10 share
        // TYPE_SET_ACTIVITY_TRACKING, so the caller cannot tell them apart, and 6 or any value
        // outside 0 to 22 has no entry.
        switch (type) {
            case 0:
                key = ResultCallBack.TYPE_LIGHT_DEVICE_SCREEN;
                break;
            case 1:
                key = ResultCallBack.TYPE_DEVICE_SHUTDOWN;
                break;
            case 2:
                key = ResultCallBack.TYPE_DEVICE_ENTER_FLIGHT_MODE;
                break;
            case 3:
                key = ResultCallBack.TYPE_JUMP_TO_REAL_HEART_RATE;
                break;
            case 4:
                key = ResultCallBack.TYPE_START_ADJUST_HOUR_HAND;
                break;
            case 5:
                key = ResultCallBack.TYPE_START_ADJUST_MINUTE_HAND;
                break;
            case 7:
                key = ResultCallBack.TYPE_AVI_APPLICATION_IS_OPEN;
                break;
            case 8:
                key = ResultCallBack.TYPE_AVI_APPLICATION_START_WORK;
                break;
            case 9:
            case 10:
                key = ResultCallBack.TYPE_SET_ACTIVITY_TRACKING;
                break;
            case 11:
                key = ResultCallBack.TYPE_JUMP_TO_TAKE_PHOTO;
                break;
            case 12:
                key = ResultCallBack.TYPE_JUMP_OUT_TAKE_PHOTO;
                break;
            case 13:
                key = ResultCallBack.TYPE_START_RECORD;
                break;

            case 14:
                key = ResultCallBack.TYPE_STOP_RECORD;
                break;
            case 15:
                key = ResultCallBack.TYPE_JUMP_OUT_REAL_HEART_RATE;
                break;
            case 16:
                key = ResultCallBack.TYPE_SUCCESS_FIND_PHONE;
                break;
            case 17:
                key = ResultCallBack.TYPE_DEVICE_REBOOT;
                break;
            case 18:
                key = ResultCallBack.TYPE_OTA_HEARTBEAT_PACKET;
                break;
            case 19:
                key = ResultCallBack.TYPE_OTA_FAIL;
                break;
            case 20:
                key = ResultCallBack.TYPE_GET_REST_HEART_RATE;
                break;
            case 21:
                key = ResultCallBack.TYPE_OPEN_AEROBIC_HEART_RATE_DETECT;
                break;
            case 22:
                key = ResultCallBack.TYPE_DISABLE_POP_UP_MATCH_BOX;
                break;
            default:
                key = -1;
                break;
        }

        // An unmapped type, such as 6 or 23, returns before anything is sent, and no callback is
        // made.
        if (key == -1) return;

        final int finalKey = key;

        // The raw type is sent to the library as given. The mapped code serves only for reporting
        // back.
        bluetooth.controlDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                // Success carries no data for any type. The caller learns which action was
                // acknowledged only from finalKey.
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(finalKey, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, finalKey);
            }
        }, type, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>get Analog Mode</p>
     */
    public void getAnalogMode(final ResultCallBack callBack) {
        // Two values in order: analogModeType, then analogModeScale.
        bluetooth.getAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_ANALOG_MODE,
                            new Object[]{bluetoothVar.analogModeType, bluetoothVar.analogModeScale});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_ANALOG_MODE);

            }
        }, retryCount, AppStringHolder.sharedString);

    }

    /**
     * <p>set Analog Mode</p>
     *
     * @param type  model
     * @param scale enable scale: true
     *              note: 0: normal, 1: 24 hours
     */
    public void setAnalogMode(final ResultCallBack callBack, int type, boolean scale) {
        // The type int and the scale boolean are forwarded as given. Success needs cached state
        // for the MAC.
        bluetooth.setAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_ANALOG_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_ANALOG_MODE);

            }
        }, type, scale, retryCount, AppStringHolder.sharedString);

    }

    /**
     * <p>get weather setting
     */
    public void getWeatherSetting(final ResultCallBack callBack) {
        // Weather query with no selector argument. It delivers weatherValue under the display-mode
        // code.
        bluetooth.getWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_WEATHER_DISPLAY_MODE,
                            new Object[]{bluetoothVar.weatherValue});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_WEATHER_DISPLAY_MODE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>set weather setting
     */
    public void setWeatherSettingCurrent(final ResultCallBack callBack, int value) {
        // The fixed first argument 0 selects this variant. setWeatherSettingEx sends 1 with the
        // same value slot and reports a different type code.
        bluetooth.setWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_WEATHER_DISPLAY_MODE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_WEATHER_DISPLAY_MODE);
            }
        }, 0, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>get weather setting
     */
    public void getWeatherSettingEx(final ResultCallBack callBack) {
        // Same library method as getWeatherSetting plus a selector of 1. Both read the same
        // weatherValue field, so to the caller they differ only in type code.
        bluetooth.getWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_WEATHER_UNIT,
                            new Object[]{bluetoothVar.weatherValue});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_WEATHER_UNIT);
            }
        }, 1, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>set weather setting
     */
    public void setWeatherSettingEx(final ResultCallBack callBack, int value) {
        // Selector 1, paired with the TYPE_SET_WEATHER_UNIT code, in contrast to the 0 used by
        // setWeatherSettingCurrent.
        bluetooth.setWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_WEATHER_UNIT, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_WEATHER_UNIT);
            }
        }, 1, value, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>get Real Time Sport Setting</p>
     */
    public void getRealTimeSportSetting(final ResultCallBack callBack) {
        // Four values in order: lapLength, paceAlert, autoLapSwitch, paceAlertSwitch.
        bluetooth.getRealTimeSportSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_REAL_TIME_SPORT_SETTING,
                            new Object[]{
                                    bluetoothVar.lapLength,
                                    bluetoothVar.paceAlert,
                                    bluetoothVar.autoLapSwitch,
                                    bluetoothVar.paceAlertSwitch,});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_REAL_TIME_SPORT_SETTING);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>set Real Time Sport Setting</p>
     *
     * @param lapLength     圈长
     * @param paceAlert     配速提醒
     * @param autoLapSwitch 自动计圈
     * @param paceSwitch    配速提醒开关
     */
    public void setRealTimeSportSetting(final ResultCallBack callBack, int lapLength, int paceAlert, boolean autoLapSwitch, boolean paceSwitch
    ) {
        // Forwards the two ints and two booleans in the same order the getter reports them.
        bluetooth.setRealTimeSportSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_REAL_TIME_SPORT_SETTING, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_REAL_TIME_SPORT_SETTING);
            }
        }, lapLength, paceAlert, autoLapSwitch, paceSwitch, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>手表查找手机</p>
     */
    public void startFindDevice(final ResultCallBack callBack) {
        // A parameterless request. Success requires cached state for the MAC.
        bluetooth.startFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_START_FIND_DEVICE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_START_FIND_DEVICE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>手表查找手机</p>
     */
    public void endFindDevice(final ResultCallBack callBack) {
        // The counterpart of startFindDevice, reported under its own end code.
        bluetooth.endFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_END_FIND_DEVICE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_END_FIND_DEVICE);
            }
        }, retryCount, AppStringHolder.sharedString);

    }

    //region [单位指针设置]

    /**
     * <p>通过Token设置，获取特定应用/自定义应用单位</p>
     */
    public void getSpecificApplicationUnit(final ResultCallBack callBack) {
        // Three values in order: application type, unit type and value. The inline notes give
        // their meanings.
        bluetooth.getSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_SPECIFIC_APPLICATION_UNIT, new Object[]{
                            bluetoothVar.specificApplicationType,   //设置哪个特定应用 1：步距 2：步频 3，步幅 4，配速
                            bluetoothVar.specificUnitType,  //设置哪个单位 1：mile 0：km // 1：min 0：sec
                            bluetoothVar.specificApplicationValue//  仅当步距的时候 0：km 1：mi 0xff：无效
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_SPECIFIC_APPLICATION_UNIT);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>通过Token设置，设置特定应用/自定义应用单位</p>
     *
     * @param applicationType  1：步距 2：步频 3，步幅 4，配速
     * @param unitType 单位类型(1：mile 0：km 1：min 0：sec)
     * @param value   0：km 1：mi 其他为无效
     */
    public void setSpecificApplicationUnit(final ResultCallBack callBack,
                                               int applicationType,
                                               int unitType,
                                               int value) {
        // The three ints are forwarded unchecked in the same order the getter returns them.
        bluetooth.setSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_SPECIFIC_APPLICATION_UNIT, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SPECIFIC_APPLICATION_UNIT);
            }
        }, applicationType, unitType, value, retryCount, AppStringHolder.sharedString);
    }
    //endregion

    //region [设备主题背景颜色设置]

    /**
     * <p>获取默认主题背景</p>
     */
    public void getDeviceTheme(final ResultCallBack callBack) {

        // The cached deviceTheme is delivered as a one-element array.
        bluetooth.getDeviceTheme(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_DEVICE_THEME, new Object[]{
                            bluetoothVar.deviceTheme    //获取默认主题背景(0:白, 1:黑, 2,自定义, 3)
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_DEVICE_THEME);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * 设置默认主题背景
     *
     * @param type 默认主题类型(0:白,1:黑,2,自定义)
     */
    public void setDeviceTheme(final ResultCallBack callBack, int type) {

        // The type int is forwarded unchecked. Success carries no data.
        bluetooth.setDeviceTheme(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_DEVICE_THEME, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DEVICE_THEME);
            }
        }, type, retryCount, AppStringHolder.sharedString);

    }


    //endregion

    //region [用户分页设置]

    public void getPageQueue(final ResultCallBack callBack) {

        // Delivers the cached pageQueueArray as-is, without copying, so changes the caller makes
        // to it affect the cached state.
        bluetooth.getPageQueue(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_PAGE_QUEUE, new Object[]{bluetoothVar.pageQueueArray});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_PAGE_QUEUE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setPageQueue(final ResultCallBack callBack, byte[] array) {

        // The array is passed to the library as given, with no null or length check here.
        bluetooth.setPageQueue(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(final String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_PAGE_QUEUE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_PAGE_QUEUE);
            }
        }, array, retryCount, AppStringHolder.sharedString);

    }
    //endregion [用户分页设置]

    public void getCustomizeButton(final ResultCallBack callBack, int index) {
        // The index is narrowed to a byte, so values above 127 wrap; for example, 200 becomes -56.
        // The reply is read from the same four fields whatever index was requested.
        bluetooth.getCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_BUTTON, new Object[]{
                            bluetoothVar.upButtonFun //上键
                            , bluetoothVar.downButtonFun //下键
                            , bluetoothVar.otsButtonFun //表盘短按
                            , bluetoothVar.otsLongButtonFun //表盘长按
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CUSTOMIZE_BUTTON);
            }
        }, (byte) index, retryCount, AppStringHolder.sharedString);
    }

    /**
     * 设置上下键定制功能
     */
    public void setCustomizeButton(final ResultCallBack callBack, int index, int upButtonFun, int downButtonFun, int otsButtonFun) {
        // All four ints are narrowed to bytes the same way. Only the up, down and one ots function
        // are sent, while the getter returns four fields including the long-press one.
        bluetooth.setCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_CUSTOMIZE_BUTTON, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_CUSTOMIZE_BUTTON);
            }
        }, (byte) index, (byte) upButtonFun, (byte) downButtonFun, (byte) otsButtonFun, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>获取时间段亮度设置</p>
     */
    public void getTimePeriodBrightness(final ResultCallBack callBack) {
        // Six values in a fixed order: switch, start hour, start minute, end hour, end minute,
        // then brightness value.
        bluetooth.getTimePeriodBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_TIME_PERIOD_BRIGHTNESS, new Object[]{
                            bluetoothVar.timePeriodBrightnessSwitch,//分时亮度模式开关 0：关闭 1：打开
                            bluetoothVar.timePeriodBrightnessStartHour,//分时亮度模式开启时间 小时
                            bluetoothVar.timePeriodBrightnessStartMin, //分时亮度模式开启时间 分钟
                            bluetoothVar.timePeriodBrightnessEndHour,//分时亮度模式结束时间 小时
                            bluetoothVar.timePeriodBrightnessEndMin,//分时亮度模式结束时间 分钟
                            bluetoothVar.timePeriodBrightnessValue //分时亮度值
                    });
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_TIME_PERIOD_BRIGHTNESS);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * <p>设置时间段亮度</p>
     */
    public void setTimePeriodBrightness(final ResultCallBack callBack, final boolean open, final int startHour, final int startMinute, final int endHour, final int endMinute, final int value) {

        // The boolean and five ints go in the same order the getter reports them, with no range
        // checks.
        bluetooth.setTimePeriodBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                final BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_TIME_PERIOD_BRIGHTNESS, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_TIME_PERIOD_BRIGHTNESS);
            }
        }, open, startHour, startMinute, endHour, endMinute, value, retryCount, AppStringHolder.sharedString);
    }


    /**
     * 获取城市时区列表（无序的）
     */
    public void getCityTimeZone(final ResultCallBack callBack) {
        // Delivers the cached cityIataList in a one-element array. Its order is whatever the
        // library stored.
        bluetooth.getCityTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                BluetoothVar bluetoothVar = bluetooth.getBluetoothVarByMAC(MAC);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_CITY_TIME_ZONE, new Object[]{bluetoothVar.cityIataList});
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_CITY_TIME_ZONE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    public void setCityTimeZone(final ResultCallBack callBack, List<CityTimeZone> cityTimeZoneList) {
        // A null or empty list fails at once, and no request is sent.
        if (cityTimeZoneList == null || cityTimeZoneList.size() == 0) {
            notifyFail(callBack, ResultCallBack.TYPE_SET_CITY_TIME_ZONE);
            return;
        }
        // Copies each entry's offset and iata into the library's bean, in list order.
        CityTimeZoneBT bt = new CityTimeZoneBT();
        for (CityTimeZone cityTimeZone : cityTimeZoneList) {
            bt.cityTimeZoneList.add(new CityTimeZoneBT.CityTimeZone(cityTimeZone.offset, cityTimeZone.iata));
        }
        // Success is reported without a BluetoothVar lookup, so it fires for any replying MAC.
        bluetooth.setCityTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String MAC) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_CITY_TIME_ZONE, null);
                }
            }

            @Override
            public void onFail(String MAC) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_CITY_TIME_ZONE);
            }
        }, bt, retryCount, AppStringHolder.sharedString);
    }
}
