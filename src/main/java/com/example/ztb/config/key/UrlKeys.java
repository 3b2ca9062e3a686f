/*
 * Holds server base addresses and relative request paths for login, registration, profile,
 * friends, commission, market, recruitment, withdrawal and product calls. Each path starts with a
 * slash and ends in .client, so it is appended to a base that has no trailing slash.
 */
package com.example.ztb.config.key;

public interface UrlKeys {
    /**
     * Points at the same host as BASE_URL but ends in a slash; appending a path that starts with a
     * slash to it gives a double slash.
     */
    String BASE_URL2 = "https://www.service.example/";
    String BASE_NAME = "http://name.example";
    /**
     * Has no trailing slash, so BASE_URL + LOGIN yields exactly one slash between the host and
     * login.client.
     */
    String BASE_URL = "https://www.service.example";
    /**
     * Ends in a slash, so anything appended to it must not begin with one.
     */
    String BASE_QINIU_URL = "http://cdn.storage.example/";
    //===============================登录=====================================//
    String LOGIN = "/login.client";//登录
    String WXLOGIN = "/wxLogin.client";//微信登录
    String PERSON_REGISTER = "/registerMember.client";//注册用户
    String COMPANY_REGISTER = "/registerCompany.client";//注册企业
    String PHONE_LOGIN = "/checkMobile.client";//手机注册
    String RESET_PASSWORD = "/resetPassword.client";//重置密码
    String SAVEBGT = "/saveBGT.client";//保存背景图

    //=======================第一次注册保存===========================//
    String PHONE_CODE = "/xcxsendMsg.client";//验证码
    String BDPHONE = "/userBd.client";//手机号码绑定

    //======================个人中心=========================//
    String SAVECOMPANY = "/saveCompany.client";//保存企业页面信息
    String ERWEIMA = "/erweima.client";//生成二维码
    String MYYJ = "/myYj.client";//我的佣金接口


    //==================朋友模块================//
    String FRIENDLIST = "/friendList.client";//朋友列表
    String FRIENDRLIST = "/recommendFriend.client";//朋友推荐
    String SAVEFRIENDRLIST = "/saveTuijian.client";  // 推荐朋友
    String YJLIST= "/yjList.client";
    //==================保存模块====================//
    String SAVERESUME = "/saveResume.client";//保存用户简历接口
    String READPRODUCT = "/readProduct.client";
    //======================佣金数据===================//
    String JFLIST = "/jfList.client";//积分商城
    String KFLIST = "/kfList.client";//可用余额商城
    String TCLIST = "/tclist.client";//天城商圈

    //=================市场模块接口===================//
    String INVITATIONLIST = "/invitationList.client"; //约见列表
    String SRLIST = "/srList.client";//  私人收入列表
    String SENDLIST = "/sendList.client";   //投递列表
    String FINDUSER = "/findUser.client";   //搜索人才

    //=================招聘模块接口======================//
    String FINDJOB = "/findJob.client"; //发现
    String JOINLIST = "/jonList.client"; //在职列表
    String WAGELIST = "/wagesList.client"; // 发工资记录
    /**
     * Saves a withdrawal request; TXLIST below lists the saved records.
     */
    String SAVETX = "/saveTiXian.client";//提现申请表保存
    String SENDRESUME = "/sendResume.client"; // 投递简历
    String LEAVELIST = "/quitList.client"; // 离职记录
    String SAVEQUIT = "/saveQuit.client";//离职申请表保存
    String SAVEFRIEND = "/saveFriend.client";
    //======================招聘详情数据========================//
    String ORDERLIST = "/orderList.client";//进行中的订单
    String ORDERENDLIST = "/orderEndList.client";//结束订单
    String UPDATEUSER = "/updateUser.client";//修改用户信息
    //===========商品================//
    String TXLIST = "/tixianList.client";//提现列表
    String PRODUCTLIST = "/productList.client";//商品列表
    String SAVEPRODUCT = "/saveProduct.client";//保存投递商品
    String SAVEWAGES = "/saveWages.client";//发工资

    //注册保存数据
    String ADDQD="/addQD.client";//注册签到

}
