/*
 * Serializes a customizable watch-face layout into the byte payload for one of three wire formats,
 * chosen by protocolType when getBytes is called. The old format writes a fixed 22-byte block from
 * the coordinate arrays and the two style values. The new format writes tag-length-value records
 * only for fields that are set. The l42AP format ignores those fields and writes 8-byte records
 * built from modeList. Callers fill the public fields first and then call getBytes; nothing is
 * cached, so each call re-reads the current field values.
 */
package cn.selnorex.bluetooth.mode;

import android.graphics.Color;
import android.graphics.Point;

import cn.selnorex.bluetooth.util.LogUtil;
import cn.selnorex.bluetooth.util.ByteUtils2;

import java.util.Arrays;
import java.util.List;

public class CustomizeWatchFaceBT {

  /**
   * old protocol
   */
  public static final int CUSTOMIZE_PROTOCOL_OLD = 0x01;
  /**
   * new protocol
   */
  public static final int CUSTOMIZE_PROTOCOL_NEW = 0x02;
  /**
   * l42ap protocol
   */
  public static final int CUSTOMIZE_PROTOCOL_l42AP = 0x03;
  /**
   * protocol type (default old)
   */
  public int protocolType = CUSTOMIZE_PROTOCOL_OLD;

  /* new protocol start */

  public byte[] bCRCOrId = null;
  //binary[2] x,y value
  public byte[] heartRateCoordinate = null;

  //binary[2] x,y value
  public byte[] stepCoordinate = null;

  //binary[2] x,y value
  public byte[] caloriesCoordinate = null;

  //binary[2] x,y value
  public byte[] distanceCoordinate = null;

  //binary[2] x,y value
  public byte[] dateCoordinate = null;

  //binary[2] x,y value
  public byte[] weatherCoordinate = null;

  //binary[2] x,y value
  public byte[] batteryCoordinate = null;

  //binary[2] x,y value
  public byte[] sportTimeCoordinate = null;

  //binary[2] x,y value
  public byte[] secondTimeZoneCoordinate = null;

  //color of the second time zone, written as one byte
  public int secondTimeZoneColor;

  /**
   * Raw bytes sent under tag 0x0B by the new format only; its length goes out as one byte, so it
   * must stay within 255 bytes.
   */
  public byte[] pureBackgroundColor = null;

  /**
   * Sent under tag 0x0C by the new format only; the old 22-byte layout has no slot for it.
   */
  public byte[] activeGraphCoordinate = null;

  //-1: not set
  public int watchFaceStyle = -1;

  //-1: not set
  public int pointStyle = -1;

  /* new protocol end */

  //==============================================

  /* l42AP protocol start */
  public List<Mode> modeList;
  /**
   * One icon entry for the l42AP format; its list position plus one becomes the mode ID on the
   * wire, and an iconType below zero makes parseL42APBytes skip the entry entirely.
   */
  public static class Mode {
    //coordinate color...etc:the icon type
    public int iconType = -1;
    /**
     * Written as attribute 0x00 with x then y, each as two bytes; null leaves the attribute out.
     */
    public Point coordinate = null;
    /**
     * Written as attribute 0x01 in the same x-then-y two-byte form; null leaves it out.
     */
    public Point size = null;
    /**
     * An ARGB int as read by android.graphics.Color; zero means unset, so fully transparent black
     * cannot be sent.
     */
    public int color = 0;

    @Override
    public String toString() {
      return "Mode{" +
          "iconType=" + iconType +
          ", coordinate=" + coordinate +
          ", size=" + size +
          ", color=" + color +
          '}';
    }
  }

  /* l42AP protocol end */


  public CustomizeWatchFaceBT(int protocolType) {
    // Any value other than the NEW and l42AP constants makes getBytes fall back to the old 22-byte
    // layout.
    this.protocolType = protocolType;
  }

  public CustomizeWatchFaceBT() {
  }

