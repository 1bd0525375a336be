/*
 * Holds status codes as strings, from HTTP 401 and local 1000–1004 failures to a business code and
 * a success marker.
 */
package com.pelririx.base.http;

public interface ApiStatus {
    String HTTP_ERROR = "1003";
    String SERVICE_ERROR = "1004";
    String PARSE_ERROR = "1001";
    String NETWORK_ERROR = "1002";
    String TOKEN_INVALID = "401";
    String UNKNOWN = "1000";
    String BUSINESS_ERROR = "SYS-999999";
    String SUCCESS = "success";
}
