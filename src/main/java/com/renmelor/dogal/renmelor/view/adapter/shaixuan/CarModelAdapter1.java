package com.renmelor.dogal.renmelor.view.adapter.shaixuan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmelor.dogal.renmelor.R;
import com.renmelor.dogal.renmelor.pinyinpaixu.SortModel;

import java.util.List;

/**
 * Brand list for a ListView, already sorted by letter. A section is the first character of a
 * row's getSortLetters; the first row of each section shows that letter as a header.
 */
public class CarModelAdapter1 extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * The caller's list itself, so rows follow it after notifyDataSetChanged.
     */
    private List<SortModel> mList;

    public CarModelAdapter1(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_car_brand_letter, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SortModel sortModel = mList.get(position);
        // The header shows only where this row's letter first appears.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.mItemCarBrandLetter.setVisibility(View.VISIBLE);
            viewHolder.mItemCarBrandLetter.setText(sortModel.getSortLetters());
        } else {
            viewHolder.mItemCarBrandLetter.setVisibility(View.GONE);
        }
        viewHolder.mItemCarBrandName.setText(sortModel.getName());
        Glide.with(mContext).load(sortModel.getLogo()).into(viewHolder.mItemCarBrandLogo);

        return view;
    }

    /**
     * Not used by the callers, which only ask for positions.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * First position whose letters start with the given character, or -1 if no row does.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getSortLetters();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The first character of the row's letters, as an int.
     */
    @Override
    public int getSectionForPosition(int position) {
        return mList.get(position).getSortLetters().charAt(0);
    }

    class ViewHolder {
        TextView mItemCarBrandLetter;
        ImageView mItemCarBrandLogo;
        TextView mItemCarBrandName;

        ViewHolder(View view) {
            mItemCarBrandLetter = view.findViewById(R.id.item_car_brand_letter);
            mItemCarBrandLogo = view.findViewById(R.id.item_car_brand_logo);
            mItemCarBrandName = view.findViewById(R.id.item_car_brand_name);
        }
    }
}