   /* old protocol start */
  //old protocol: fixed 22 byte layout
  private byte[] parseOldBytes() {
    // Only twenty bytes are filled below; indices 20 and 21 are never written and stay zero.
    byte[] data = new byte[22];
    // Missing coordinates become 0xFF 0xFF. Any array that is given must hold at least two bytes,
    // because exactly two are copied from each and a shorter one makes arraycopy throw.
    byte[] heart = getOldRealPosition(heartRateCoordinate);
    byte[] step = getOldRealPosition(stepCoordinate);
    byte[] cal = getOldRealPosition(caloriesCoordinate);
    byte[] distance = getOldRealPosition(distanceCoordinate);
    byte[] date = getOldRealPosition(dateCoordinate);
    byte[] weather = getOldRealPosition(weatherCoordinate);
    byte[] battery = getOldRealPosition(batteryCoordinate);
    byte[] sportTime = getOldRealPosition(sportTimeCoordinate);
    byte[] secondTimeZone = getOldRealPosition(secondTimeZoneCoordinate);

    int pos = 0;
    System.arraycopy(heart, 0, data, pos, 2);
    pos += 2;// index 0 1---2
    System.arraycopy(step, 0, data, pos, 2);
    pos += 2;// index 2 3---4
    System.arraycopy(cal, 0, data, pos, 2);
    pos += 2;// index 4 5---6
    System.arraycopy(distance, 0, data, pos, 2);
    pos += 2;// index 6 7---8
    System.arraycopy(date, 0, data, pos, 2);
    pos += 2;// index 8 9---10
    // An unset style of -1 is written as 0xFF, because the cast keeps only the low eight bits.
    data[pos++] = (byte) watchFaceStyle;// index 10
    System.arraycopy(weather, 0, data, pos, 2);
    pos += 2;// index 11 12---13
    data[pos++] = (byte) pointStyle;// index 13
    System.arraycopy(battery, 0, data, pos, 2);
    pos += 2;// index 14 15---16
    System.arraycopy(sportTime, 0, data, pos, 2);
    pos += 2;// index 16 17---18
    System.arraycopy(secondTimeZone, 0, data, pos, 2);

    return data;
  }

  /**
   * Returns the caller's own array, not a copy, when one is set, and a fresh two-byte 0xFF
   * placeholder otherwise.
   */
  private byte[] getOldRealPosition(byte[] position) {
    byte[] data = null;
    if (position == null) {
      data = new byte[]{(byte) 0xFF, (byte) 0xFF};
      return data;
    }
    data = position;
    return data;
  }
   /* old protocol end */

  public byte[] parseL42APBytes() {
    // Null is returned both for an empty list here and, below, when no entry contributes any
    // attribute.
    if (modeList == null || modeList.size() == 0) {
      return null;
    }

    // The first pass sizes the buffer: every present attribute of a kept entry costs 8 bytes (ID,
    // icon type, attribute code, length 4 and four payload bytes). This count relies on
    // intToBytes(..., 2) giving two bytes per value, and it must skip exactly the same entries and
    // attributes as the writing loop.
    int dataLen = 0;
    for (Mode mode : modeList) {
        if (mode.iconType < 0) {
            continue;
        }
        if (mode.coordinate != null) {
            dataLen += 8;// set coordinate: 0x00
        }
        if (mode.size != null) {
            dataLen += 8;// set size: 0x01
        }
        if (mode.color != 0) {
            dataLen += 8;// set color: 0x02
        }
    }


    if (dataLen == 0) {
        return null;
    }
    byte[] data = new byte[dataLen];
    int dataPos = 0;
    for (int i = 0; i < modeList.size(); i++) {
        Mode mode = modeList.get(i);
        // The ID comes from the list index, not from a count of written entries, so a skipped
        // entry still uses up its number: if index 0 has iconType -1, the entry at index 1 is
        // still sent as ID 2.
        byte modeID = (byte) (i + 1);
        byte iconType = (byte) mode.iconType;
        // modes without an icon type were not counted above
        if (mode.iconType < 0) {
            continue;
        }
        // Example: iconType 3 with coordinate (10, 20) and nothing else gives dataLen 8 and one
        // record, 01 03 00 04, followed by the two 2-byte values for 10 and 20.
        if (mode.coordinate != null) {
          data[dataPos++] = modeID;
          data[dataPos++] = iconType;
          data[dataPos++] = 0x00;//set coordinate
          data[dataPos++] = 0x04;//set parameter length
          byte[] x = ByteUtils2.intToBytes(mode.coordinate.x, 2);
          byte[] y = ByteUtils2.intToBytes(mode.coordinate.y, 2);
          System.arraycopy(x, 0, data, dataPos, x.length);
          System.arraycopy(y, 0, data, dataPos + x.length, y.length);
          dataPos += x.length + y.length;
        }
        if (mode.size != null) {
          data[dataPos++] = modeID;
          data[dataPos++] = iconType;
          data[dataPos++] = 0x01;//set size
          data[dataPos++] = 0x04;//set parameter length
          byte[] sizeX = ByteUtils2.intToBytes(mode.size.x, 2);
          byte[] sizeY = ByteUtils2.intToBytes(mode.size.y, 2);
          System.arraycopy(sizeX, 0, data, dataPos, sizeX.length);
          System.arraycopy(sizeY, 0, data, dataPos + sizeX.length, sizeY.length);
          dataPos += sizeX.length + sizeY.length;
        }
        if (mode.color != 0) {
          data[dataPos++] = modeID;
          data[dataPos++] = iconType;
          data[dataPos++] = 0x02;//set color
          data[dataPos++] = 0x04;//set parameter length
          // Channels go out with alpha last, unlike the alpha-first packing of the color int.
          data[dataPos++] = (byte) Color.red(mode.color);//red
          data[dataPos++] = (byte) Color.green(mode.color);//green
          data[dataPos++] = (byte) Color.blue(mode.color);//blue
          data[dataPos++] = (byte) Color.alpha(mode.color);//alpha
        }
    }

    LogUtil.log("testsss", "len : "+dataLen + " bytes : " + ByteUtils2.bytesToString(data));
    return data;
  }

