/*
 * Stand-in for the spec-select dialog library io.github.wongxd.skulibray (not served by any
 * registry): a bottom dialog to pick a goods combination. It lists each spec row of the SpecBean
 * with its values; one value per row can be chosen, and a value that would lead only to
 * combinations without stock cannot be chosen (the given no-stock message is shown instead). The
 * matching combination's price, old price, stock and picture are shown, and a quantity stepper is
 * held between 1 and that stock. The first button (setCancleValueText) calls
 * SubmitSpecCombListener.onSubmitShoppingCart, the second (setShowValueText) onSubmit, with the
 * combination, the quantity and the chosen values; type 1 shows only the first button, type 2
 * only the second, any other type both. Layout: res/layout/sku_dialog_spec.xml.
 */
package io.github.wongxd.skulibray.specSelect;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.it.nystore.R;
import com.zhy.view.flowlayout.FlowLayout;

import io.github.wongxd.skulibray.specSelect.bean.SpecBean;
import io.github.wongxd.skulibray.specSelect.listener.ShowGoodImgListener;
import io.github.wongxd.skulibray.specSelect.listener.SubmitSpecCombListener;
import io.github.wongxd.skulibray.specSelect.sku.ProductModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SpecSelectFragment extends DialogFragment {

    private static final String TAG = "SpecSelectFragment";

    private String goodImg;
    private SpecBean.CombsBean preselectedComb;
    private SpecBean specBean;
    private String noStockMsg;
    private int count;
    private int type;
    private String cancleValueText = "";
    private String showValueText = "";
    private ShowGoodImgListener showGoodImgListener;
    private SubmitSpecCombListener submitSpecCombListener;

    private final List<ProductModel.AttributesEntity> attributes = new ArrayList<>();
    private ProductModel.AttributesEntity.AttributeMembersEntity[] checkedMembers;
    private final List<List<TextView>> memberViews = new ArrayList<>();

    private ImageView ivImg;
    private TextView tvPrice;
    private TextView tvSalePrice;
    private TextView tvStock;
    private TextView tvSelected;
    private TextView tvCount;
    private TextView btnCancel;
    private TextView btnSubmit;
    private String shownImg;

    /**
     * Shows the dialog over the activity.
     *
     * @param goodImg         the goods picture shown until a combination with its own picture is chosen
     * @param preselectedComb a combination whose values start chosen, or null for none
     * @param specBean        the spec rows and combinations
     * @param noStockMsg      shown when a value without stock is tapped
     * @param count           the starting quantity (at least 1 is shown)
     * @param type            1: only the first button, 2: only the second, else both
     */
    public static SpecSelectFragment showDialog(AppCompatActivity activity, String goodImg, SpecBean.CombsBean preselectedComb,
                                                SpecBean specBean, String noStockMsg, int count, int type) {
        SpecSelectFragment fragment = new SpecSelectFragment();
        fragment.goodImg = goodImg;
        fragment.preselectedComb = preselectedComb;
        fragment.specBean = specBean;
        fragment.noStockMsg = noStockMsg;
        fragment.count = Math.max(count, 1);
        fragment.type = type;
        fragment.buildAttributes();
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public SpecSelectFragment setShowGoodImgListener(ShowGoodImgListener showGoodImgListener) {
        this.showGoodImgListener = showGoodImgListener;
        shownImg = null;
        refresh();
        return this;
    }

    public SpecSelectFragment setCancleValueText(String cancleValueText) {
        this.cancleValueText = cancleValueText;
        refresh();
        return this;
    }

    public SpecSelectFragment setShowValueText(String showValueText) {
        this.showValueText = showValueText;
        refresh();
        return this;
    }

    public SpecSelectFragment setType(int type) {
        this.type = type;
        refresh();
        return this;
    }

    public SpecSelectFragment setSubmitSpecCombListener(SubmitSpecCombListener submitSpecCombListener) {
        this.submitSpecCombListener = submitSpecCombListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sku_dialog_spec, container, false);
        ivImg = view.findViewById(R.id.sku_iv_img);
        tvPrice = view.findViewById(R.id.sku_tv_price);
        tvSalePrice = view.findViewById(R.id.sku_tv_sale_price);
        tvSalePrice.setPaintFlags(tvSalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvStock = view.findViewById(R.id.sku_tv_stock);
        tvSelected = view.findViewById(R.id.sku_tv_selected);
        tvCount = view.findViewById(R.id.sku_tv_count);
        btnCancel = view.findViewById(R.id.sku_btn_cancel);
        btnSubmit = view.findViewById(R.id.sku_btn_submit);
        view.findViewById(R.id.sku_tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.sku_tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count > 1) {
                    count--;
                    refresh();
                }
            }
        });
        view.findViewById(R.id.sku_tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count < shownStock()) {
                    count++;
                    refresh();
                } else {
                    Toast.makeText(getContext(), "库存不足", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(true);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(false);
            }
        });
        buildAttributeViews((LinearLayout) view.findViewById(R.id.sku_ll_attrs));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shownImg = null;
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ivImg = null;
        memberViews.clear();
    }

    /**
     * One AttributesEntity per spec row; the values of a preselected combination start chosen.
     */
    private void buildAttributes() {
        attributes.clear();
        for (SpecBean.AttrsBean attrsBean : specBean.getAttrs()) {
            List<ProductModel.AttributesEntity.AttributeMembersEntity> members = new ArrayList<>();
            for (SpecBean.AttrsBean.ValueBean valueBean : attrsBean.getValue()) {
                members.add(new ProductModel.AttributesEntity.AttributeMembersEntity(valueBean.getId(), valueBean.getName()));
            }
            attributes.add(new ProductModel.AttributesEntity(attrsBean.getKey(), members));
        }
        checkedMembers = new ProductModel.AttributesEntity.AttributeMembersEntity[attributes.size()];
        if (preselectedComb != null) {
            Set<Integer> ids = combIds(preselectedComb);
            for (int row = 0; row < attributes.size(); row++) {
                for (ProductModel.AttributesEntity.AttributeMembersEntity member : attributes.get(row).getAttributeMembers()) {
                    if (ids.contains(member.getAttributeMemberId())) {
                        checkedMembers[row] = member;
                    }
                }
            }
        }
    }

    private void buildAttributeViews(LinearLayout container) {
        memberViews.clear();
        float density = getResources().getDisplayMetrics().density;
        for (int row = 0; row < attributes.size(); row++) {
            ProductModel.AttributesEntity attribute = attributes.get(row);
            TextView keyView = new TextView(getContext());
            keyView.setText(attribute.getName());
            keyView.setTextColor(0xFF333333);
            keyView.setTextSize(14);
            keyView.setPadding(0, (int) (8 * density), 0, (int) (4 * density));
            container.addView(keyView);
            FlowLayout flowLayout = new FlowLayout(getContext());
            List<TextView> views = new ArrayList<>();
            for (final ProductModel.AttributesEntity.AttributeMembersEntity member : attribute.getAttributeMembers()) {
                TextView memberView = new TextView(getContext());
                memberView.setText(member.getName());
                memberView.setTextSize(13);
                memberView.setGravity(Gravity.CENTER);
                memberView.setPadding((int) (12 * density), (int) (5 * density), (int) (12 * density), (int) (5 * density));
                final int attributeRow = row;
                memberView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMemberClick(attributeRow, member);
                    }
                });
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, (int) (4 * density), (int) (10 * density), (int) (4 * density));
                flowLayout.addView(memberView, params);
                views.add(memberView);
            }
            container.addView(flowLayout, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            memberViews.add(views);
        }
    }

    private void onMemberClick(int row, ProductModel.AttributesEntity.AttributeMembersEntity member) {
        if (checkedMembers[row] == member) {
            checkedMembers[row] = null;
        } else if (isAvailable(row, member)) {
            checkedMembers[row] = member;
        } else {
            Toast.makeText(getContext(), noStockMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        SpecBean.CombsBean comb = checkedComb();
        if (comb != null && count > comb.getStock()) {
            count = Math.max(comb.getStock(), 1);
        }
        refresh();
    }

    private void submit(boolean shoppingCart) {
        SpecBean.CombsBean comb = checkedComb();
        if (comb == null) {
            StringBuilder missing = new StringBuilder("请选择");
            for (int row = 0; row < attributes.size(); row++) {
                if (checkedMembers[row] == null) {
                    missing.append(" ").append(attributes.get(row).getName().trim());
                }
            }
            Toast.makeText(getContext(), missing.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<ProductModel.AttributesEntity.AttributeMembersEntity> checkValues = new ArrayList<>();
        for (ProductModel.AttributesEntity.AttributeMembersEntity member : checkedMembers) {
            checkValues.add(member);
        }
        dismiss();
        if (submitSpecCombListener != null) {
            if (shoppingCart) {
                submitSpecCombListener.onSubmitShoppingCart(comb, count, checkValues);
            } else {
                submitSpecCombListener.onSubmit(comb, count, checkValues);
            }
        }
    }

    /**
     * A value can be chosen when some combination with stock holds it together with the values
     * chosen in the other rows.
     */
    private boolean isAvailable(int row, ProductModel.AttributesEntity.AttributeMembersEntity member) {
        Set<Integer> ids = checkedIds(row);
        ids.add(member.getAttributeMemberId());
        return !combsInStock(ids).isEmpty();
    }

    /**
     * The combination with stock holding every chosen value, or null while a row has no value.
     */
    private SpecBean.CombsBean checkedComb() {
        for (ProductModel.AttributesEntity.AttributeMembersEntity member : checkedMembers) {
            if (member == null) {
                return null;
            }
        }
        List<SpecBean.CombsBean> combs = combsInStock(checkedIds(-1));
        return combs.isEmpty() ? null : combs.get(0);
    }

    /**
     * The chosen combination's stock, or while the choice is incomplete the stock of all
     * combinations that still fit it.
     */
    private int shownStock() {
        SpecBean.CombsBean comb = checkedComb();
        if (comb != null) {
            return comb.getStock();
        }
        int stock = 0;
        for (SpecBean.CombsBean fitting : combsInStock(checkedIds(-1))) {
            stock += fitting.getStock();
        }
        return stock;
    }

    /**
     * The combinations with stock that hold every one of the ids.
     */
    private List<SpecBean.CombsBean> combsInStock(Set<Integer> ids) {
        List<SpecBean.CombsBean> combs = new ArrayList<>();
        for (SpecBean.CombsBean comb : specBean.getCombs()) {
            if (comb.getStock() > 0 && combIds(comb).containsAll(ids)) {
                combs.add(comb);
            }
        }
        return combs;
    }

    private Set<Integer> checkedIds(int exceptRow) {
        Set<Integer> ids = new HashSet<>();
        for (int row = 0; row < checkedMembers.length; row++) {
            if (row != exceptRow && checkedMembers[row] != null) {
                ids.add(checkedMembers[row].getAttributeMemberId());
            }
        }
        return ids;
    }

    private static Set<Integer> combIds(SpecBean.CombsBean comb) {
        Set<Integer> ids = new HashSet<>();
        if (comb.getComb() != null) {
            for (String id : comb.getComb().split(",")) {
                if (id.trim().length() > 0) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return ids;
    }

    private void refresh() {
        if (ivImg == null) {
            return;
        }
        btnCancel.setText(cancleValueText);
        btnSubmit.setText(showValueText);
        btnCancel.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        btnSubmit.setVisibility(type == 1 ? View.GONE : View.VISIBLE);

        SpecBean.CombsBean comb = checkedComb();
        SpecBean.CombsBean priceComb = comb;
        if (priceComb == null) {
            Set<Integer> ids = checkedIds(-1);
            for (SpecBean.CombsBean fitting : specBean.getCombs()) {
                if (combIds(fitting).containsAll(ids) && (priceComb == null || priceComb.getStock() <= 0)) {
                    priceComb = fitting;
                }
            }
        }
        tvPrice.setText(priceComb == null ? "" : priceComb.getPrice());
        String salePrice = priceComb == null ? null : priceComb.getSalePrice();
        tvSalePrice.setText(salePrice);
        tvSalePrice.setVisibility(TextUtils.isEmpty(salePrice) ? View.GONE : View.VISIBLE);
        tvStock.setText("库存：" + shownStock());
        tvCount.setText(String.valueOf(count));

        StringBuilder selected = new StringBuilder();
        StringBuilder missing = new StringBuilder();
        for (int row = 0; row < attributes.size(); row++) {
            if (checkedMembers[row] != null) {
                selected.append(selected.length() == 0 ? "" : " ").append(checkedMembers[row].getName());
            } else {
                missing.append(" ").append(attributes.get(row).getName().trim());
            }
        }
        tvSelected.setText(missing.length() > 0 ? "请选择" + missing : "已选：" + selected);

        String img = comb != null && !TextUtils.isEmpty(comb.getSpecImg()) ? comb.getSpecImg() : goodImg;
        if (showGoodImgListener != null && img != null && !img.equals(shownImg)) {
            shownImg = img;
            showGoodImgListener.displayImg(ivImg, img);
        }

        float density = getResources().getDisplayMetrics().density;
        for (int row = 0; row < memberViews.size(); row++) {
            List<ProductModel.AttributesEntity.AttributeMembersEntity> members = attributes.get(row).getAttributeMembers();
            for (int i = 0; i < members.size(); i++) {
                TextView memberView = memberViews.get(row).get(i);
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(4 * density);
                if (checkedMembers[row] == members.get(i)) {
                    background.setColor(0xFFFFF0EF);
                    background.setStroke((int) density, 0xFFE02E24);
                    memberView.setTextColor(0xFFE02E24);
                } else if (isAvailable(row, members.get(i))) {
                    background.setColor(0xFFF2F2F2);
                    memberView.setTextColor(0xFF333333);
                } else {
                    background.setColor(0xFFF7F7F7);
                    memberView.setTextColor(0xFFCCCCCC);
                }
                memberView.setBackground(background);
            }
        }
    }
}
