/*
 * Callback interface that hands its implementer a position and a SelectPhone list.
 */
package com.it.nystore.lister;

import com.it.nystore.wiget.dialog.SelectPhone;

import java.util.List;

public interface RemoveUserinfoListner {
    void removeuserinfosuccess(int postion, List<SelectPhone> mSelectPhones);
}
