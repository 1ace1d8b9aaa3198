/*
 * Gson fills imgPath from the upload answer; there is no setter.
 */
package com.it.nystore.bean;

//上传的图片
public class UploadPicBean {

    private String imgPath;//图片的相对路径

    public String getImgPath() {
        return imgPath;
    }
}
