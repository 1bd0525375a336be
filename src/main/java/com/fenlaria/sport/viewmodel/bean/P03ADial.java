/*
 * Holder for a dial's id plus int image, title and preview values. It extends BaseObservable, but
 * no setter sends a change notification, so calling a setter does not refresh bound views.
 */
package com.fenlaria.sport.viewmodel.bean;

import androidx.databinding.BaseObservable;

public class P03ADial extends BaseObservable {
    private int id;
    private int imgSrc;
    private int title;

    private int prevSrc;

    public P03ADial(){

    }

    public P03ADial(int id, int imgSrc){
        this.id = id;
        this.imgSrc = imgSrc;
    }

    public P03ADial(int id, int imgSrc, int title){
        this.id = id;
        this.imgSrc = imgSrc;
        this.title = title;
    }

    /**
     * This overload takes title before imgSrc, while the three-argument one takes imgSrc before
     * title, so check argument order for each constructor.
     */
    public P03ADial(int id, int title, int imgSrc, int prevSrc) {
        this.id = id;
        this.title = title;
        this.imgSrc = imgSrc;
        this.prevSrc = prevSrc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getPrevSrc() {
        return prevSrc;
    }

    public void setPrevSrc(int prevSrc) {
        this.prevSrc = prevSrc;
    }
}
