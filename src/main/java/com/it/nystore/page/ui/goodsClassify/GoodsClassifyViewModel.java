/*
 * Holds one LiveData string, set to a fixed text when the ViewModel is built and exposed read-only
 * through getText.
 */
package com.it.nystore.page.ui.goodsClassify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GoodsClassifyViewModel extends ViewModel {

    private MutableLiveData<String> mText;
    public GoodsClassifyViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is dashboard fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
