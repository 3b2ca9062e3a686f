package com.example.ztb.config.key;

/**
 * Values are the field names sent with dating profile data.
 */
public interface ParameterDatingKeys {
    String STAR_SIGN = "starsign";//星座
    String HOMETOWN = "hometown";//家乡
    String JOB_AREA = "jobarea";//工作城市
    String COMPANY = "companyname";//公司名称
    String INDUSTRY = "industry";//所在行业
    String MUSIC = "music";//喜欢的音乐
    /**
     * The value is spelled "lable" as it stands; changing it changes the field name.
     */
    String LABEL = "lable";//标签
    String ADDRESS = "constantaddress";//常出现的地点
    String FILM = "film";//喜欢的电影
    String FOOD = "food";//喜欢的美食
    String SPORTS = "sports";//喜欢的运动
    String BOOKS = "books";//喜欢的书籍
    String TRAVEL = "travel";//旅游的地方
    String QUESTION = "question";//你出的问题
    String ANSWER = "answer";//正确答案
    String AUTOGRAPH = "autograph";//个性签名
}
