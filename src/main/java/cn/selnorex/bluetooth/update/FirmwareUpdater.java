/*
 * Turns firmware images into a queue of OTA command packets and sends them to a device session one
 * at a time, moving through the queue as the device replies. buildFromFiles or prepareBinary must
 * fill the queue first. start then sends the head, and each later send is driven by
 * handleResponse, which drops the acknowledged head and calls sendNext. The queue holds a 0x01
 * 0x01 probe and a 0x01 total-size command, then for each image a 0x02 setup command, its data
 * chunks and a 0x04 check command, and finally 0x05. On the probe reply, checkResume may remove
 * packets the device already holds so the transfer resumes mid-queue.
 */
package cn.selnorex.bluetooth.update;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.util.ByteUtils2;
import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.util.UpdateTracker;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 1.解析以及构建OTA命令
 * 2.发送命令回应处理
 */
@SuppressWarnings("all")
public enum FirmwareUpdater {
    /**
     * The single instance holds all transfer state, so building a new queue discards the previous
     * one.
     */
    INSTANCE;
    private static final String TAG = FirmwareUpdater.class.getSimpleName();

    /**
     * The head is the packet waiting for a reply and is removed only once it is accepted, or on a
     * null response for a probe-type label. checkResume can replace this reference with a copy, so
     * do not keep a reference to the old list.
     */
    private LinkedList<Packet> commandQueue = new LinkedList<>();

    /**
     * 每次发送OTA的数据包时携带的包数，默认是100个，apk未收到回传包数来续传，则使用默认
     */
    private byte packetCount = 100;

    /**
     * Image type codes written into byte 1 of each 0x02 setup command. buildFromFiles picks one
     * from the file path; prepareBinary uses TYPE_OTHER or TYPE_GPS.
     */
    private final byte TYPE_APOLLO = 0x01;
    private final byte TYPE_TOUCH_PANEL = 0x02;
    private final byte TYPE_HEART_RATE = 0x03;
    private final byte TYPE_OTHER = 0x04;
    private final byte TYPE_GPS = 0x06;

    private DeviceSession session;
    private IUpdateProgressCallBack progressCallback;
    private List<String> binFiles;

    /**
     * 开始OTA更新
     */
    public boolean start(DeviceSession session, IUpdateProgressCallBack progressCallback) {
        // Session and callback are stored before the checks, so reset can still reach the session
        // even when this returns false.
        this.session = session;
        this.progressCallback = progressCallback;
        if (session == null) return false;
        // An empty queue returns false: either no build has run, or the built images held no data.
        if (commandQueue == null || commandQueue.size() == 0) return false;
        // The maximum is the command count, which matches the progress values sendNext reports.
        if (progressCallback != null) progressCallback.curUpdateMax(totalCommands);
        sendNext(false, false);
        return true;
    }

    /**
     * 重置更新进度
     */
    public void reset() {
        // Tracker and queue are cleared together so the progress sendNext reports (totalCommands
        // minus queue size) starts again from zero.
        UpdateTracker.INSTANCE.reset();
        commandQueue.clear();
        totalCommands = 0;

        // Before any start there is no session to reset.
        if (session != null) session.resetOta();
    }


