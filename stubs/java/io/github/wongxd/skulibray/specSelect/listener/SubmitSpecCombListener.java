/*
 * Stand-in for the spec-select dialog library io.github.wongxd.skulibray (not served by any
 * registry): told which combination, how many and which values were chosen. onSubmitShoppingCart
 * answers the dialog's first button (setCancleValueText), onSubmit its second (setShowValueText).
 */
package io.github.wongxd.skulibray.specSelect.listener;

import io.github.wongxd.skulibray.specSelect.bean.SpecBean;
import io.github.wongxd.skulibray.specSelect.sku.ProductModel;

import java.util.List;

public interface SubmitSpecCombListener {

    void onSubmit(SpecBean.CombsBean combsBean, int count, List<ProductModel.AttributesEntity.AttributeMembersEntity> checkValues);

    void onSubmitShoppingCart(SpecBean.CombsBean combsBean, int count, List<ProductModel.AttributesEntity.AttributeMembersEntity> checkValues);
}
