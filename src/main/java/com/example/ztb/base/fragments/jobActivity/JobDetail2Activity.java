/*
 * onBindView reads the job id from the intent and posts it to /findJob.client. The reply fills the
 * name, company, price, date, remark and picture views and keeps the company id. The send button
 * posts the stored user id with the job id to /sendResume.client and toasts the reply's msg. The
 * recommend button opens RecommendActivity with the job and company ids.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity;
import com.example.ztb.core.net.RestClient;
import com.example.ztb.core.net.callback.ISuccess;
import com.example.ztb.utils.StatusBarUtil;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.example.ztb.utils.manager.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 职位详情：投递简历 / 推荐他人
 */
public class JobDetail2Activity extends ToolbarActivity implements View.OnClickListener {
    private String id;
    /**
     * Set only when the detail reply arrives, so it is still null if recommend is tapped before
     * then.
     */
    private String companyId;

    @Override
    public Object setLayout() {
        return R.layout.activity_job_detail2;
    }

    @Override
    public void onBindView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusTextColor(true, this);
        setTitle("职位详情");
        // Read before loadData, which sends it as the id in the request body.
        id = getIntent().getStringExtra("id");
        findViewById(R.id.tv_job_detail_send).setOnClickListener(this);
        findViewById(R.id.tv_job_detail_recommend).setOnClickListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_job_detail_send:
                sendResume();
                break;
            case R.id.tv_job_detail_recommend:
                Intent intent = new Intent(this, RecommendActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("companyId", companyId);
                startActivity(intent);
                break;
        }
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // The activity passed to loader is the context RestClient shows its loading dialog on.
        // RestClient posts success to the main thread, so the views can be set directly in
        // onSuccess.
        RestClient.builder()
                .url("/findJob.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The fields sit under the reply's "job" object. The price gets a
                        // per-month suffix, so "3000" shows as "3000/月".
                        JSONObject job = JSON.parseObject(response).getJSONObject("job");
                        companyId = job.getString("companyId");
                        ((TextView) findViewById(R.id.tv_job_detail_name)).setText(job.getString("name"));
                        ((TextView) findViewById(R.id.tv_job_detail_company)).setText(job.getString("companyName"));
                        ((TextView) findViewById(R.id.tv_job_detail_price)).setText(job.getString("price") + "/月");
                        ((TextView) findViewById(R.id.tv_job_detail_date)).setText(job.getString("addDate"));
                        ((TextView) findViewById(R.id.tv_job_detail_remark)).setText(job.getString("jobRemark"));
                        // The picture is loaded from the server path held in vedioPhoto, with
                        // no_img shown until it loads.
                        loadImg("http://www.server.example/" + job.getString("vedioPhoto"), findViewById(R.id.iv_job_detail), R.mipmap.no_img);
                    }
                })
                .build()
                .post();
    }

    private void sendResume() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from preferences; the body is a JSON object holding userId and jobId.
        map.put("userId", SharedPreferenceUtils.getUserId());
        map.put("jobId", id);
        RestClient.builder()
                .url("/sendResume.client")
                .raw(JSON.toJSONString(map))
                .loader(this)
                .toast()
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        ToastUtils.showText(JobDetail2Activity.this, JSON.parseObject(response).getString("msg"));
                    }
                })
                .build()
                .post();
    }
}
