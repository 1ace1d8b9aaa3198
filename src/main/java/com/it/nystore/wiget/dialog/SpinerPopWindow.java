/*
 * Builds the list in code and keeps a reference to the caller's list rather than a copy, so the
 * rows follow that list. After the remove listener changes it, notifyDataSetChanged redraws from
 * it, and showUp2 refreshes before each showing. The adapter is an inner class that reads mList
 * directly, and each row's delete icon acts on the position the row was built for.
 */
package com.it.nystore.wiget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.it.nystore.lister.RemoveUserinfoListner;
import com.it.nystore.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史账号下拉框：lists the saved accounts under the phone field. Tapping a row goes to the item
 * click listener with the row's index; the delete icon of a row hands the index and the list to
 * RemoveUserinfoListner, which removes the entry and saves the list, and the rows are then shown
 * again.
 */
public class SpinerPopWindow<T> extends PopupWindow {

    private Context mContext;
    private List<T> mList;
    private SpinerAdapter mAdapter;
    private RemoveUserinfoListner mRemoveUserinfoListner;

    public SpinerPopWindow(Context context, List<T> list, AdapterView.OnItemClickListener clickListener, RemoveUserinfoListner removeUserinfoListner) {
        super(context);
        this.mContext = context;
        // A null list becomes an empty one, so the adapter never has to check for null.
        this.mList = list != null ? list : new ArrayList<T>();
        this.mRemoveUserinfoListner = removeUserinfoListner;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        mAdapter = new SpinerAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(clickListener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, with outside touches allowed and a transparent background set, so a tap
        // outside the popup closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the list right under the view, as wide as it.
     */
    public void showUp2(View view) {
        // The width is set before showAsDropDown so it applies to this showing;
        // notifyDataSetChanged picks up changes made to the list while the popup was closed.
        setWidth(view.getWidth());
        mAdapter.notifyDataSetChanged();
        showAsDropDown(view);
    }

    private String getItemText(T item) {
        // Saved accounts show their name; anything else shows String.valueOf, which turns null
        // into the text null.
        if (item instanceof SelectPhone) {
            return ((SelectPhone) item).getName();
        }
        return String.valueOf(item);
    }

    private class SpinerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is not reused: every call builds a fresh row, so the click below holds
            // the position of this build.
            int padding = DensityUtil.dip2px(mContext, 10);
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);

            TextView tvName = new TextView(mContext);
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setText(getItemText(mList.get(position)));
            row.addView(tvName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            ImageView ivDelete = new ImageView(mContext);
            ivDelete.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            int size = DensityUtil.dip2px(mContext, 20);
            row.addView(ivDelete, new LinearLayout.LayoutParams(size, size));
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    if (mRemoveUserinfoListner != null) {
                        // The cast is unchecked, so the listener gets the same list object
                        // whatever T is; the row goes away only if the listener removes it from
                        // that list.
                        mRemoveUserinfoListner.removeuserinfosuccess(position, (List<SelectPhone>) mList);
                    }
                    // Runs even without a listener, redrawing every row from the list as it now
                    // stands so later positions match their rows again.
                    notifyDataSetChanged();
                }
            });
            return row;
        }
    }
}
