/*
 * Uploads a local file to Qiniu storage with a fixed upload token and passes the SDK's completion
 * data back through a callback. The zone, upload manager and key date format are built once in the
 * constructor, and each upload call names its object after the user name and the current time.
 */
package com.example.hqonlineretailers.permission;

import com.example.hqonlineretailers.Constants;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class QiniuUploader {

    private String token;
    private Configuration uploadConfig;
    private UploadManager uploadManager;
    private SimpleDateFormat dateFormat;

    public QiniuUploader(String token) {
        this.token = token;
        uploadConfig = new Configuration.Builder().zone(new FixedZone(new String[]{System.getProperty("qiniu.upload.url", "http://127.0.0.1:8080/").replaceFirst("^http://", "")})).build();
        uploadManager = new UploadManager(uploadConfig);
        // The pattern includes milliseconds, so a key looks like the user name followed by
        // -yyyy:MM:dd-HH:mm:ss.SSS; two uploads in the same millisecond would get the same key.
        dateFormat = new SimpleDateFormat("-yyyy:MM:dd-HH:mm:ss.SSS");
    }

    public void upload(String filePath, final UploadCallback callback) {
        //以用户名加当前时间(到毫秒)作为上传的key, 同一秒内先后上传的图片也不同名
        uploadManager.put(filePath, Constants.USER_NAME + dateFormat.format(new Date()), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The key, response info and JSON body are passed on unchanged, so the callback
                // has to judge success from info.
                callback.onUploadComplete(key,info,response);
            }
        }, null);
    }

    public interface UploadCallback{
        void onUploadComplete(String key, ResponseInfo info, JSONObject response);
    }
}
