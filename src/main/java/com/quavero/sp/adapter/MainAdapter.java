/*
 * Adapts the home list, showing each MainList row as its category name.
 */
package com.quavero.sp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnelia.commonbase.BaseMyAdapter;
import com.quavero.sp.R;
import com.quavero.sp.model.MainList;

public class MainAdapter extends BaseMyAdapter<MainList> {

    public MainAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come; the cast of the whole row to TextView requires
        // item_main's root view to be a TextView.
        if (convertView == null) {
            convertView = getConvertView(R.layout.item_main);
        }
        ((TextView) convertView).setText(mLists.get(position).getCategory_name());
        return convertView;
    }
}
