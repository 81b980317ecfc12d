/*
 * Generic list adapter base: it owns a list of items and answers count, item and id from it, while
 * subclasses build rows in getView and inflate layouts through getConvertView. Every data method
 * changes the list and then calls notifyDataSetChanged so the bound list view refreshes.
 */
package com.elnelia.commonbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @param <T>
 *            所有Adapter的基础Adapter
 * 
 */
public class BaseMyAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	protected ArrayList<T> mLists;

	public BaseMyAdapter(Context context) {
		this.mContext = context;
		this.mLists = new ArrayList<T>();
		this.mInflater = LayoutInflater.from(context);
	}

	public BaseMyAdapter(Context context, ArrayList<T> lists) {
		this.mContext = context;
		if (lists == null) {
			this.mLists = new ArrayList<T>();
		} else {
			// Keeps the caller's list itself rather than a copy, so setData, addData and clearData
			// also change that list.
			this.mLists = lists;
		}
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mLists != null ? mLists.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return mLists.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}

	protected View getConvertView(int resId) {
		return mInflater.inflate(resId, null);
	}

	/**
	 * 替换所有数据
	 */
	public void setData(List<T> lists) {
		// A null argument is ignored and triggers no refresh; otherwise the items are copied into
		// the existing list instead of replacing it.
		if (lists != null) {
			mLists.clear();
			for (T res : lists) {
				mLists.add(res);
			}
			notifyDataSetChanged();
		}
	}

	public void addData(List<T> lists) {
		if (lists != null) {
			mLists.addAll(lists);
			notifyDataSetChanged();
		}
	}

	public ArrayList<T> getDatas() {
		return mLists;
	}

	public void clearData() {
		mLists.clear();
		notifyDataSetChanged();
	}

}
