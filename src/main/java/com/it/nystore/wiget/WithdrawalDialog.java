/*
 * Minimal dialog that shows the withdrawal layout in the shared custom dialog style and closes
 * when the user taps outside it.
 */
package com.it.nystore.wiget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.it.nystore.R;

public class WithdrawalDialog extends Dialog {


    public WithdrawalDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_dialog_layout);
        this.setCanceledOnTouchOutside(true);
    }
}
