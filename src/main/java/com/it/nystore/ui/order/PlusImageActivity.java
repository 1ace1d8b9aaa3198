/*
 * Pages through a list of picture addresses in a ViewPager with a "current/total" title, starting
 * at the "position" extra. deletePic asks for confirmation and removes the current picture from
 * imgList, the list the adapter was built with. After every removal it stores the shortened list
 * as the result, so the caller gets it however the screen is left.
 */
package com.it.nystore.ui.order;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.it.nystore.R;
import com.it.nystore.adapter.select.ViewPagerAdapter;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.wiget.CommonDialog;

import java.util.ArrayList;

/**
 * 图片预览: shows the "img_list" pictures from "position". Unless "is_pic_delete" is true (others'
 * comment pictures), the shown picture can be deleted; the pictures left go back with result 11.
 */
public class PlusImageActivity extends BaseActivity {
    private ViewPager vpImg;
    private TextView tvTitle;
    private ArrayList<String> imgList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Index of the shown picture. onPageSelected keeps it in step with the pager, and deletePic
     * uses it to pick what to remove.
     */
    private int position;

    @Override
    protected int initLayout() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView() {
        imgList = getIntent().getStringArrayListExtra("img_list");
        position = getIntent().getIntExtra("position", 0);
        vpImg = findViewById(R.id.vp_img);
        tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvDelete = findViewById(R.id.tv_delete);
        if (getIntent().getBooleanExtra("is_pic_delete", false)) {
            tvDelete.setVisibility(View.GONE);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePic();
            }
        });
    }

    @Override
    protected void initData() {
        viewPagerAdapter = new ViewPagerAdapter(this, imgList);
        vpImg.setAdapter(viewPagerAdapter);
        vpImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                tvTitle.setText((position + 1) + "/" + imgList.size());
            }
        });
        // The title is also set directly here, so it shows even when no page change is reported
        // for the start page.
        vpImg.setCurrentItem(position);
        tvTitle.setText((position + 1) + "/" + imgList.size());
    }

    private void deletePic() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("要删除这张图片吗?").setTitle("提示").setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick(String content) {
                commonDialog.dismiss();
                // The result is rebuilt right after each removal, so the caller receives every
                // deletion even if the user later leaves by the back arrow.
                imgList.remove(position);
                Intent intent = new Intent();
                intent.putStringArrayListExtra("img_list", imgList);
                setResult(11, intent);
                // Deleting the only picture closes the screen with an empty list as the result.
                if (imgList.size() == 0) {
                    finish();
                    return;
                }
                // Deleting the last picture moves the view one back. Example: with three pictures
                // and position 2, the list shrinks to two, position becomes 1 and the title reads
                // "2/2".
                if (position >= imgList.size()) {
                    position = imgList.size() - 1;
                }
                viewPagerAdapter.notifyDataSetChanged();
                vpImg.setCurrentItem(position);
                tvTitle.setText((position + 1) + "/" + imgList.size());
            }

            @Override
            public void onNegtiveClick() {
                commonDialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
