/*
 * Carries a location fix (type, latitude, longitude, accuracy) as a JCE struct using tags 0 to 3
 * in field order. Writing always emits all four tags, while reading treats each one as optional.
 */
package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 用户地理位置的结构
 */
public final class Coordinates extends JceStruct {
    public int type = 0;

    public float latitude = 0;

    public float longitude = 0;

    public double accuracy = 0;

    public Coordinates() {
    }

    public Coordinates(int type, float latitude, float longitude, double accuracy) {
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
        jceOutputStream.write(this.latitude, 1);
        jceOutputStream.write(this.longitude, 2);
        jceOutputStream.write(this.accuracy, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Each read is given the field's current value as its fallback, so a missing tag leaves
        // the constructor's or earlier value in place, for example 0 on a fresh instance.
        this.type = jceInputStream.read(this.type, 0, false);
        this.latitude = jceInputStream.read(this.latitude, 1, false);
        this.longitude = jceInputStream.read(this.longitude, 2, false);
        this.accuracy = jceInputStream.read(this.accuracy, 3, false);
    }
}
