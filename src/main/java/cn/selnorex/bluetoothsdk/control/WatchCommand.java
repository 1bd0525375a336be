/*
 * Sends watch settings and control commands: move and reminder modes, timing options, AGPS data,
 * song name and volume, chunked photos, photo attributes, NFC and SOS results, custom replies and
 * workout GPS distance. The move, timing, AGPS and photo-chunk callbacks pass success on without
 * looking at device state. The photo-attribute and custom-reply callbacks first resolve the device
 * state by MAC and report only if it exists. Several methods pass no callback at all, so their
 * outcome is never reported. getCustomizeReply chains two requests: it reads the count from
 * getCustomizeCountCrc before asking for the reply list.
 */
package cn.selnorex.bluetoothsdk.control;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppStringHolder;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.util.ByteUtil;
import cn.selnorex.bluetoothsdk.util.DataConverter;
import cn.selnorex.bluetoothsdk.util.ImageUtils2;
import cn.selnorex.bluetoothsdk.util.LogUtils2;

import java.io.File;

/**
 * Singleton that sends watch commands through the shared bluetooth instance. Each command is
 * sent with retryCount and the shared string, and its result goes to a ResultCallBack as a
 * numeric action code. Success and failure carry the same code, so callers tell them apart by
 * whether onSuccess or onFail is called.
 */
public enum WatchCommand {
    // 单例形式
    INSTANCE;

    // sdk
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    // size of each photo chunk sent to the watch
    private int photoChunkSize = 240;

    // retry count passed with every command
    int retryCount = 3;

    /**
     * Most failure paths report through this null-safe helper; only the early path check in
     * sendPhotoFile calls onFail directly.
     */
    private void notifyFail(ResultCallBack resultCallBack, int code) {
        if (resultCallBack != null) {
            resultCallBack.onFail(code);
        }
    }

