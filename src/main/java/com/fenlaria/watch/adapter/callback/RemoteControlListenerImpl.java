/*
 * Implements every RemoteControlListener method as an empty body, so a subclass can override only
 * the events it handles.
 */
package com.fenlaria.watch.adapter.callback;

public class RemoteControlListenerImpl implements RemoteControlListener {
    @Override
    public void onFindPhone() {

    }

    @Override
    public void onCamera(boolean action) {

    }

    @Override
    public void onTakePhoto() {

    }

    @Override
    public void onReceiveCall() {

    }

    @Override
    public void onHangUpCall() {

    }

    @Override
    public void onRequestWeather() {

    }
}
