package com.belrobex.renren.ui.file;

import com.belrobex.renren.bean.BaseRespBean;
import com.belrobex.renren.net.RetrofitFactory;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a file as multipart form data; the answer's data carries the stored file's URL.
 */
public class FileUploader {
    public static Observable<BaseRespBean> upload(File file, String filename, int type) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", filename,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return RetrofitFactory.getInstance().getApiService().upload(part, type);
    }
}
