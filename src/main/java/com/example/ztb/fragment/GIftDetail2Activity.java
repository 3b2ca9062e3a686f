/*
 * Shows one product's detail screen for the product id passed in the launching intent's "id"
 * extra. onBindView calls initBanner, which posts the stored user id and the product id to the
 * product-read endpoint. Its success callback fills the name, price and head image, chooses which
 * of two buttons to show from the product's flag, and sends message 0x10 to mHandler, which builds
 * the banner from bannerUrls. The WebView separately loads a page for the same id. The exchange
 * button opens the address form for result 200, and a return with that code runs initBanner again.
 */
package com.example.ztb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.banner.BannerCreator;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.info.address.AddressAddActivity;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GIftDetail2Activity extends ToolbarActivity implements OnItemClickListener {

    /**
     * Raw entries split from the product's titleImage; the list is replaced, not appended to, on
     * each reply that carries titleImage.
     */
    List<String> imagePaths;
    /**
     * Full banner image URLs, each an imagePaths entry behind the media host prefix; initBanner
     * recreates the list empty at the start of each call.
     */
    List<String> bannerUrls;
    /**
     * Read from the "id" extra in onBindView. It goes into the request body and the page URL, and
     * string concatenation turns a missing extra into the text "null" in the URL.
     */
    private String productId;
    private String shop_img;
    private String shop_price;
    private String shop_title;
    /**
     * The product's flag string: "0" shows tv_job_detail_pay and hides the exchange button, and
     * any other value does the reverse.
     */
    private String flag;

    /**
     * Opens the address form with this product's id. Request code 200 is the one onActivityResult
     * checks before reloading the product.
     */
    @OnClick(R.id.tv_sure_item_price2)
    void onClickExchange() {
        Intent intent = new Intent(this, AddressAddActivity.class);
        intent.putExtra("productId", productId);
        startActivityForResult(intent, 200);
    }

    /**
     * The network callback posts here (what = 0x10) to build the banner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x10) {
                // Reads bannerUrls when the message is handled, so the list must be filled before
                // the message is sent. The list is empty when the reply had no titleImage.
                BannerCreator.setDefault(mBanner, bannerUrls, GIftDetail2Activity.this);

            }
        }
    };

    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.shop_name)
    TextView shop_name;
    @BindView(R.id.jf_name)
    TextView jf_name;
    @BindView(R.id.banner_find)
    ConvenientBanner<String> mBanner;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_job_detail_pay)
    TextView tv_job_detail_pay;
    @BindView(R.id.tv_sure_item_price2)
    TextView tv_sure_item_price2;

    @Override
    public Object setLayout() {
        return R.layout.activity_find_gift_details;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("详情");
        // Must be read before initBanner, because the request body and the page URL both use it.
        productId = getIntent().getStringExtra("id");

        initBanner();
        web.setWebViewClient(new WebViewClient() {
            // Loads each followed link inside this WebView; returning true tells the WebView the
            // navigation is handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Scales the 0–100 page progress to the 0–10000 range that Activity.setProgress
                // takes, e.g. 45 becomes 4500.
                setProgress(progress * 100);
            }
        });

        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        web.loadUrl("http://products.example/shop/getAppProduct.action?id=" + productId);
    }

    @Override
    public void onItemClick(int position) {

    }


    private void initBanner() {
        // Both lists are recreated so that a reload after returning from the address form does not
        // add the same URLs to the banner a second time.
        imagePaths = new ArrayList<>();//轮播图地址集合
        bannerUrls = new ArrayList<>();//轮播图地址集合
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("productId", productId);
        // Serialized to a JSON object with userId and productId keys and sent as the raw POST
        // body.
        String s = JSON.toJSONString(map);
        RestClient.builder()
                .url("/readProduct.client")
                .raw(s)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject product = JSON.parseObject(response).getJSONObject("product");
                        String titleImage = product.getString("titleImage");
                        if (titleImage != null) {
                            // Spaces are removed before splitting on commas. For example, "a.jpg,
                            // b.jpg" gives the entries "a.jpg" and "b.jpg", and each becomes a
                            // banner URL below.
                            String[] split = titleImage.replace(" ", "").split(",");
                            imagePaths = Arrays.asList(split);
                            for (int i = 0; i < imagePaths.size(); i++) {
                                bannerUrls.add("http://media.example/" + imagePaths.get(i));
                            }
                        }
                        // Sent after the loop so the handler sees the complete list. It is sent
                        // even when titleImage was null, which gives an empty banner.
                        Message message = Message.obtain();
                        message.what = 0x10;
                        mHandler.sendMessage(message);
                        shop_title = product.getString("productName");
                        // The points unit text is appended to the price before display.
                        shop_price = product.getString("price") + "积分";
                        shop_img = product.getString("headPic");
                        flag = product.getString("flag");
                        shop_name.setText(shop_title);
                        jf_name.setText(shop_price);
                        // headPic is a path relative to the media host, like the banner entries.
                        loadImg("http://media.example/" + shop_img, iv_shop);
                        if (flag.equals("0")){
                            tv_job_detail_pay.setVisibility(View.VISIBLE);
                            tv_sure_item_price2.setVisibility(View.GONE);
                        }else{
                            tv_job_detail_pay.setVisibility(View.GONE);
                            tv_sure_item_price2.setVisibility(View.VISIBLE);

                        }

                    }
                }).build().post();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the product reloads whether or not the address form
        // finished with success.
        if (requestCode == 200) {
            initBanner();
        }
    }
}
