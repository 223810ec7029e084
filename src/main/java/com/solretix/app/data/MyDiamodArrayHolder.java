/*
 * Lazily created singleton holding one list of Diamond objects; setDiamonds stores the caller's
 * list reference rather than a copy, and getDiamonds returns that same list, so changes made
 * through either are seen by every holder of it.
 */
package com.solretix.app.data;

import com.solretix.app.objects.Diamond;

import java.util.ArrayList;
import java.util.List;

public class MyDiamodArrayHolder {
    public static MyDiamodArrayHolder mInstance;
    private List<Diamond> mDiamonds;

    private MyDiamodArrayHolder(){
        mDiamonds = new ArrayList<>();
    }

    public static MyDiamodArrayHolder getInstance(){
        if(mInstance == null){
            mInstance = new MyDiamodArrayHolder();
        }
        return mInstance;
    }

    public List<Diamond> getDiamonds() {
        return mDiamonds;
    }

    public void setDiamonds(List<Diamond> diamonds) {
        this.mDiamonds = diamonds;
    }
}
