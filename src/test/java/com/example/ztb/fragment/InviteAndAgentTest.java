/*
 * Opens the main screen as user 1 before each test and waits for the personal centre's invite-code
 * line. One test follows the invite screen to its share chooser, then decodes the QR image the
 * stub serves to check that it holds the code. The other fills in the agent application three
 * times: with no ID number, with an upload host that refuses connections, and with uploads that
 * work. It then checks the stored application and the centre's reload.
 */
package com.example.ztb.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.config.ConfigKeys;
import com.example.ztb.utils.file.SharedPreferenceUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite (MoneyActivity) and the agent application (LabourContractorActivity), from the personal centre. */
public class InviteAndAgentTest extends ServerTestCase {

    private MainActivity main;

    @Before
    public void openCentre() throws Exception {
        SharedPreferenceUtils.setUId("1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> "我的邀请码：100001".equals(text(main, R.id.tv_money2)));
    }

    @Test
    public void inviteShowsTheCodeAndSharesIt() throws Exception {
        click(main.findViewById(R.id.rlToVip));
        MoneyActivity money = Robolectric.buildActivity(MoneyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the loading dialog to close before reading the code and the image.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("我的邀请码：100001", money.app_code.getText().toString());
        waitUntil(() -> money.app_img.getDrawable() != null);
        click(money.findViewById(R.id.iv_toolbar_share));
        Intent chooser = shadowOf(money).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text carries the invite line and ends with the QR image's address on the
        // stub.
        assertTrue(text, text.contains("我的邀请码：100001") && text.endsWith(server.apiUrl() + "/qr_1.png"));
        // Fetches the image over HTTP with ImageIO and decodes it with ZXing's QR reader, to prove
        // it encodes the code 100001.
        BufferedImage qr = ImageIO.read(new URL(server.apiUrl() + "/qr_1.png"));
        int w = qr.getWidth(), h = qr.getHeight();
        // getRGB fills a packed-ARGB array with row stride w, the layout RGBLuminanceSource reads.
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, qr.getRGB(0, 0, w, h, null, 0, w));
        assertEquals("100001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void agentApplicationNeedsAnIdNumberThenSubmits() throws Exception {
        assertEquals("申请成为代理商", text(main, R.id.txtDating));
        click(main.findViewById(R.id.txtDating));
        Intent open = shadowOf(main).getNextStartedActivity();
        final LabourContractorActivity labour = Robolectric.buildActivity(LabourContractorActivity.class, open).setup().get();
        // A prefilled field shows that the form's data has arrived.
        waitUntil(() -> "华南电子厂一分厂".equals(labour.et_position.getText().toString()));
        click(labour.findViewById(R.id.tv_login_sure));
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        labour.et_num.setText("441900199001011234");
        // With the storage host on a closed port, the front photo's upload fails, so submission is
        // refused for the missing front image.
        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.STORAGE_HOST, closedUrl() + "/files/");
        pickPhoto(labour, labour.mIvCard, "front.png");
        click(labour.findViewById(R.id.tv_login_sure));
        assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

        SharedPreferenceUtils.setCustomAppProfile(ConfigKeys.STORAGE_HOST, server.storageUrl());
        pickPhoto(labour, labour.mIvCard, "front.png");
        pickPhoto(labour, labour.mIvCardBack, "back.png");
        click(labour.findViewById(R.id.tv_login_sure));
        waitUntil(labour::isFinishing);
        // Result 111 goes back to the main screen. The stored application holds user 1's company,
        // the ID number and the storage URLs of both photos.
        assertEquals(111, shadowOf(labour).getResultCode());
        JSONObject application = server.state().getJSONArray("agentApps").getJSONObject(0);
        assertEquals("1", application.getString("leaderCompany"));
        assertEquals("441900199001011234", application.getString("idCard"));
        assertTrue(application.getString("idCardPic").startsWith(server.storageUrl()));
        assertTrue(application.getString("idCardPicF").startsWith(server.storageUrl()));

        // Passing the result back by hand makes the centre reload until the auth view shows.
        shadowOf(main).receiveResult(open, 111, new Intent());
        waitUntil(() -> main.findViewById(R.id.auth).getVisibility() == View.VISIBLE);
    }

    /** Taps an ID card image, picks a photo from the album (request 13) and waits for its upload. */
    private void pickPhoto(LabourContractorActivity labour, View card, String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4x4 PNG in the cache directory is enough to go through the pick and the upload.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(card);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(labour).receiveResult(shadowOf(labour).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Waits for the upload's progress dialog to close, whether the upload worked or failed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
