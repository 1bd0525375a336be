/*
 * Describes one paired device as a flat record. It holds identity fields such as mac and name,
 * series data such as channel, style, version and adapter, and creation and update timestamps.
 * Each annotated field pairs a description with a column name through FieldTrans, and
 * setDeviceSeriesInfo fills the series fields from a DeviceInfoBean.
 */
package com.fenlaria.sport.persistence.entity;

import com.fenlaria.sport.persistence.bean.DeviceInfoBean;

import im.dino.dbinspector.columnname.FieldTrans;

import java.util.Date;

public class DeviceRecord {
  /**
   * id is the only field without a FieldTrans annotation.
   */
  private int id;
  @FieldTrans(description = "MAC地址", columnName = "mac")
  private String mac;// 蓝牙id
  @FieldTrans(description = "设备名称", columnName = "name")
  private String name;// 设备名称
  @FieldTrans(description = "前缀", columnName = "prefix")
  private String prefix;// 设备前缀
  @FieldTrans(description = "款式名称", columnName = "style_name")
  private String styleName;// 款式
  @FieldTrans(description = "款式缩略图", columnName = "style_thumb")
  private String styleThumb;// 缩略图
  @FieldTrans(description = "渠道id", columnName = "channel_id")
  private String channelId;
  @FieldTrans(description = "款式id", columnName = "style_id")
  private String styleId;
  @FieldTrans(description = "版本号", columnName = "version")
  private String version;
  @FieldTrans(description = "适配器", columnName = "adapter")
  private String adapter;
  @FieldTrans(description = "创建时间", columnName = "create_time")
  private long createTime;
  @FieldTrans(description = "更新时间", columnName = "update_time")
  private long updateTime;

  /**
   * Both timestamps start at the same millisecond, so createTime equals updateTime until one of
   * their setters changes it.
   */
  public DeviceRecord() {
    this.createTime = new Date().getTime();
    this.updateTime = createTime;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPrefix() {
    return prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public String getStyleName() {
    return styleName;
  }

  public void setStyleName(String styleName) {
    this.styleName = styleName;
  }

  public String getStyleThumb() {
    return styleThumb;
  }

  public void setStyleThumb(String styleThumb) {
    this.styleThumb = styleThumb;
  }

  public String getChannelId() {
    return channelId;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public String getStyleId() {
    return styleId;
  }

  public void setStyleId(String styleId) {
    this.styleId = styleId;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public String getAdapter() {
    return adapter;
  }

  public void setAdapter(String adapter) {
    this.adapter = adapter;
  }

  /**
   * A null bean leaves the record unchanged. Only the five series fields are overwritten; mac,
   * name, styleName, adapter and both timestamps keep their values, and updateTime is not
   * refreshed.
   */
  public void setDeviceSeriesInfo(DeviceInfoBean vo) {
    if (vo == null) return;
    channelId = vo.channelId;
    prefix = vo.prefix;
    styleId = vo.styleId;
    // styleThumb takes the bean's field spelled styleThume.
    styleThumb = vo.styleThume;
    // version receives androidMinVersion from the bean.
    version = vo.androidMinVersion;
  }
}
