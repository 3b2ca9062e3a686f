/*
 * Tests for the edit-profile screen, which opens with the current head image and name as intent
 * extras. The tests cover saving a new nickname, refusing an empty one, and uploading a picked
 * photo as the new head picture. The signed-in user is user 1, whose server record is the first
 * entry in the users array. Every check on the saved profile reads that record after the screen
 * finishes.
 */
package com.example.ztb.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.ztb.MainActivity;
import com.example.ztb.R;
import com.example.ztb.ServerTestCase;
import com.example.ztb.utils.file.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile (MineInformationActivity) from the personal centre. */
public class MineInformationActivityTest extends ServerTestCase {

    @Before
    public void signIn() {
        // The profile screens send the user id from preferences, so it must point at the first
        // user record read by user().
        SharedPreferenceUtils.setUId("1");
    }

    @Test
    public void newNicknameSavesAndCentreShowsIt() throws Exception {
        final String head = server.storageUrl() + "p1.png";
        synchronized (server) {
            // The head picture is set to a file URL on the test server under its lock. The test
            // can then show that saving only a new name leaves that URL unchanged.
            user().put("headPic", head);
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView name = main.findViewById(R.id.txtName);
        // txtName is found directly on the main activity's view tree, and the profile loads
        // asynchronously, so the test waits for the name.
        waitUntil(() -> "张三".equals(name.getText().toString()));
        main.findViewById(R.id.imgHead).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        final MineInformationActivity info = Robolectric.buildActivity(MineInformationActivity.class, open).setup().get();
        assertEquals("张三", info.mEtName.getText().toString());
        info.mEtName.setText("张小三");
        info.findViewById(R.id.tv_sure).performClick();
        waitUntil(info::isFinishing);
        // A successful save finishes the screen with result code 12. Passing that code back to the
        // main activity makes it reload and show the new name.
        assertEquals(12, shadowOf(info).getResultCode());
        assertEquals("张小三", user().getString("name"));
        assertEquals(head, user().getString("headPic"));
        shadowOf(main).receiveResult(open, 12, new Intent());
        waitUntil(() -> "张小三".equals(name.getText().toString()));
    }

    @Test
    public void emptyNicknameShowsTheHint() {
        MineInformationActivity info = open();
        info.mEtName.setText("");
        info.findViewById(R.id.tv_sure).performClick();
        // Idling the main looper lets any posted work run before the test checks that only the
        // hint toast appeared and the screen stayed open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info.getString(R.string.edit_mine_nickname), ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        assertEquals("张三", user().getString("name"));
    }

    @Test
    public void pickedPhotoIsUploadedAndSavedAsHeadPic() throws Exception {
        // A 4 by 4 PNG in the app's cache directory serves as the picked photo. The test compares
        // its bytes with what the server stored.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final MineInformationActivity info = open();
        // Granting these permissions up front keeps the photo picker from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.head_img.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The dialog's second item starts an activity for a result. Answering it with RESULT_OK
        // and the file URI plays the part of the picked photo.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.tv_sure).performClick();
        waitUntil(info::isFinishing);
        String headPic = user().getString("headPic");
        assertTrue(headPic, headPic.startsWith(server.storageUrl()));
        // The saved headPic must be a storage URL on the test server, and the file behind it must
        // hold the same bytes as the picked photo.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.file(headPic.substring(server.storageUrl().length())));
    }

    private MineInformationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineInformationActivity.class)
                .putExtra("U_img", "").putExtra("name", "张三");
        return Robolectric.buildActivity(MineInformationActivity.class, intent).setup().get();
    }

    private JSONObject user() {
        return server.state().getJSONArray("users").getJSONObject(0);
    }
}
