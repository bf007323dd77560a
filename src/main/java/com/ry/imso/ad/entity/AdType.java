package com.ry.imso.ad.entity;

/**
 * An ad row in a mixed list: type 1 is a Pangle ad, any other value a Tencent ad.
 */
public class AdType {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
