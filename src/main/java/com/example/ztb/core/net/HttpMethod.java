/*
 * Holds the request kinds as string constants, which carry only these labels and no behavior of
 * their own.
 */
package com.example.ztb.core.net;

/**
 * 请求方式
 */

public interface HttpMethod {

    String GET = "get";

    String POST = "post";

    //传递的是一个json格式的数据
    String POST_RAW = "postRaw";

    String PUT = "put";

    String PUT_RAW = "putRaw";

    String DELETE = "delete";

    String UPLOAD_FORM = "uploadForm";

    String DOWNLOAD = "download";  //下载
}
