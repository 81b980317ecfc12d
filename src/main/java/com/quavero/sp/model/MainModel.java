/*
 * Model for the main index reply: a list of MainList items on top of BaseModel, which may be null.
 */
package com.quavero.sp.model;

import com.elnelia.commonbase.BaseModel;

import java.util.List;

public class MainModel extends BaseModel {

    private List<MainList> data;

    public List<MainList> getData() {
        return data;
    }

    public void setData(List<MainList> data) {
        this.data = data;
    }
}