    /**
     * Move-keep with both flags false and the value 2; reports TYPE_SET_UNLOCK_TIME.
     */
    public void sendMoveKeep(final ResultCallBack callBack) {
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_UNLOCK_TIME, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME);
            }
        }, false, false, 2, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Identical to sendMoveKeep except for the value 4; it shares the TYPE_SET_UNLOCK_TIME code
     * with sendMoveKeep.
     */
    public void sendMoveKeepAlt(final ResultCallBack callBack) {
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_UNLOCK_TIME, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME);
            }
        }, false, false, 4, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Uses the same value 4 as sendMoveKeepAlt, plus two colour and brightness pairs passed in the
     * order color1, bright1, color2, bright2 through the colour-brightness variant.
     */
    public void sendMoveKeepColor(final ResultCallBack callBack, int color1, int bright1, int color2, int bright2) {
        bluetoothCall.watchMoveKeepWithColorBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_UNLOCK_TIME, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_UNLOCK_TIME);
            }
        }, false, false, 4, color1, bright1, color2, bright2, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Uses the value 3 with both flags false; it is the only move-keep variant here that reports
     * TYPE_SET_LOCK_TIME.
     */
    public void sendMoveKeepThird(final ResultCallBack callBack) {
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_LOCK_TIME, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_LOCK_TIME);
            }
        }, false, false, 3, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Hourly form: the first flag is false, moveFlag goes second, and moveFlag2 becomes the int 1
     * when true and 0 when false.
     */
    public void sendMoveKeepFlags(final ResultCallBack callBack, boolean moveFlag, boolean moveFlag2) {
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_HOUR_MOVE_ALWAYS, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_HOUR_MOVE_ALWAYS);
            }
        }, false, moveFlag, moveFlag2 ? 1 : 0, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Hourly single move: the first flag is false, and vibratorOff and interval pass through
     * unchanged.
     */
    public void sendMoveOne(final ResultCallBack callBack, boolean vibratorOff, int interval) {
        bluetoothCall.watchMoveOne(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_HOUR_MOVE_ONE, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_HOUR_MOVE_ONE);
            }
        }, false, vibratorOff, interval, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Same arguments as sendMoveKeepFlags except that the first flag is true; reports
     * TYPE_SET_MINUTE_MOVE_ALWAYS instead of the hourly code.
     */
    public void sendMoveKeepRepeat(final ResultCallBack callBack, boolean moveFlag, boolean moveFlag2) {
        bluetoothCall.watchMoveKeep(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_MINUTE_MOVE_ALWAYS, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_MINUTE_MOVE_ALWAYS);
            }
        }, true, moveFlag, moveFlag2 ? 1 : 0, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Counterpart of sendMoveOne with the first flag true; reports TYPE_SET_MINUTE_MOVE_ONE.
     */
    public void sendMoveOneRepeat(final ResultCallBack callBack, boolean vibratorOff, int interval) {
        bluetoothCall.watchMoveOne(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_MINUTE_MOVE_ONE, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_MINUTE_MOVE_ONE);
            }
        }, true, vibratorOff, interval, retryCount, AppStringHolder.sharedString);

    }

    /**
     * The five timing values pass straight through; both outcomes report
     * TYPE_DEVICE_POINTER_TIMING.
     */
    public void sendMachineTiming(final ResultCallBack callBack, int vibratorTime, int screenTime, int alarmSwitch, int alarmSnooze, int airplaneSwitch) {
        bluetoothCall.machineTiming(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_DEVICE_POINTER_TIMING, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_DEVICE_POINTER_TIMING);
            }
        }, vibratorTime, screenTime, alarmSwitch, alarmSnooze, airplaneSwitch, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Adds leftDominantHand, rotate and useScene to the machineTiming call, and wraps the shared
     * string in a one-element String array for this extended overload; it reports the same code as
     * sendMachineTiming.
     */
    public void sendMachineTimingExt(final ResultCallBack callBack, int vibratorTime, int screenTime, int alarmSwitch, int alarmSnooze, int airplaneSwitch, int leftDominantHand, int rotate, int useScene) {
        bluetoothCall.machineTiming(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_DEVICE_POINTER_TIMING, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_DEVICE_POINTER_TIMING);
            }
        }, vibratorTime, screenTime, alarmSwitch, alarmSnooze, airplaneSwitch, leftDominantHand, rotate, useScene, retryCount, new String[]{AppStringHolder.sharedString});

    }


    /**
     * AGPS data send
     */
    public void sendAgpsData(final ResultCallBack callBack, SparseArray<byte[]> agpsDatas) {
        // Both outcomes report the literal code 666 rather than a ResultCallBack constant, so
        // callers must compare against that number; the SparseArray is passed as given.
        bluetoothCall.sendAGPSData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                if (callBack != null) {
                    callBack.onSuccess(666, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, 666);
            }
        }, agpsDatas, retryCount, AppStringHolder.sharedString);

    }

    /**
     * No callback: whether the song name reached the watch is never reported.
     */
    public void sendSongName(boolean play, String songName) {
        bluetoothCall.sendSongName(play, songName, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Fire-and-forget, like sendSongName.
     */
    public void sendVolume(int volume) {
        bluetoothCall.sendVolume(volume, retryCount, AppStringHolder.sharedString);

    }

    public void sendPhotoFile(final ResultCallBack callback, String photoPath) {
        // Rejects an empty path, a missing file, or a path without ".bmp" anywhere in it. This is
        // a case-sensitive substring check, so "x.bmp.jpg" passes while "x.BMP" fails.
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists() || !photoPath.contains(".bmp")) {
            if (callback != null) {
                callback.onFail(ResultCallBack.TYPE_SEND_PHOTO_FAIL);
            }
            return;
        }

        try {
            // The file is loaded by loadBitmap with 240 and 240 and then turned into the byte
            // array that the loop below splits.
            Bitmap bitmap = ImageUtils2.loadBitmap(photoPath, 240, 240);
            final byte[] fileBytes = ImageUtils2.bitmapToBytes(bitmap);
            // If the bitmap yields zero bytes, the loop never runs and the callback is never
            // called.
            int startIndex = 0;
            // A one-element array used as a mutable counter; its value before each send becomes
            // the packet number.
            final int[] sendIndex = {0};

            // send the image in chunks of photoChunkSize bytes, the last one may be shorter
            while (startIndex < fileBytes.length) {
                int chunkSize = photoChunkSize;
                // Trims only the last chunk: a 500-byte image splits into 240, 240 and 20 bytes.
                if (fileBytes.length < startIndex + photoChunkSize) {
                    chunkSize = fileBytes.length - startIndex;
                }
                byte[] chunk = new byte[chunkSize];
                System.arraycopy(fileBytes, startIndex, chunk, 0, chunk.length);
                startIndex += chunk.length;

                // Chosen after startIndex has moved past this chunk: for 500 bytes the first two
                // chunks report TYPE_SEND_PHOTO_ING, and the 20-byte chunk, which brings
                // startIndex to 500, reports TYPE_SEND_PHOTO_SUCCESS.
                final int resultCode = fileBytes.length > startIndex ? ResultCallBack.TYPE_SEND_PHOTO_ING : ResultCallBack.TYPE_SEND_PHOTO_SUCCESS;

                // The declared length is the payload plus 4, for example 244 for a full chunk and
                // 24 for a final 20-byte one.
                int packageLen = chunk.length + 4;
                byte[] crcByteArr = ByteUtil.getCrcBytes(chunk);
                // The zero-based chunk index, encoded in two bytes by ByteUtil.intToBytes.
                byte[] packageNum = ByteUtil.intToBytes(sendIndex[0], 2);
                // number of chunks sent including this one
                final int sentCount = sendIndex[0] + 1;

                // Each chunk goes to sendOTAPhoto inside the loop without waiting for the previous
                // callback. All chunks are therefore queued up front, and their callbacks arrive
                // later, possibly after this method has returned.
                bluetoothCall.sendOTAPhoto(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String macAddr) {
                        if (callback != null) {
                            // Total chunk count by ceiling division: 500 bytes gives 500 / 240 = 2
                            // with remainder 20, so 3; 480 bytes gives exactly 2. With sentCount,
                            // this lets the caller show progress such as 2 of 3.
                            int chunkCount = fileBytes.length % photoChunkSize == 0 ? fileBytes.length / photoChunkSize : (fileBytes.length / photoChunkSize) + 1;
                            callback.onSuccess(resultCode, new Object[]{
                                    sentCount,
                                    chunkCount
                            });
                        }
                    }

                    @Override
                    public void onFail(String macAddr) {
                        // When a chunk fails, clearSendCommand is called for that MAC before
                        // TYPE_SEND_PHOTO_FAIL is reported.
                        bluetoothCall.clearSendCommand(macAddr);
                        notifyFail(callback, ResultCallBack.TYPE_SEND_PHOTO_FAIL);
                    }
                }, packageLen, packageNum, chunk, crcByteArr, retryCount, AppStringHolder.sharedString);
                // Incremented after the send call, so the next chunk's packageNum and sentCount
                // are each one higher.
                sendIndex[0]++;
            }
        } catch (Exception e) {
            // An exception ends the send; it is printed and reported to the callback as 190808206.
            e.printStackTrace();
            notifyFail(callback, ResultCallBack.TYPE_SEND_PHOTO_FAIL);
        }

    }

    /**
     * On success returns photoDateTime, photoName and photoID in that order, read from the device
     * state held for the reported MAC.
     */
    public void getPhotoAttribute(final ResultCallBack callBack) {
        bluetoothCall.getPhotoAttribute(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_GET_PHOTO_ATTRIBUTE, new Object[]{
                            bluetoothVar.photoDateTime,
                            bluetoothVar.photoName,
                            bluetoothVar.photoID
                    });
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_GET_PHOTO_ATTRIBUTE);
            }
        }, retryCount, AppStringHolder.sharedString);
    }

    /**
     * year and month are sent as separate ints along with address and photoName; success carries
     * no arguments.
     */
    public void setPhotoAttribute(final ResultCallBack callBack, int photoID, int year, int month, String address, String photoName) {
        bluetoothCall.setPhotoAttribute(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callBack != null && bluetoothVar != null) {
                    callBack.onSuccess(ResultCallBack.TYPE_SET_PHOTO_ATTRIBUTE, null);
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_PHOTO_ATTRIBUTE);
            }
        }, photoID, year, month, address, photoName, retryCount, AppStringHolder.sharedString);

    }

    public void sendNfcResult(boolean result) {
        // Inverted mapping: true is sent as 0 and false as 1.
        bluetoothCall.sendNFCDataResult(!result ? 1 : 0, retryCount, AppStringHolder.sharedString);

    }

    public void sendSosResult(boolean result) {
        // Same inverted mapping as sendNfcResult: true is sent as 0 and false as 1.
        bluetoothCall.sendSOSResult(!result ? 1 : 0, retryCount, AppStringHolder.sharedString);

    }

    /**
     * Returns customizeCount followed by customizeCRC in args; getCustomizeReply depends on the
     * count being args[0].
     */
    public void getCustomizeCountCrc(final ResultCallBack callback) {
        bluetoothCall.getCustomizeCountCRC(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String macAddr) {
                BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(macAddr);
                if (callback != null && bluetoothVar != null) {
                    callback.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_COUNT_CRC, new Object[]{
                            bluetoothVar.customizeCount,
                            bluetoothVar.customizeCRC
                    });
                }
            }

            @Override
            public void onFail(String macAddr) {
                notifyFail(callback, ResultCallBack.TYPE_GET_CUSTOMIZE_COUNT_CRC);
            }
        }, retryCount, AppStringHolder.sharedString);

    }

    public void getCustomizeReply(final ResultCallBack callback) {
        // Two-step request: the count has to be fetched first because it is an argument of the
        // reply request.
        getCustomizeCountCrc(new ResultCallBack() {

            @Override
            public void onSuccess(int actionCode, Object[] args) {
                // Relies on customizeCount being an Integer at args[0]. If the count lookup finds
                // no device state, this inner callback is never called, and the caller gets
                // neither success nor failure.
                Integer count = (Integer) args[0];
                // Sends mode 0 and a null value together with the fetched count.
                bluetoothCall.getCustomizeReply(new IBluetoothResultCallback() {

                    @Override
                    public void onSuccess(String s) {
                        BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(s);
                        if (callback != null && var != null) {
                            // The device's customizeList is converted by toCustomizeReplyList and
                            // delivered as the only element of args.
                            callback.onSuccess(ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY, new Object[]{
                                    DataConverter.toCustomizeReplyList(var.customizeList)
                            });
                        }
                    }

                    @Override
                    public void onFail(String s) {
                        notifyFail(callback, ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY);
                    }
                }, 0, null, count, retryCount, AppStringHolder.sharedString);
            }

            @Override
            public void onFail(int actionCode) {
                // A failed count query is reported as TYPE_GET_CUSTOMIZE_REPLY rather than the
                // count code, so the caller sees one code whichever step fails.
                notifyFail(callback, ResultCallBack.TYPE_GET_CUSTOMIZE_REPLY);
            }
        });
    }

    public void setCustomizeReply(final ResultCallBack callback, int customizeMode, int customizeIndex, int customizeCRC, String customizeStr) {
        // In mode 0 the caller's CRC is discarded and recomputed from customizeStr by
        // ByteUtil.getCrc; every other mode sends the CRC as given.
        if (customizeMode == 0) {
            customizeCRC = ByteUtil.getCrc(customizeStr);
        }

        // Logs the final CRC and index under the tag testCRC before sending.
        LogUtils2.log("testCRC", "CRC : " + customizeCRC + " index : " + customizeIndex);

        bluetoothCall.setCustomizeReply(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String s) {
                BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(s);
                if (callback != null && var != null) {
                    callback.onSuccess(ResultCallBack.TYPE_SET_CUSTOMIZE_REPLY, null);
                }
            }

            @Override
            public void onFail(String s) {
                notifyFail(callback, ResultCallBack.TYPE_SET_CUSTOMIZE_REPLY);
            }
        }, customizeMode, customizeIndex, customizeCRC, customizeStr, retryCount, AppStringHolder.sharedString);
    }

    /**
     * No callback; mode and isSucc are sent as given.
     */
    public void sendReplyResponse(int mode, boolean isSucc) {
        bluetoothCall.sendReplyResponse(mode, isSucc, retryCount, AppStringHolder.sharedString);
    }

    /**
     * Fire-and-forget acknowledgement with only the retry count and shared string.
     */
    public void sendTakePhotoResponse() {
        bluetoothCall.sendTakePhotoResponse(retryCount, AppStringHolder.sharedString);
    }

    /**
     * All seven workout values pass straight through, and no result is reported to the caller.
     */
    public void sendWorkoutGpsDistance(boolean isWatch, int time, int distance, boolean zeroFlag, boolean finishFlag, boolean isConnectPhone, boolean loseStart) {
        bluetoothCall.sendWorkoutGPSDistance(isWatch, time, distance, zeroFlag, finishFlag, isConnectPhone, loseStart, retryCount, AppStringHolder.sharedString);
    }
}
