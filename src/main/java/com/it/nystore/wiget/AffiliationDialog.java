/*
 * A dialog that shows the affiliation records passed to its constructor in a vertical list.
 * onCreate inflates the layout and finds the close icon and the RecyclerView. It then builds the
 * layout manager and an AffiliationListAdapter over the stored list, and wires the close icon to
 * dismiss. A bottom-button listener can be attached through a chainable setter.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.adapter.user.AffiliationListAdapter;
import com.it.nystore.bean.user.AffiliationUserBean;

import java.util.List;

public class AffiliationDialog extends Dialog {

    private Context mContext;
    private boolean isSingle = false;
    private boolean isShowEdit = false;
    private ImageView iv_close;
    private View columnLineView;
    private RecyclerView recyler_list;
    private List<AffiliationUserBean> maffiliationUserBeans;
    private AffiliationListAdapter affiliationListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    public  OnClickBottomListener onClickBottomListener;

    public AffiliationDialog(Context context, List<AffiliationUserBean> affiliationUserBeans) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        // The reference is stored here and handed to the adapter in initEvent, so the list is
        // first read when the dialog is created.
        maffiliationUserBeans=affiliationUserBeans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_affiliation);

        // Taps outside the dialog don't close it. The close icon wired in initEvent does.
        setCanceledOnTouchOutside(false);
        // initView must run before initEvent, because initEvent sets the manager, adapter and
        // click listener on the views found here.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyler_list.setLayoutManager(mLinearLayoutManager);
        affiliationListAdapter = new AffiliationListAdapter(maffiliationUserBeans, mContext);
        recyler_list.setAdapter(affiliationListAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // refreshView also runs in onCreate, so this repeats it on every show.
        refreshView();
    }


    private void initView() {
        iv_close = (ImageView) findViewById(R.id.iv_close);
        recyler_list = (RecyclerView) findViewById(R.id.recyler_list);
    }



    private void refreshView() {

    }

    /**
     * 设置底部按钮的监听
     */
    public AffiliationDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick(String cindP);
        public void onNegtiveClick();
    }

}
