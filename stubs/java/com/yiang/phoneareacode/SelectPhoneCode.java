/*
 * Stand-in for com.yiang.phoneareacode (PhoneAreaCodeLibray, not served by any registry): opens
 * the area-code picker (AreaCodeActivity) for a result. The picker finishes with result code
 * AreaCodeActivity.RESULT_CODE (4368) and the chosen AreaCodeModel in the extra "AreaCodeModel".
 */
package com.yiang.phoneareacode;

import android.app.Activity;
import android.content.Intent;

public class SelectPhoneCode {

    private final Activity activity;
    private final Intent intent;

    private SelectPhoneCode(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, AreaCodeActivity.class);
    }

    public static SelectPhoneCode with(Activity activity) {
        return new SelectPhoneCode(activity);
    }

    public SelectPhoneCode setTitle(String title) {
        intent.putExtra(AreaCodeActivity.EXTRA_TITLE, title);
        return this;
    }

    public SelectPhoneCode setStickHeaderColor(String color) {
        intent.putExtra(AreaCodeActivity.EXTRA_STICK_HEADER_COLOR, color);
        return this;
    }

    public SelectPhoneCode setTitleBgColor(String color) {
        intent.putExtra(AreaCodeActivity.EXTRA_TITLE_BG_COLOR, color);
        return this;
    }

    public SelectPhoneCode setTitleTextColor(String color) {
        intent.putExtra(AreaCodeActivity.EXTRA_TITLE_TEXT_COLOR, color);
        return this;
    }

    public void select() {
        activity.startActivityForResult(intent, AreaCodeActivity.REQUEST_CODE);
    }
}
