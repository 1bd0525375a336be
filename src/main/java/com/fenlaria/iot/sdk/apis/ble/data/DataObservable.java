/*
 * Empty marker interface implemented by data holders such as the health data observable.
 */
package com.fenlaria.iot.sdk.apis.ble.data;

public interface DataObservable {

}
