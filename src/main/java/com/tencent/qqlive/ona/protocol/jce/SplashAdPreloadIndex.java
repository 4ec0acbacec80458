/*
 * Groups a dateKey string, a list of preloaded ad properties and one firstPlayOrder entry. writeTo
 * and readFrom handle them under JCE tags 0, 1 and 2 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdPreloadIndex extends JceStruct {
    static SplashAdPreloadAdProperty cache_firstPlayOrder;
    static ArrayList<SplashAdPreloadAdProperty> cache_splashProperties;
    public String dateKey = "";
    public SplashAdPreloadAdProperty firstPlayOrder = null;
    public ArrayList<SplashAdPreloadAdProperty> splashProperties = null;

    static {
        // The list template holds one SplashAdPreloadAdProperty so the stream knows the element
        // type. firstPlayOrder uses a separate template of the same type.
        cache_splashProperties = new ArrayList<>();
        cache_splashProperties.add(new SplashAdPreloadAdProperty());
        cache_firstPlayOrder = new SplashAdPreloadAdProperty();
    }

    public SplashAdPreloadIndex() {
    }

    public SplashAdPreloadIndex(String dateKey, ArrayList<SplashAdPreloadAdProperty> splashProperties, SplashAdPreloadAdProperty firstPlayOrder) {
        this.dateKey = dateKey;
        this.splashProperties = splashProperties;
        this.firstPlayOrder = firstPlayOrder;
    }

    /**
     * Each of the three fields is written only when it is non-null. For example, an index with no
     * firstPlayOrder produces only tags 0 and 1.
     */
    public final void writeTo(JceOutputStream _os) {
        if (this.dateKey != null) {
            _os.write(this.dateKey, 0);
        }
        if (this.splashProperties != null) {
            _os.write(this.splashProperties, 1);
        }
        if (this.firstPlayOrder != null) {
            _os.write(this.firstPlayOrder, 2);
        }
    }

    public final void readFrom(JceInputStream _is) {
        this.dateKey = _is.readString(0, false);
        this.splashProperties = (ArrayList) _is.read((Object) cache_splashProperties, 1, false);
        this.firstPlayOrder = (SplashAdPreloadAdProperty) _is.read(cache_firstPlayOrder, 2, false);
    }
}
