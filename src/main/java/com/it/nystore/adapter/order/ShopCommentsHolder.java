/*
 * Fills one comment row with the commenter's avatar, the text, a time string built by TimeUtil,
 * the user name and a five-column grid of pictures. The shop comment adapter creates this holder
 * and calls bindHolder for each comment position. The pictures come from one comma-separated
 * string that is split into a fresh list and a new ImageAdapter on each bind.
 */
package com.it.nystore.adapter.order;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.it.nystore.R;
import com.it.nystore.adapter.ImageAdapter;
import com.it.nystore.bean.goods.GoodCommentListBean;
import com.it.nystore.util.TimeUtil;
import com.it.nystore.wiget.crip.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentsHolder extends RecyclerView.ViewHolder{

    private CircleImageView iv_photo;
    private TextView tv_comment_msg;
    private TextView tv_create_time_one;
    private TextView tv_user_name_one;
    private ImageAdapter imageAdapter;
    private Context context;
    private GridView gridview;
    private List<String> mListString ;
    public ShopCommentsHolder(View itemView) {
        super(itemView);

        // The row's context is kept so Glide and the picture ImageAdapter can use it at bind time.
        context = itemView.getContext();
        iv_photo = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
        tv_comment_msg = (TextView)itemView.findViewById(R.id.tv_comment_msg);
        tv_create_time_one = (TextView)itemView.findViewById(R.id.tv_create_time_one);
        tv_user_name_one = (TextView)itemView.findViewById(R.id.tv_user_name_one);
        gridview = (GridView) itemView.findViewById(R.id.gridview);
    }

    public void bindHolder(GoodCommentListBean.CommentListBean bean, int position,final ShopCommentListAdapter.OnItemListener onItemListener) {
        // A null bean leaves every view showing whatever the recycled row held before.
        if (bean != null) {

            // The black background shows while the avatar loads, and the icon is shown if the load
            // fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.black_background)
                    .error(R.mipmap.ny_pay_icon);
            Glide.with(context).load(bean.getAvatar()).apply(options).into(iv_photo);

           tv_comment_msg.setText(bean.getContent());
            // The creation time is first converted by dateStr15, and that string is then passed to
            // fromToday for the text shown.
            String timeStr = TimeUtil.dateStr15(bean.getCreatedTime());
            String s = TimeUtil.fromToday(timeStr);
            tv_create_time_one.setText(s);
            // Appending "" turns a null name into the text "null" instead of passing null to
            // setText.
            tv_user_name_one.setText(bean.getUserName()+"");
            mListString = new ArrayList<>();

            if(bean.getPicUrls() != null){
                // For example, "a.jpg,b.jpg" gives two entries, and "a.jpg,b.jpg," also gives two
                // because split drops trailing empty strings.
                String[] arras = bean.getPicUrls().split(",");

                for(int i = 0; i < arras.length;i++){

                    String a = arras[i];

                    mListString.add(a);

                }
                // A new adapter is built on each bind from the list just split, and the grid shows
                // five pictures per row.
                imageAdapter = new ImageAdapter(context,mListString);
                gridview.setAdapter(imageAdapter);
                gridview.setNumColumns(5);

            } else {
                // When picUrls is null the grid's adapter is cleared so a recycled row shows no
                // pictures.
                gridview.setAdapter(null);
            }


        }

    }
}
