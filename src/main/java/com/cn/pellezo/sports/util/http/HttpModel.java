/*
 * Builds a parameter map for each server call and passes it to one shared TaskUtil, which is made
 * from the listener given at construction. The endpoint is always BASE_URL plus a path constant.
 * Each method's requestCode goes unchanged to doRequest, matching the requestCode parameter of the
 * listener's doResult. Several methods read the user object statically imported from Constants, so
 * that shared state must be set before any method that reads it without a null check.
 */
package com.cn.pellezo.sports.util.http;

import static com.cn.pellezo.sports.util.Constants.*;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**

 * Describe: 请求事件集合
 *
 */
public class HttpModel {
    /**
     * Single request helper used by every method, so all requests from one HttpModel report to the
     * same listener.
     */
    private TaskUtil mUtils;

    public HttpModel(RequestCallbackListener mListener) {
        mUtils = new TaskUtil(mListener);
    }

    /**
     * 获取短信验证码
     */
    public void getSMS(String phone, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userPhone", phone);
        mUtils.doRequest(BASE_URL + SMS, params, null, requestCode);
    }

    /**
     * 注册
     */
    public void register(String phone, String smsCode, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userPhone", phone);
        params.put("smsCode", smsCode);
        mUtils.doRequest(BASE_URL + REGISTER, params, null, requestCode);
    }

    /**
     * Uploads one image. A null path still sends the request, with a null file map and only
     * imgsType set. Otherwise the file is put under the key files, which matches the imgsType
     * value.
     */
    public void imgFile(String imgFile, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("imgsType", "files");
        Map<String, File> imgs = null;
        if (imgFile != null) {
            File file = new File(imgFile);
            imgs = new HashMap<String, File>();
            imgs.put("files", file);
        }
        mUtils.doRequest(BASE_URL + IMGFILE, params, imgs, requestCode);
    }

    /**
     * 编辑用户资料
     */
    public void userInformation(String username, String headerUrl, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", username);
        // Unlike the paging methods, user is read here without a null check, so it must be set
        // first. The phone, verification, push and id fields are copied from it, so only the name
        // and header URL come from the caller.
        params.put("userPhone", user.getUserPhone());
        params.put("headerUrl", headerUrl);
        params.put("isVerified", user.getIsVerified());
        params.put("isPush", user.getIsPush());
        params.put("id", user.getId());
        mUtils.doRequest(BASE_URL + USERINFORMATION, params, null, requestCode);
    }

    /**
     * 记录用户日志
     */
    public void record(String content, String qq, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("replyContent", qq);
        params.put("userId", user.getId());
        mUtils.doRequest(BASE_URL + RECORD, params, null, requestCode);
    }

    /**
     * 根据上级目录类型获取下级目录
     */
    public void typeList(int code, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(code));
        mUtils.doRequest(BASE_URL + TYPELIST, params, null, requestCode);
    }

    /**
     * 分页查询所有信息
     */
    public void listByTypeId(String currentPage,
                             String pageSize, String typeId, String type, int requestCode) {
        Map<String, String> params = new HashMap<>();
        // When user is null, an empty userId is sent rather than leaving the key out.
        if (user == null) {
            params.put("userId", "");
        } else {
            params.put("userId", user.getId());
        }
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("informationTypeId", typeId);
        params.put("type", type);
        mUtils.doRequest(BASE_URL + LISTBYTYPEID, params, null, requestCode);
    }

    /**
     * 分页查询所有信息根据信息标题搜索
     */
    public void searchListByTypeId(String searchData, String currentPage,
                                   String pageSize, String typeId, String type, int requestCode) {
        Map<String, String> params = new HashMap<>();
        if (user == null) {
            params.put("userId", "");
        } else {
            params.put("userId", user.getId());
        }
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        params.put("informationTypeId", typeId);
        params.put("type", type);
        params.put("searchName", searchData);
        // Posts to the same LISTBYTYPEID endpoint as listByTypeId; the added searchName key is the
        // only difference.
        mUtils.doRequest(BASE_URL + LISTBYTYPEID, params, null, requestCode);
    }

    /**
     * 获取天气
     */
    public void weather(String cityName, int requestCode) {
        Map<String, String> params = new HashMap<>();
        params.put("cityName", cityName);
        mUtils.doRequest(BASE_URL + WEATHER, params, null, requestCode);
    }

    /**
     * 喜欢 / 取消喜欢
     */
    public void like(String isLikeType, String id, int requestCode) {
        Map<String, String> params = new HashMap<>();
        // user must be non-null here, because its id is read before the like type is checked.
        params.put("userId", user.getId());
        params.put("informationId", id);
        // A null isLikeType throws NullPointerException from the String switch. Any value other
        // than "1" or "0" falls through both cases, and no request is sent.
        switch (isLikeType) {
            case "1":
                mUtils.doRequest(BASE_URL + LIKE, params, null, requestCode);
                break;
            case "0":
                mUtils.doRequest(BASE_URL + NOLIKE, params, null, requestCode);
                break;
        }
    }

    /**
     * 获取Banner
     */
    public void getBanner(String type, String typeId, int requestCode) {
        Map<String, String> params = new HashMap<>();
        // Same anonymous handling as the paging methods: an empty userId when user is null.
        if (user == null) {
            params.put("userId", "");
        } else {
            params.put("userId", user.getId());
        }
        params.put("informationTypeId", typeId);
        params.put("type", type);
        mUtils.doRequest(BASE_URL + BANNER, params, null, requestCode);
    }

    /**
     * 获取用户喜欢的资讯列表
     */
    public void getLikeList(String currentPage, String pageSize, int requestCode) {
        Map<String, String> params = new HashMap<>();
        // user must be set here too. The page values are passed on as the given strings without
        // checks.
        params.put("userId", user.getId());
        params.put("currentPage", currentPage);
        params.put("pageSize", pageSize);
        mUtils.doRequest(BASE_URL + LIKELIST, params, null, requestCode);
    }
}