  /* new protocol start */
  //the new  protocol
  private byte[] parseNewBytes() {
    // The first pass sums the record sizes so the buffer is exact. Each array costs two bytes of
    // tag and length plus its payload. The second time zone costs three plus its payload because
    // its color byte is appended. Each style that is not -1 costs three.
    int totalLen = 0;
    //heart
    if (heartRateCoordinate != null) {
      totalLen += 2 + heartRateCoordinate.length;
    }
    //steps
    if (stepCoordinate != null) {
      totalLen += 2 + stepCoordinate.length;
    }
    //calories
    if (caloriesCoordinate != null) {
      totalLen += 2 + caloriesCoordinate.length;
    }
    //distance
    if (distanceCoordinate != null) {
      totalLen += 2 + distanceCoordinate.length;
    }
    //date
    if (dateCoordinate != null) {
      totalLen += 2 + dateCoordinate.length;
    }
    //weather
    if (weatherCoordinate != null) {
      totalLen += 2 + weatherCoordinate.length;
    }
    //battery
    if (batteryCoordinate != null) {
      totalLen += 2 + batteryCoordinate.length;
    }
    //sportTime
    if (sportTimeCoordinate != null) {
      totalLen += 2 + sportTimeCoordinate.length;
    }
    //secondTimeZoneCoordinate
    if (secondTimeZoneCoordinate != null) {
      totalLen += 3 + secondTimeZoneCoordinate.length;
    }
    //pureBackgroundColor
    if (pureBackgroundColor != null) {
      totalLen += 2 + pureBackgroundColor.length;
    }
    //activeGraphCoordinate
    if (activeGraphCoordinate != null) {
      totalLen += 2 + activeGraphCoordinate.length;
    }
    //watchFaceStyle
    if (watchFaceStyle != -1) {
      totalLen += 3;
    }
    //pointStyle
    if (pointStyle != -1) {
      totalLen += 3;
    }
    // With no field set there is nothing to send, and null is returned rather than an empty array.
    if (totalLen == 0) {
      return null;
    }
    // Example: heartRateCoordinate {10, 20} and watchFaceStyle 2, with everything else unset, give
    // totalLen 4 + 3 = 7 and the bytes 00 02 0A 14 05 01 02.
    byte[] data = new byte[totalLen];
    int pos = 0;

    //heart rate coordinate
    if (heartRateCoordinate != null) {
      // Each record is a tag, a one-byte length and the payload; the length is the array length
      // cast to a byte, so payloads must stay within 255 bytes for it to be exact.
      data[pos++] =0x00;
      data[pos++] = (byte) heartRateCoordinate.length;
      System.arraycopy(heartRateCoordinate, 0, data, pos, heartRateCoordinate.length);
      pos += heartRateCoordinate.length;
    }

    //steps coordinate
    if (stepCoordinate != null) {
      data[pos++] =0x01;
      data[pos++] = (byte) stepCoordinate.length;
      System.arraycopy(stepCoordinate, 0, data, pos, stepCoordinate.length);
      pos += stepCoordinate.length;
    }

    //calories coordinate
    if (caloriesCoordinate != null) {
      data[pos++] =0x02;
      data[pos++] = (byte) caloriesCoordinate.length;
      System.arraycopy(caloriesCoordinate, 0, data, pos, caloriesCoordinate.length);
      pos += caloriesCoordinate.length;
    }

    //distance coordinate
    if (distanceCoordinate != null) {
      data[pos++] =0x03;
      data[pos++] = (byte) distanceCoordinate.length;
      System.arraycopy(distanceCoordinate, 0, data, pos, distanceCoordinate.length);
      pos += distanceCoordinate.length;
    }

    //date coordinate
    if (dateCoordinate != null) {
      data[pos++] =0x04;
      data[pos++] = (byte) dateCoordinate.length;
      System.arraycopy(dateCoordinate, 0, data, pos, dateCoordinate.length);
      pos += dateCoordinate.length;
    }

    //weather coordinate
    if (weatherCoordinate != null) {
      // Tags 0x05 and 0x07 are skipped here because the two style records are written last, after
      // 0x0C, so records do not appear in tag order.
      data[pos++] =0x06;
      data[pos++] = (byte) weatherCoordinate.length;
      System.arraycopy(weatherCoordinate, 0, data, pos, weatherCoordinate.length);
      pos += weatherCoordinate.length;
    }

    //battery coordinate
    if (batteryCoordinate != null) {
      data[pos++] =0x08;
      data[pos++] = (byte) batteryCoordinate.length;
      System.arraycopy(batteryCoordinate, 0, data, pos, batteryCoordinate.length);
      pos += batteryCoordinate.length;
    }

    //sportTimeCoordinate
    if (sportTimeCoordinate != null) {
      data[pos++] =0x09;
      data[pos++] = (byte) sportTimeCoordinate.length;
      System.arraycopy(sportTimeCoordinate, 0, data, pos, sportTimeCoordinate.length);
      pos += sportTimeCoordinate.length;
    }

    //second time zone coordinate
    if (secondTimeZoneCoordinate != null) {
      data[pos++] =0x0A;
      // The length also counts the trailing color byte, so a two-byte coordinate gives length 3.
      data[pos++] = (byte) (secondTimeZoneCoordinate.length + 1);
      System.arraycopy(secondTimeZoneCoordinate, 0, data, pos, secondTimeZoneCoordinate.length);
      pos += secondTimeZoneCoordinate.length;
      data[pos++] = (byte) secondTimeZoneColor;
    }

    //pure background color
    if (pureBackgroundColor != null) {
      data[pos++] =0x0B;
      data[pos++] = (byte) pureBackgroundColor.length;
      System.arraycopy(pureBackgroundColor, 0, data, pos, pureBackgroundColor.length);
      pos += pureBackgroundColor.length;
    }

    //active graph coordinate
    if (activeGraphCoordinate != null) {
      data[pos++] =0x0C;
      data[pos++] = (byte) activeGraphCoordinate.length;
      System.arraycopy(activeGraphCoordinate, 0, data, pos, activeGraphCoordinate.length);
      pos += activeGraphCoordinate.length;
    }

    //theme type
    if (watchFaceStyle != -1) {
      data[pos++] =0x05;
      data[pos++] =1;
      data[pos++] = (byte) watchFaceStyle;
    }

    // type:pointstyle
    if (pointStyle != -1) {
      data[pos++] =0x07;
      data[pos++] =1;
      data[pos++] = (byte) pointStyle;
    }

    return data;
  }
  /* new protocol end */

