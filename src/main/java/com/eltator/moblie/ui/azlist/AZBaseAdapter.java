package com.eltator.moblie.ui.azlist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over letter-tagged entries. The list is expected to be sorted by letter already
 * (LettersComparator), so each letter group is one run of positions.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    /**
     * Letter of the entry at this position; AZTitleDecoration draws a header where it changes.
     */
    public String getSortLetters(int position) {
        return mDataList.get(position).getSortLetters();
    }

    /**
     * First position whose letter is the given one, or -1 when no entry has it.
     */
    public int getSortLettersFirstPosition(String letter) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).getSortLetters().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }
}
