/*
 * Drives the identity, user-info and account-security screens under Robolectric, checking views,
 * toasts, started intents and the user saved in shared preferences after each step. Every test
 * first signs up its own number through Screens, then walks the screens a user would reach.
 * Screens.started() empties the queue of started activities and returns the last one, so a test
 * reads it right after the tap that should launch the next screen, and open builds that screen
 * from the intent. setUp grants camera and storage permissions for every test so that tapping an
 * image can open the photo chooser.
 */
package com.eltator.moblie.ui;

import static com.eltator.moblie.ui.Screens.open;
import static com.eltator.moblie.ui.Screens.pick;
import static com.eltator.moblie.ui.Screens.started;
import static com.eltator.moblie.ui.Screens.startedName;
import static com.eltator.moblie.ui.Screens.tap;
import static com.eltator.moblie.ui.Screens.text;
import static com.eltator.moblie.ui.Screens.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.request.Request;
import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.ui.activity.AuthenticationActivity;
import com.eltator.moblie.ui.activity.AuthenticationActivity2;
import com.eltator.moblie.ui.activity.CarDetailsActivity;
import com.eltator.moblie.ui.activity.ForgetPswActivity;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.activity.PreviewOrderActivity;
import com.eltator.moblie.ui.activity.SecurityActivity;
import com.eltator.moblie.ui.activity.SettingActivity;
import com.eltator.moblie.ui.activity.UserInfoActivity;
import com.eltator.moblie.ui.activity.VerificationNewPhoneActivity;
import com.eltator.moblie.ui.activity.VerificationPhoneActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.view.RxDialogChooseImage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Identity verification, user info and account security (#11). */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    /**
     * Glide keeps the request of a target view under this tag, so reading it before and after
     * saving shows whether Mine started a new avatar load.
     */
    private static final int GLIDE_LOAD = com.bumptech.glide.R.id.glide_custom_view_target_tag;

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        // One test denies the camera again after this to check that the chooser is then held back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void idCardAndDrivingLicenceVerifyTheUser() throws Exception {
        // Each test signs up its own number, so no test depends on an account another test made or
        // changed.
        Screens.signUp("13800006666", "pw6666");
        TabBarActivity host = Screens.mine();
        // For a user who is not yet verified, the user row on Mine starts the ID card screen,
        // which started() hands to open.
        tap(host, R.id.layout_user);
        AuthenticationActivity id = open(AuthenticationActivity.class, started());
        AuthenticationActivity2 licence = bothCards(id);
        String name = text(id, R.id.authentication_name_tv);
        // The recognised card number is 17 digits followed by a digit or X.
        assertTrue(text(id, R.id.authentication_card_tv).matches("\\d{17}[\\dX]"));
        // The licence screen carries the card number that the first screen recognised, so the two
        // screens share one verification.
        assertEquals(text(id, R.id.authentication_card_tv), text(licence, R.id.authentication2_id_tv));
        tap(licence, R.id.authentication2_complement_btn);
        // The screen closes only after the backend replies, so the test polls isFinishing instead
        // of asserting at once.
        AppRun.waitUntil(licence::isFinishing);

        assertNull(started());  // back to Mine
        // The saved user holds the value 2 once both cards are accepted, and takes its name from
        // the ID card recognition.
        assertEquals(2, user().getIsNameAuth());
        assertEquals(name, user().getName());
        // The Mine tab updates its verification label without being opened again.
        assertEquals("已实名", text(host, R.id.mine_shiming_tv));
        // Once the user is verified, a second tap on the user row only shows a toast and starts no
        // screen.
        tap(host, R.id.layout_user);
        assertEquals("您已认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verifyingWhileBookingGoesOnToTheOrderPreview() throws Exception {
        Screens.signUp("13800004545", "pw4545");
        Intent car = new Intent(RuntimeEnvironment.getApplication(), CarDetailsActivity.class).putExtra("id", 2);
        // Booking from a car's details page starts the ID card screen for a user who is not
        // verified.
        tap(open(CarDetailsActivity.class, car), R.id.camp_details_btn);
        AuthenticationActivity2 licence = bothCards(open(AuthenticationActivity.class, started()));
        tap(licence, R.id.authentication2_complement_btn);
        AppRun.waitUntil(licence::isFinishing);
        // Because verification began from a booking, finishing it starts the order preview instead
        // of going back.
        assertEquals(PreviewOrderActivity.class.getName(), startedName());
    }

    /** Both sides of the ID card, next, then both sides of the driving licence, recognised. */
    private static AuthenticationActivity2 bothCards(AuthenticationActivity id) throws Exception {
        // Each side uses its own colour, so the two JPEG files that are uploaded differ.
        pick(id, R.id.identity_front_iv, 0xCC3333);
        pick(id, R.id.identity_back_iv, 0x3333CC);
        // The name field filling in marks the reply of the ID card recognition.
        AppRun.waitUntil(() -> text(id, R.id.authentication_name_tv).length() > 0);
        tap(id, R.id.authentication_next_tv);
        // Next starts the licence screen only once the card is recognised; a test below shows it
        // refused before that.
        AuthenticationActivity2 licence = open(AuthenticationActivity2.class, started());
        pick(licence, R.id.driving_front_iv, 0x33CC33);
        pick(licence, R.id.driving_back_iv, 0xCCCC33);
        // The licence type reaching C1 marks that both licence sides have been recognised.
        AppRun.waitUntil(() -> text(licence, R.id.authentication2_type_tv).equals("C1"));
        return licence;
    }

    @Test
    public void cardIsRecognisedOnlyFromBothUploadedSides() throws Exception {
        Screens.signUp("13800005656", "pw5656");
        AuthenticationActivity id = open(AuthenticationActivity.class, null);
        // Both pickers are opened first, so their results can be delivered back to back.
        ShadowActivity.IntentForResult front = Screens.picker(id, R.id.identity_front_iv);
        ShadowActivity.IntentForResult back = Screens.picker(id, R.id.identity_back_iv);
        // Clears the toasts left by sign-up, so the null check below sees only toasts from
        // recognition.
        ShadowToast.reset();
        Screens.pick(id, front, 0xCC3333, true);
        Screens.pick(id, back, 0x3333CC, true);  // while the front is still uploading
        AppRun.waitUntil(() -> text(id, R.id.authentication_name_tv).length() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());  // no recognition of a phone path
    }

    @Test
    public void nextWaitsForTheCardAndPhotosNeedPermission() {
        Screens.signUp("13800007777", "pw7777");
        AuthenticationActivity id = open(AuthenticationActivity.class, null);
        // Without a recognised card, Next only shows a toast and starts nothing.
        tap(id, R.id.authentication_next_tv);
        assertEquals("请先认证身份证", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        // Denying the camera that setUp granted means tapping the front image must not open the
        // chooser dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        tap(id, R.id.identity_front_iv);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RxDialogChooseImage);
    }

    @Test
    public void avatarAndNicknameChange() throws Exception {
        Screens.signUp("13800008888", "pw8888");
        TabBarActivity host = Screens.mine();
        tap(host, R.id.mine_head_iv);
        UserInfoActivity info = open(UserInfoActivity.class, started());
        // The default nickname, built from the number's last four digits, arrives only with the
        // user info reply.
        AppRun.waitUntil(() -> text(info, R.id.info_nikename_tv).equals("用户8888"));
        // The account line masks the middle four digits: three shown, four stars, then four shown.
        assertEquals("138****8888", text(info, R.id.info_name_tv));

        // The top-right button switches the screen into edit mode, and its label becomes the done
        // label.
        tap(info, R.id.lin_right);
        assertEquals("完成", text(info, R.id.text_right));
        // In edit mode the avatar tap opens the chooser; pick returns the JPEG it wrote as the
        // picker's result.
        File photo = pick(info, R.id.user_info_head_img_iv, 0x2288EE);
        // Waits until the latest dialog has closed after the photo result has been handled.
        AppRun.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Screens.type(info, R.id.info_nikename_et, "房车新手");
        View mineAvatar = host.findViewById(R.id.mine_head_iv);
        // Mine's current avatar request, kept so it can be compared with the request after saving.
        Object shown = mineAvatar.getTag(GLIDE_LOAD);
        tap(info, R.id.lin_right);
        // The saved user in preferences changes only after the backend replies to the save.
        AppRun.waitUntil(() -> "房车新手".equals(user().getNickName()));

        assertEquals("房车新手", text(info, R.id.info_nikename_tv));
        // The saved avatar URL serves exactly the bytes of the picked file, so the file is
        // uploaded unchanged.
        try (InputStream served = new URL(user().getHeadImgUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), served.readAllBytes());
        }
        Request load = (Request) mineAvatar.getTag(GLIDE_LOAD);  // Mine loads the saved user's new avatar
        // A different request object shows that Mine began a new load, and isComplete confirms
        // that it finished.
        assertNotSame(shown, load);
        AppRun.waitUntil(load::isComplete);
    }

    @Test
    public void avatarCroppedBelowAndroidQIsSavedWhenDoneComesBeforeItsUpload() throws Exception {
        Screens.signUp("13800005757", "pw5757");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        AppRun.waitUntil(() -> text(info, R.id.info_nikename_et).equals("用户5757"));
        tap(info, R.id.lin_right);
        // Passing androidQ as false leaves the Android Q path null, so the app has to use the cut
        // or compress path.
        Screens.pick(info, Screens.picker(info, R.id.user_info_head_img_iv), 0x22EE88, false);
        // Done is tapped right after the pick, before the upload has answered, yet the saved user
        // must still get the uploaded URL.
        tap(info, R.id.lin_right);
        AppRun.waitUntil(() -> user().getHeadImgUrl().contains("/upload/"));
    }

    @Test
    public void avatarWaitsForEditModeAndAnEmptyNicknameIsKept() {
        Screens.signUp("13800009999", "pw9999");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        AppRun.waitUntil(() -> text(info, R.id.info_nikename_et).equals("用户9999"));
        // Outside edit mode, tapping the avatar shows a hint toast and opens no chooser.
        tap(info, R.id.user_info_head_img_iv);
        assertEquals("请先点击点击右上角修改", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RxDialogChooseImage);

        tap(info, R.id.lin_right);
        // An emptied nickname is saved as a success, but the old nickname comes back in the field
        // and stays on the saved user.
        Screens.type(info, R.id.info_nikename_et, "");
        tap(info, R.id.lin_right);
        AppRun.waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitUntil(() -> text(info, R.id.info_nikename_et).equals("用户9999"));
        assertEquals("用户9999", user().getNickName());
    }

    @Test
    public void phoneNumberChangesAfterBothCodes() {
        Screens.signUp("13700001111", "pw1111");
        SecurityActivity security = security();
        // Security shows the whole number, without masking.
        assertEquals("13700001111", text(security, R.id.security_phone_tv));
        tap(security, R.id.security_phone_layout);
        VerificationPhoneActivity old = open(VerificationPhoneActivity.class, started());
        assertEquals("13700001111", text(old, R.id.verfication_phone_tv));
        tap(old, R.id.verification_send_sms_tv);
        // The send label turns to sent once the backend has issued a code; smsCode reads that code
        // for the number.
        AppRun.waitUntil(() -> text(old, R.id.verification_send_sms_tv).equals("已发送"));
        Screens.type(old, R.id.verification_sms_code_tv, AppRun.backend().smsCode("13700001111"));
        tap(old, R.id.verification_next_btn);
        // Only the correct code for the old number starts the new-number screen.
        AppRun.waitUntil(() -> VerificationNewPhoneActivity.class.getName().equals(startedName()));

        VerificationNewPhoneActivity fresh = open(VerificationNewPhoneActivity.class, null);
        Screens.type(fresh, R.id.verfication_new_phone_tv, "13700002222");
        tap(fresh, R.id.verification_new_send_sms_tv);
        AppRun.waitUntil(() -> text(fresh, R.id.verification_new_send_sms_tv).matches("\\d+S"));  // the countdown
        Screens.type(fresh, R.id.verification_new_sms_code_tv, AppRun.backend().smsCode("13700002222"));
        tap(fresh, R.id.verification_new_next_btn);
        // A successful change finishes the screen, shows a toast and starts login, so the user
        // signs in again with the new number.
        AppRun.waitUntil(fresh::isFinishing);
        assertEquals("更换手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), startedName());

        // The password set at sign-up still works with the new number.
        LoginActivity login = Screens.passwordLogin("13700002222", "pw1111");
        AppRun.waitUntil(login::isFinishing);
        assertEquals("13700002222", user().getMobile());
        assertEquals("13700002222", text(security(), R.id.security_phone_tv));
    }

    @Test
    public void phoneChangeNeedsTheSentCodeAndAFreeNumberAndPasswordChangeKeepsTheNumber() {
        Screens.signUp("13700003333", "pw3333");
        SecurityActivity security = security();
        tap(security, R.id.security_login_layout);
        ForgetPswActivity password = open(ForgetPswActivity.class, started());
        // The forgot-password screen doubles as password change here: its title changes, and the
        // user's number is filled in and locked.
        assertEquals("修改密码", text(password, R.id.tv_title));
        assertEquals("13700003333", text(password, R.id.forget_phone_et));
        assertFalse(password.findViewById(R.id.forget_phone_et).isEnabled());

        VerificationPhoneActivity old = open(VerificationPhoneActivity.class, null);
        // A code typed before any code was sent starts nothing.
        Screens.type(old, R.id.verification_sms_code_tv, "123456");
        tap(old, R.id.verification_next_btn);
        assertNull(started());
        tap(old, R.id.verification_send_sms_tv);
        AppRun.waitUntil(() -> text(old, R.id.verification_send_sms_tv).equals("已发送"));
        // A wrong code after sending shows the error toast and starts nothing.
        Screens.type(old, R.id.verification_sms_code_tv, "00000");
        tap(old, R.id.verification_next_btn);
        AppRun.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started());

        VerificationNewPhoneActivity fresh = open(VerificationNewPhoneActivity.class, null);
        // The backend already holds an account for this number, so the change is refused with a
        // toast and the screen stays open.
        Screens.type(fresh, R.id.verfication_new_phone_tv, "13900000002");
        tap(fresh, R.id.verification_new_send_sms_tv);
        AppRun.waitUntil(() -> text(fresh, R.id.verification_new_send_sms_tv).matches("\\d+S"));  // the countdown
        Screens.type(fresh, R.id.verification_new_sms_code_tv, AppRun.backend().smsCode("13900000002"));
        tap(fresh, R.id.verification_new_next_btn);
        AppRun.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(fresh.isFinishing());
    }

    /** Mine, settings, account and security. */
    private static SecurityActivity security() {
        // Follows a user's route, from the settings icon on Mine to account security, opening each
        // screen from the intent the previous tap started.
        TabBarActivity host = Screens.mine();
        tap(host, R.id.iv_right);
        SettingActivity settings = open(SettingActivity.class, started());
        tap(settings, R.id.security_layout);
        return open(SecurityActivity.class, started());
    }
}