    /**
     * Labels attached to queued packets. handleResponse compares the head's label with the reply's
     * command byte to decide whether the reply acknowledges the head.
     */
    private final String checkHttpNote = "NOTE_01_CHECK_HTTP";
    private final String initNote = "NOTE_01_INIT";
    private final String setNote = "NOTE_02_SET";
    private final String checkCallbackNote = "NOTE_03_CHECK_CALLBACK";
    private final String crcNote = "NOTE_04_CRC";
    private final String rebootNote = "NOTE_05_REBOOT";
    private final String bluetoothParamNote = "NOTE_10_BLUETOOTH_PARAM";
    /**
     * Passed as each packet's reply flag. sendNext sends reply-expecting packets as message type 2
     * and the rest as type 3.
     */
    private final boolean needsReply = true;
    private final boolean noReply = false;
    /**
     * 1.根据OTA升级的文件路径生成命令
     *
     * @param loadFilePaths OTA文件路径
     * @return 是否构建命令成功
     */
    public boolean buildFromFiles(List<String> loadFilePaths) {
        try {
            // Kept so checkResume can rebuild the queue with a different packet count.
            binFiles = loadFilePaths;

            // 重置进度条和队列
            UpdateTracker.INSTANCE.reset();
            commandQueue.clear();
            totalCommands = 0;
            totalBinLength = 0;

            // Each file is one image: its first four bytes are the load address and the rest is
            // data.
            for (String file : loadFilePaths) {
                byte type = detectType(file);
                byte[] address = new byte[4];
                byte[] loadFileBytes = ByteUtils2.readFile(file, 0);

                // A file shorter than four bytes gives a negative array size; the exception is
                // caught below and the method returns false.
                byte[] binByte = new byte[loadFileBytes.length - 4];
                System.arraycopy(loadFileBytes, 0, address, 0, 4);
                System.arraycopy(loadFileBytes, 4, binByte, 0, binByte.length);

                //6. 总的Bin文件的大小相加
                totalBinLength += binByte.length;


                byte[] length = ByteUtils2.intToBytes(binByte.length, true);
                byte[] crc = ByteUtils2.crcBytes(binByte);

                // An empty image adds no commands and the loop moves on to the next file.
                if (binByte.length > 0 && length.length > 0 && crc.length > 0) {
                    LogUtil.info(TAG, "bin地址 : " + ByteUtils2.toHex(address) + " bin长度 : " + ByteUtils2.toHex(length) + " crc校验 : " + ByteUtils2.toHex(crc));
                    // Setup, data and 0x04 commands for this image are appended behind those of
                    // earlier images, in file order.
                    int blockCount = addBlockCommands(binByte, address, length, crc, type);
                    UpdateTracker.INSTANCE.addBin(type, blockCount, true);
                }
            }

            //5. 在队首加入总的Bin文件大小命令 CMD, Length(4B)
            if (totalBinLength > 0) {
                LogUtil.info(TAG, "---bin的总大小:" + totalBinLength);
                // This runs only after all images because addInitCommand pushes to the front and
                // needs the final total. If every image was empty, the queue stays empty.
                addInitCommand(ByteUtils2.intToBytes(totalBinLength, true));
                //6. 重启指令 05
                addRebootCommand();
            }

            // Recorded once the queue is complete; sendNext derives progress from it.
            totalCommands = commandQueue.size();
            UpdateTracker.INSTANCE.setTotal(totalCommands);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 命令总数
    private int totalCommands = 0;
    // 总的Bin文件大小
    private int totalBinLength = 0;
    /**
     * 准备Bin文件
     */
    public boolean prepareBinary(byte[] address, byte[] binData1, byte[] binData2) {
        try {
            // Cleared so that checkResume has no files to rebuild from if the device reports a
            // different packet count.
            binFiles = null;
            byte type   = TYPE_OTHER;
            // A null second part marks a GPS image; otherwise both parts are joined as one
            // TYPE_OTHER image. For example, 1000 and 8 bytes give one 1008-byte image whose
            // length and CRC cover both parts.
            if (binData2==null){
                binData2  = new byte[0];
                type = TYPE_GPS;
            }

            LogUtil.info(TAG, "前面4字节(地址):" + ByteUtils2.toHex(address));
            LogUtil.info(TAG, "后面8字节:" + ByteUtils2.toHex(binData2));

            UpdateTracker.INSTANCE.reset();
            commandQueue.clear();
            totalCommands = 0;

            //长度命令
            byte[] length = ByteUtils2.intToBytes(binData1.length + binData2.length, true);


            //CRC检验码
            byte[] binByteCRC = new byte[binData1.length + binData2.length];
            System.arraycopy(binData1, 0, binByteCRC, 0, binData1.length);
            System.arraycopy(binData2, 0, binByteCRC, binData1.length, binData2.length);
            //总的Bin文件的大小
            totalBinLength = binData1.length + binData2.length ;

            byte[] crc = ByteUtils2.crcBytes(binByteCRC);

            //拼接数据
            byte[] binByte = new byte[binData1.length + binData2.length];
            System.arraycopy(binData1, 0, binByte, 0, binData1.length);
            System.arraycopy(binData2, 0, binByte, binData1.length, binData2.length);

            LogUtil.info(TAG, "binLength : " + ByteUtils2.toHex(length) + " crc : " + ByteUtils2.toHex(crc));
            //2. 处理分包以及命令封装
            if (binData1.length > 0 && length.length > 0 && crc.length > 0) {
                int blockCount = addBlockCommands(binByte, address, length, crc, type);
                UpdateTracker.INSTANCE.addBin(type, blockCount, true);
            }

            //5. 在队首加入总的Bin文件大小命令
            if (totalBinLength  > 0) {
                LogUtil.info(TAG, "---bin的总大小:" + totalBinLength );
                addInitCommand(ByteUtils2.intToBytes(totalBinLength, true));
                //6. 重启指令 05
                addRebootCommand();
            }

            totalCommands = commandQueue.size();
            UpdateTracker.INSTANCE.setTotal(totalCommands);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Both packets go to the front, so they end up in reverse call order: the 0x01 0x01 probe
     * comes first, then 0x01 followed by the four-byte total, then the image commands.
     */
    private void addInitCommand(byte[] binAmount) {
        int length = 1 + binAmount.length;
        byte[] payload = new byte[length];
        payload[0] = 0x01;
        System.arraycopy(binAmount, 0, payload, 1, binAmount.length);
        commandQueue.addFirst(new Packet(payload, needsReply, initNote));
        commandQueue.addFirst(new Packet(new byte[]{0x01, 0x01}, needsReply, checkHttpNote));
    }

    /**
     * Appends one image as a 15-byte 0x02 setup command, the data split into chunks, and a
     * one-byte 0x04 command.
     */
    private int addBlockCommands(byte[] binData, byte[] address, byte[] bin_length, byte[] binCRC, byte type) {

        // 设置每个区的CMD+Address+Length+CRC
        byte[] payLoad = new byte[15];
        // Layout: byte 0 is command 2, byte 1 the type, bytes 2 to 5 the address, 6 to 9 the
        // length, 10 to 13 the CRC, and byte 14 the packet count.
        payLoad[0] = 2;
        payLoad[1] = type;
        payLoad[payLoad.length - 1] = packetCount;
        System.arraycopy(address, 0, payLoad, 2, 4);
        System.arraycopy(bin_length, 0, payLoad, 6, 4);
        System.arraycopy(binCRC, 0, payLoad, 10, 4);
        commandQueue.addLast(new Packet(payLoad, needsReply, setNote));

        // 查找每一段的起点（每段不超过一段数据的长度，且每个2K边界都是起点），存放到一个set里面。其中0绝对是其中一个起点。
        Set<Integer> mapSet = new TreeSet<>();
        mapSet.add(0);
        // With the default count of 100, a section is 2000 bytes.
        int oneSectionBytes = 20 * packetCount;        // 一段数据是多少个字节
        int caculateLength = 0;
        int blockIndex = 1;
        // Each step starts a chunk at the current offset if it lies before the next 2048 boundary,
        // otherwise at that boundary, then jumps one section ahead. With 5000 bytes and count 100,
        // the starts are 0, 2000, 2048 and 4048, so no chunk crosses a 2K boundary.
        for (int offset = 0; offset < binData.length; offset = caculateLength + oneSectionBytes) {
            caculateLength = blockIndex * 2048;
            if (offset < caculateLength) {
                mapSet.add(offset);
                caculateLength = offset;
            } else {
                blockIndex++;
                mapSet.add(caculateLength);
            }
        }
        // Adds the last 2K boundary when the loop stopped short of it. For 5000 bytes this is
        // 4096, giving chunks of 2000, 48, 2000, 48 and 904.
        int theLast2kBlockOffset = binData.length - binData.length % 2048;

        if (theLast2kBlockOffset > caculateLength) {
            mapSet.add(theLast2kBlockOffset);
        }
        // When the length is a multiple of 2048, that boundary equals the length and would give an
        // empty final chunk. For example, 2048 bytes leaves starts 0 and 2000 only.
        mapSet.remove(binData.length);
        // The TreeSet keeps starts sorted and unique, so each chunk runs to the next start, or to
        // the end for the last one.
        Object[] mapArray = mapSet.toArray();
        for (int i = 0; i < mapArray.length; i++) {
            int len = (i + 1 == mapArray.length ? binData.length : (int) mapArray[i + 1]) - (int) mapArray[i];
            byte[] data = new byte[len];
            System.arraycopy(binData, (int) mapArray[i], data, 0, data.length);
            // Data chunks expect no reply of their own; handleResponse matches 0x03 replies
            // against them.
            commandQueue.addLast(new Packet(data, noReply, checkCallbackNote));
        }

        // 最后一条是0x04命令
        commandQueue.addLast(new Packet(new byte[]{4}, true, crcNote));
        // Returns only the data chunk count. The 0x04 packet appended above is held back by
        // sendNext until a reply asks for it.
        return mapArray.length;

    }

    /**
     * Queued last, after every image; the device's 0x05 reply makes handleResponse return 100.
     */
    private void addRebootCommand() {
        commandQueue.addLast(new Packet(new byte[]{5}, true, rebootNote));
    }

    /**
     * 根据OTA升级文件路径检测类型
     *
     * @param path OTA文件路径
     * @return OTA类型
     */
    private byte detectType(String path) {
        // Case-insensitive substring tests in fixed order, so a path containing both Apollo and
        // GPS counts as Apollo; unmatched paths get TYPE_OTHER.
        if (path.toLowerCase().contains("Apollo".toLowerCase())) {
            return TYPE_APOLLO;
        } else if (path.toLowerCase().contains("TouchPanel".toLowerCase())) {
            return TYPE_TOUCH_PANEL;
        } else if (path.toLowerCase().contains("Heartrate".toLowerCase())) {
            return TYPE_HEART_RATE;
        } else if (path.toLowerCase().contains("GPS".toLowerCase())) {
            return TYPE_GPS;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * 处理设备返回的OTA数据
     *
     * @param response 返回OTA数据
     * @return 100:升级完成 101:进行中 102:失败或已结束
     */
    public int handleResponse(byte[] response) {
        // An empty queue, whether finished or never built, is reported as 102.
        if (commandQueue.size() <= 0) {
            return 102;
        } else {
            String lastNote = commandQueue.getFirst().label;
            // 处理超时无回应的情况，需要回应的命令不处理
            if (response == null) {
                // On a null response, only a head whose label is none of these five is skipped.
                // The 0x01 0x01 probe is one such head, so a device that never answers it moves on
                // to the init command. Other heads keep waiting and 101 is returned.
                if (!lastNote.equals(initNote) &&
                        !lastNote.equals(setNote) &&
                        !lastNote.equals(checkCallbackNote) &&
                        !lastNote.equals(crcNote) &&
                        !lastNote.equals(rebootNote)) {
                    if (lastNote.equals(bluetoothParamNote)) {
                        LogUtil.info(TAG, "发送蓝牙参数完毕,延迟500毫秒");
                        SystemClock.sleep(500);
                    }
                    commandQueue.removeFirst();
                    if (!sendNext(false, false)) return 102;
                }
            } else {//说明正常回传

                UpdateTracker.INSTANCE.onResponse(response);
                boolean resend = false;
                boolean result = false;

                if (response != null && response.length > 1) {
                    // Byte 1 equal to 0x01 is the success status, and byte 0 names the command
                    // being answered.
                    if (response[1] == 0x01) {
                        switch (response[0]) {
                            case 1:// 0x01包
                                switch (lastNote) {
                                    case initNote:
                                        result = true;
                                        break;
                                    case checkHttpNote:// 分支判断
                                        result = true;
                                        // If checkResume returns true, it has already removed the
                                        // delivered packets, so the head stays. If it returns
                                        // false, the queue has been restored and only the probe is
                                        // dropped. Passing firstCheckHt lets a 0x04 head be sent
                                        // immediately when resuming just before it.
                                        if (!checkResume(response)) {// 不需要续传
                                            commandQueue.removeFirst();
                                        }
                                        sendNext(false, true);
                                        return 101;
                                }
                                break;
                            case 2:// 0x02包
                                result = lastNote.equals(setNote);
                                break;
                            case 3:// 0x03包
                                result = lastNote.equals(checkCallbackNote);
                                // A third byte of 0x04 asks for the check command, and the reply
                                // is accepted whatever the head is.
                                if (response.length > 2 && response[2] == 0x04) {// 第三字节为0x04时按重发处理
                                    resend = true;
                                    result = true;
                                }
                                // A seven-byte reply carries the device's received count from byte
                                // 3; it is only logged.
                                if (response.length == 7) {
                                    LogUtil.info(TAG, "设备已经收到的包数:" + ByteUtils2.bytesToLong(response, 3, 3 + 3));
                                }
                                break;
                            case 4:// 0x04包
                                result = lastNote.equals(crcNote);
                                break;
                            case 5:// 0x05包
                                // A reply to the 0x05 reboot command ends the update.
                                return 100;
                            default:
                                LogUtil.info(TAG, "存在错误，错误结果为:" + ByteUtils2.toHex(response) + " 上次发送的命令是:" + ByteUtils2.toHex(commandQueue.getFirst().bytes));
                                return 102;
                        }
                    } else if ((response[0] == 0x01) && (response[1] == 0x00)) {
                        // Status 0x00 on a 0x01 reply accepts the head as on success, so the probe
                        // is dropped and the transfer runs from the start.
                        LogUtil.warn(TAG, "设备不支持或不需要断点续传，走正常流程");
                        result = true;
                    } else if ((response[0] == 0x01) && (response[1] == (byte) 0xff)) {
                        LogUtil.warn(TAG, "设备终止OTA流程");
                        return 102;
                    }
                }

                if (result) {
                    // The head is kept only when a resend is requested while it is the 0x04
                    // command, so sendNext sends that 0x04 again; otherwise the accepted head is
                    // dropped. For example, after the last chunk is accepted, the head is 0x04 and
                    // sendNext holds it; a 0x03 reply with third byte 0x04 then keeps it and sends
                    // it.
                    if (!resend || commandQueue.getFirst().bytes.length != 1 || commandQueue.getFirst().bytes[0] != 4) {
                        commandQueue.removeFirst();
                    }
                    if (!sendNext(resend, false)) return 102;
                } else {
                    // A reply that does not match the head, is too short or has another status
                    // ends the update.
                    return 102;
                }
            }
        }
        return 101;
    }

    /**
     * 检查是否需要续传
     *
     * @param response 设备回应的0x01包
     * @return 是否可以续传
     */
    private boolean checkResume(byte[] response) {
        // Resume needs at least 14 bytes: the sent size from index 2, the sent CRC from 6, the
        // device's total size from 10, and an optional packet count at 14.
        if (response == null || response.length < 14) {
            LogUtil.info(TAG, "本次升级，不支持 或 不需要续传...!!!");
        } else {
            //已经发送的bin大小以及CRC
            int apkBinSize = (int) ByteUtils2.bytesToLong(response, 2, 2 + 3);
            int apkBinCRC = (int) ByteUtils2.bytesToLong(response, 2 + 4, 2 + 5);

            //设备传过来的数据
            int hardBinSize = (int) ByteUtils2.bytesToLong(response, 2 + 8, 2 + 11);
            //设备传过来的包数
            if (response.length > 14) {
                // A different non-zero count from the device rebuilds the queue with that count,
                // because chunk sizes depend on it, and then restores 100 for later builds. For
                // prepareBinary data there are no files, so the queue stays as it is.
                byte deviceCount = response[14];
                LogUtil.info(TAG, "续传：APK的回传包数是：" + packetCount + " 设备告知的回传包数是：" + deviceCount);
                //1.判断包数是否对应一致
                if (deviceCount > 0 && deviceCount != packetCount) {
                    LogUtil.info(TAG, "续传：包数和约定的的不一样，可能是APP过来的续传，重新生成命令");
                    packetCount = deviceCount;
                    //重新整合命令
                    if (binFiles != null) {
                        buildFromFiles(binFiles);
                    }
                    //重置使用默认的包数
                    packetCount = 100;
                    if (progressCallback != null) {
                        progressCallback.curUpdateMax(totalCommands);
                    }
                    LogUtil.info(TAG, "续传：回传包不一致，重新整合命令...!!!");
                } else {
                    LogUtil.info(TAG, "续传：包数一致，继续升级...!!!");
                }
            }

            LogUtil.info(TAG, "续传：已经发送的bin大小(" + apkBinSize + ") 已经发送bin的CRC(" + apkBinCRC +
                    ") 设备告知的bin大小(" + hardBinSize + ") APK算的bin大小(" + totalBinLength + ") 开始检查续传...");
            // A different total means the device holds other images than the ones queued, so
            // resume is refused.
            if (totalBinLength == hardBinSize) {
                LogUtil.info(TAG, "续传：总bin大小一致，检查已经发送Bin的CRC...");

                //2. 总的bin大小是一致的,则判断已经发送的Bin的CRC
                LinkedList<byte[]> binList = new LinkedList<>();
                //为了防止出现错误，所以把集命令拷备一份
                LinkedList<Packet> lastCacheList = new LinkedList<>(commandQueue);
                // The copy taken above is what the queue is restored to whenever resume is
                // refused.
                try {


                    int amount = 0;
                    boolean handled = false;
                    // Every packet, data or not, is removed from the live queue in order while
                    // data chunk sizes are summed, and the sum must land exactly on the device's
                    // sent size. For example, chunks of 2000 and 48 reach 2048, so a sent size of
                    // 2048 matches after the second chunk, while 2040 is overshot and refused.
                    for (Packet packet : lastCacheList) {
                        if (TextUtils.equals(packet.label, checkCallbackNote)) {
                            amount += packet.bytes != null ? packet.bytes.length : 0;
                            if (amount > apkBinSize) {
                                commandQueue = lastCacheList;
                                return false;
                            }

                            if (amount == apkBinSize) {
                                LogUtil.info(TAG, "续传：找到文件所在了，准备检查CRC...");
                                handled = true;
                            }

                            binList.addLast(packet.bytes);
                        }

                        //删除掉已经发送的
                        commandQueue.removeFirst();
                        if (handled) {
                            // The CRC is recomputed over exactly the delivered bytes and compared
                            // with the device's value. On a match, the live queue now starts right
                            // after the last delivered chunk.
                            byte[] binArray = new byte[apkBinSize];
                            int destPos = 0;
                            for (byte[] dataArray : binList) {
                                System.arraycopy(dataArray, 0, binArray, destPos, dataArray.length);
                                destPos += dataArray.length;
                            }

                            //CRC
                            byte[] apkCrc = ByteUtils2.crcBytes(binArray);
                            LogUtil.info(TAG, "------我的CRC ： " + ByteUtils2.toHex(apkCrc));
                            int crc = ByteUtils2.crcValue(binArray);
                            if (crc == apkBinCRC) {
                                LogUtil.info(TAG, "续传：已经发送bin的CRC一致，可以进行续传!!!");
                                return true;
                            } else {
                                LogUtil.info(TAG, "续传：CRC不一致，重新上传!!!");
                            }
                        }
                    }
                    commandQueue = lastCacheList;

                } catch (Exception e) {
                    LogUtil.info(TAG, "续传：检查过程中发生异常，重新上传!!!");
                    e.printStackTrace();
                    commandQueue = lastCacheList;
                    return false;
                }

            } else {
                LogUtil.info(TAG, "续传：总bin不一致，说明要升级的文件已经变了，重新上传!!!");
            }
        }
        return false;
    }

    /**
     * 发送下一条
     *
     * @param resend       是否重发
     * @param firstCheckHt 是否是第一次发送01命令进入检测是否需要断点续传判断
     */
    private boolean sendNext(boolean resend, boolean firstCheckHt) {
        // A missing session or an empty queue returns false, which handleResponse turns into 102.
        if (commandQueue == null || commandQueue.size() <= 0 || session == null) return false;

        byte[] bytes = commandQueue.getFirst().bytes;
        // A 0x04 head is not sent on an ordinary advance. Returning true leaves it queued until a
        // resend request or the resume path sends it.
        if (bytes.length == 1 && bytes[0] == 4 && !resend && !firstCheckHt) {
            LogUtil.info(TAG, "要发04了，但设备返回的这条可能是2K回传，故不处理");
            return true;
        }

        UpdateTracker.INSTANCE.onSend(commandQueue.size(), bytes);

        // 2:需要回应的命令 3:不需要回应的数据包
        int messageType = commandQueue.getFirst().needReply ? 2 : 3;
        // Data chunks are sent as type 3, after setting a 10 ms interval on the session.
        if (messageType == 3) {
            session.setPacketInterval(10);
        }
        session.sendOta(bytes, messageType);
        UpdateTracker.INSTANCE.onSent(commandQueue.size());
        // Progress is the number of commands removed before this send; for example, 120 in total
        // with 100 left reports 20.
        if (progressCallback != null && totalCommands > 0)
            progressCallback.curUpdateProgress(totalCommands - commandQueue.size());
        return true;
    }
}