  public byte[] getBytes() {
    // The new and l42AP paths may return null when nothing is set, while the old path always
    // returns 22 bytes.
    switch (protocolType) {
      case CUSTOMIZE_PROTOCOL_NEW:
        return parseNewBytes();
      case CUSTOMIZE_PROTOCOL_l42AP:
        return parseL42APBytes();
      default:
        return parseOldBytes();
    }
  }

  @Override
  public String toString() {
    return "CustomizeWatchFaceBT{" +
        "protocolType=" + protocolType +
        ", bCRCOrId=" + Arrays.toString(bCRCOrId) +
        ", heartRateCoordinate=" + Arrays.toString(heartRateCoordinate) +
        ", stepCoordinate=" + Arrays.toString(stepCoordinate) +
        ", caloriesCoordinate=" + Arrays.toString(caloriesCoordinate) +
        ", distanceCoordinate=" + Arrays.toString(distanceCoordinate) +
        ", dateCoordinate=" + Arrays.toString(dateCoordinate) +
        ", weatherCoordinate=" + Arrays.toString(weatherCoordinate) +
        ", batteryCoordinate=" + Arrays.toString(batteryCoordinate) +
        ", sportTimeCoordinate=" + Arrays.toString(sportTimeCoordinate) +
        ", secondTimeZoneCoordinate=" + Arrays.toString(secondTimeZoneCoordinate) +
        ", secondTimeZoneColor=" + secondTimeZoneColor +
        ", pureBackgroundColor=" + Arrays.toString(pureBackgroundColor) +
        ", activeGraphCoordinate=" + Arrays.toString(activeGraphCoordinate) +
        ", watchFaceStyle=" + watchFaceStyle +
        ", pointStyle=" + pointStyle +
        '}';
  }
}
