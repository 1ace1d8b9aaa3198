/*
 * Binds the list-end footer from a FooterData: its visibility and height follow isShowFooter, the
 * progress circle follows isShowProgressBar, and the title is always set.
 */
package com.it.nystore.wiget.recyclerview.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.it.nystore.R;
import com.it.nystore.bean.FooterData;

/**
 * 列表底部的加载提示行 (R.layout.layout_footer). The layout must hold a ProgressBar with id
 * footer_progress and a TextView with id footer_title.
 */
public class FooterHolder extends RecyclerView.ViewHolder {

    private ProgressBar footer_progress;
    private TextView footer_title;

    public FooterHolder(View itemView) {
        super(itemView);
        footer_progress = itemView.findViewById(R.id.footer_progress);
        footer_title = itemView.findViewById(R.id.footer_title);
    }

    /**
     * Shows the title and, while a page loads, the progress circle; a footer that is not to be
     * shown takes no room in the list.
     */
    public void bindHolder(FooterData footerData) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Both branches set visibility and height because holders are reused: a footer hidden once
        // must get its WRAP_CONTENT height back when shown again.
        if (footerData.isShowFooter()) {
            itemView.setVisibility(View.VISIBLE);
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        } else {
            itemView.setVisibility(View.GONE);
            if (params != null) {
                // Height 0 as well as GONE keeps the hidden row from leaving a gap in the list.
                params.height = 0;
            }
        }
        if (params != null) {
            // Setting the params again makes the view take the changed height; with no params
            // there is nothing to change.
            itemView.setLayoutParams(params);
        }
        footer_progress.setVisibility(footerData.isShowProgressBar() ? View.VISIBLE : View.GONE);
        footer_title.setText(footerData.getTitle());
    }
}
