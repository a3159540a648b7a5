package com.cn.pellezo.sports.util.http;

/**

 * Describe: 请求回调接口
 *
 */
public interface RequestCallbackListener {
    /**
     * 返回数据
     */
    public void doResult(String result, int requestCode);

    /**
     * 网络异常
     */
    public void onErr(String result);//网络请求异常
}
