/*
 * Receives remote commands: find phone, camera, take photo, answer or hang up a call, and weather
 * requests.
 */
package com.fenlaria.watch.adapter.callback;

public interface RemoteControlListener {

    void onFindPhone();

    void onCamera(boolean action);

    void onTakePhoto();

    void onReceiveCall();

    void onHangUpCall();

    void onRequestWeather();
}
