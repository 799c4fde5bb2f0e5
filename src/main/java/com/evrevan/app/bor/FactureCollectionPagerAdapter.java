/*
 * Pager adapter with one FacturesObjectFragment per ContentValues row, titled like BorFragment's
 * nested adapter; its getItem passes DATE_EXTRACT as is, with no DATE_GEN fallback.
 */
package com.evrevan.app.bor;

import android.content.ContentValues;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evrevan.app.database.models.Bor;

import java.util.ArrayList;
import java.util.List;

class FactureCollectionPagerAdapter extends FragmentStatePagerAdapter {
    List<ContentValues> mTitles;
    public FactureCollectionPagerAdapter(FragmentManager fm) {
        super(fm);
        mTitles = new ArrayList<>();
    }

    public FactureCollectionPagerAdapter(FragmentManager fm, List<ContentValues> list){
        super(fm);
        // Holds the caller's list, which replace and add then change.
        mTitles = list;
    }

    public void add(ArrayList<ContentValues> list){
        mTitles.addAll(list);
    }

    public void replace(List<ContentValues> list){
        mTitles.clear();
        mTitles.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new FacturesObjectFragment();
        Bundle bundle = new Bundle();
        // Pages are numbered from 1, so position 0 gets "object" 1.
        bundle.putInt("object", i + 1);
        bundle.putString("bor-id", mTitles.get(i).getAsString(Bor.NUM));
        // A row without DATE_EXTRACT passes null here.
        bundle.putString("arg_date_extraction", mTitles.get(i).getAsString("DATE_EXTRACT"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position == 0) ? "En Cours" : mTitles.get(position).getAsString(Bor.NUM);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces all pages to be rebuilt after notifyDataSetChanged, as replace needs.
        return POSITION_NONE;
    }
}
