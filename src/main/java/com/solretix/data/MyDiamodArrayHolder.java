/*
 * Keeps one Diamond list in a lazily created, process-wide singleton so separate screens can share
 * it; getDiamonds hands out the live list itself, and setDiamonds stores the caller's list
 * reference.
 */
package com.solretix.data;

import com.solretix.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class MyDiamodArrayHolder {
    private List<Diamond> mDiamonds = new ArrayList<>();

    private MyDiamodArrayHolder(){}

    public static MyDiamodArrayHolder mInstance;
    public static MyDiamodArrayHolder getInstance() {
        if (mInstance == null){
            mInstance = new MyDiamodArrayHolder();
        }
        return mInstance;
    }

    public List<Diamond> getDiamonds() {
        return mDiamonds;
    }

    public void setDiamonds(List<Diamond> diamonds) {
        mDiamonds = diamonds;
    }
}
