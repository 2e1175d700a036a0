package com.eltator.moblie.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.eltator.moblie.AppRun;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.eltator.moblie.R;
import com.eltator.moblie.bean.UserBean;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/** A user's hands on the account screens: type, tap, read, and the sign-up and login they repeat. */
final class Screens {
    private Screens() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static long lastTap;

    /** Taps a view as a person does: the app drops a second tap within 500 ms (real time). */
    static void tap(Activity a, int id) {
        tap(a.findViewById(id), 510);
    }

    static void tap(View view, long spacing) {
        long wait = lastTap + spacing - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a photo as the user does: the picker opened from the image, then its result on Android Q+. */
    static File pick(Activity a, int imageId, int rgb) throws Exception {
        return pick(a, picker(a, imageId), rgb, true);
    }

    /** Taps the image and chooses the gallery in the photo dialog: the picker's start. */
    static ShadowActivity.IntentForResult picker(Activity a, int imageId) {
        tap(a, imageId);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_file), 810);  // the picker drops a start within 800 ms
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), startedName());
        return picker;
    }

    /**
     * The picker (PictureSelector, 1:1 crop then compress) hands back its result: a content path, the
     * cropped file as cut path and compress path, and on Android Q+ as Android Q path too.
     */
    static File pick(Activity a, ShadowActivity.IntentForResult picker, int rgb, boolean androidQ) throws Exception {
        File photo = new File(a.getCacheDir(), "crop_" + Integer.toHexString(rgb) + ".jpg");
        BufferedImage image = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 40; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, "jpg", photo);
        LocalMedia media = new LocalMedia();
        media.setPath("content://media/external/images/media/" + rgb);
        media.setMimeType("image/jpeg");
        media.setCutPath(photo.getPath());
        media.setCut(true);
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        media.setAndroidQToPath(androidQ ? photo.getPath() : null);
        shadowOf(a).callOnActivityResult(picker.requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return photo;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The activity started last (earlier ones are dropped), or null. */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {  // not a permission request
                last = i;
            }
        }
        return last;
    }

    static String startedName() {
        Intent next = started();
        return next == null ? null : next.getComponent().getClassName();
    }

    static UserBean user() {
        return (UserBean) SharedPreferenceUtil.getBean(RuntimeEnvironment.getApplication(), "USER_KEY");
    }

    /** The tab host showing its Mine tab. */
    static TabBarActivity mine() {
        TabBarActivity host = open(TabBarActivity.class, null);
        ((ViewGroup) host.findViewById(R.id.pager_bottom_tab)).getChildAt(3).performClick();
        AppRun.waitUntil(() -> host.findViewById(R.id.mine_login_statu_tv) != null);
        return host;
    }

    /** The login screen with the terms box ticked. */
    static LoginActivity login(Intent intent) {
        LoginActivity login = open(LoginActivity.class, intent);
        ((CheckBox) login.findViewById(R.id.checkbox_login)).setChecked(true);
        return login;
    }

    /** Asks for a code on the login screen and waits for the reply. */
    static String askCode(LoginActivity login, String mobile) {
        type(login, R.id.phone_tv, mobile);
        tap(login, R.id.send_sms_tv);
        AppRun.waitUntil(() -> text(login, R.id.send_sms_tv).equals("已发送"));
        return AppRun.backend().smsCode(mobile);
    }

    /** A new number signs up by code and password. */
    static void signUp(String mobile, String password) {
        LoginActivity login = login(null);
        type(login, R.id.sms_code_tv, askCode(login, mobile));
        type(login, R.id.psw_tv, password);
        tap(login, R.id.btn_login);
        AppRun.waitUntil(login::isFinishing);
        started();
    }

    /** Password login; the caller waits for the outcome. */
    static LoginActivity passwordLogin(String mobile, String password) {
        LoginActivity login = login(null);
        tap(login, R.id.login_status_tv);
        type(login, R.id.phone_tv, mobile);
        type(login, R.id.psw_tv, password);
        tap(login, R.id.btn_login);
        return login;
    }
}
