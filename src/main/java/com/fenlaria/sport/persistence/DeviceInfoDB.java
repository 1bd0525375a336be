/*
 * Holds one Bluetooth message log entry as plain fields: request and response data, three dates
 * kept as text, and counters for retries, priority and task. Every field starts null and changes
 * only through its setter. Boxed Integer types let a NULL column read back as null rather than 0.
 */
package com.fenlaria.sport.persistence;

/**
 * 蓝牙消息日志, a row of table deviceinfodb (column names are the field names in lower case).
 * hashCode is stored as text; updateOnOffById matches it with an int, which SQLite compares as
 * its decimal text.
 */
public class DeviceInfoDB {

    /**
     * A plain text column. getHashCode and setHashCode only read and write this field and do not
     * override Object.hashCode, so DeviceInfoDB objects still hash and compare by identity.
     */
    private String hashCode;

    private String requestData;

    private String joinDate;

    /**
     * Integer rather than int, so an unset result stays null instead of reading as 0.
     */
    private Integer result;

    private String completeDate;

    private String name;

    private String response;

    private String runDate;

    private Integer type;

    private Integer taskId;

    private String responseData;

    private Integer priority;

    /**
     * No code here compares curRetry with maxRetry; the class only stores both values.
     */
    private Integer maxRetry;

    private Integer curRetry;

    private String requestInfo;

    /**
     * Null until a caller sets it; nothing in this class assigns an id itself.
     */
    private Integer id;

    /**
     * Leaves every field null; the setters then fill the row one column at a time.
     */
    public DeviceInfoDB() {
    }

    public String getHashCode() {
        return hashCode;
    }

    public void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public String getRequestData() {
        return requestData;
    }

    public void setRequestData(String requestData) {
        this.requestData = requestData;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getRunDate() {
        return runDate;
    }

    public void setRunDate(String runDate) {
        this.runDate = runDate;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(Integer maxRetry) {
        this.maxRetry = maxRetry;
    }

    public Integer getCurRetry() {
        return curRetry;
    }

    public void setCurRetry(Integer curRetry) {
        this.curRetry = curRetry;
    }

    public String getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(String requestInfo) {
        this.requestInfo = requestInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
