/*
 * Covers several flows under Robolectric: the buy-car list, booking and routing from car details,
 * the update check and links on the settings screen, and feedback with text and gallery pictures.
 * It also covers pages that only open and go back. Taps that follow one another are spaced by
 * pause(), so the tap throttling does not drop them. Started intents are taken one at a time from
 * each activity's shadow. For feedback, photos are inserted into MediaStore and written as real
 * bitmaps, then handed back as if the picture picker returned them. The photos counter numbers
 * them and sets their widths.
 */
package com.eltator.moblie.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltator.moblie.AppRun;
import com.eltator.moblie.R;
import com.eltator.moblie.base.Constance;
import com.eltator.moblie.http.RetrofitFactory;
import com.eltator.moblie.http.environment.FormalApi;
import com.eltator.moblie.ui.activity.AboutActivity;
import com.eltator.moblie.ui.activity.AuthenticationActivity;
import com.eltator.moblie.ui.activity.CarDetailsActivity;
import com.eltator.moblie.ui.activity.ChoiceBuyCarActivity;
import com.eltator.moblie.ui.activity.FashionLifeActivity;
import com.eltator.moblie.ui.activity.FeedbackActivity;
import com.eltator.moblie.ui.activity.HomepageActivity;
import com.eltator.moblie.ui.activity.LoginActivity;
import com.eltator.moblie.ui.activity.MyGarageActivity;
import com.eltator.moblie.ui.activity.PreviewOrderActivity;
import com.eltator.moblie.ui.activity.SettingActivity;
import com.eltator.moblie.ui.activity.UserNoticeActivity;
import com.eltator.moblie.ui.activity.ViolationRecordActivity;
import com.eltator.moblie.ui.activity.WeddingPhotoActivity;
import com.eltator.moblie.ui.tab.activity.TabBarActivity;
import com.eltator.moblie.utils.SharedPreferenceUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a car, the settings' update check, feedback with pictures, and the simple pages. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    /**
     * The application from RuntimeEnvironment, used for API access, preferences, the content
     * resolver and the app-wide started-activity check.
     */
    private Application app;
    /**
     * Counts photos made in one test across pickPictures calls, so each gets a distinct name and a
     * width of 10 pixels times its number.
     */
    private int photos;

    @Before
    public void setUp() throws Exception {
        AppRun.backend();
        AppRun.freshSingletons();
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.getInstance(app);  // as the app's start does
    }

    /** Taps are dropped within 500 ms of the last one (ButtonUtils), the picker's within 800 ms. */
    private static void pause() throws InterruptedException {
        // 850 ms is 50 ms past the longer of the two throttle windows.
        Thread.sleep(850);
    }

    private FormalApi api() {
        return RetrofitFactory.getInstence(app).API();
    }

    /**
     * Waits, then takes the next intent this activity started from its shadow. Each call consumes
     * one intent, and it returns null if nothing was started.
     */
    private Intent started(Activity activity) {
        AppRun.waitUntil(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Joined visible texts of the most recent dialog's whole window, buttons included.
     */
    private static String dialogTexts() {
        return AppRun.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void buyCarBooksAViewing() throws Exception {
        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The purchase entry is looked up only after it exists in the tab host's view tree.
        AppRun.waitUntil(() -> host.findViewById(R.id.purchase_of_RV) != null);
        host.findViewById(R.id.purchase_of_RV).performClick();
        Intent buy = started(host);
        ChoiceBuyCarActivity list = Robolectric.buildActivity(ChoiceBuyCarActivity.class, buy).setup().get();
        RecyclerView rows = list.findViewById(R.id.car_recy);
        AppRun.waitUntil(() -> rows.getChildCount() == 3);
        String texts = AppRun.visibleTexts(rows);
        // Only the start of the list text is fixed; the assertion message carries the full text if
        // it fails.
        assertTrue(texts, texts.startsWith("上汽大通RG10 C型房车\n配置详情\n宇通C530 C型房车\n"));

        // Spaces this row tap from the earlier entry tap so the throttle does not drop it.
        pause();
        rows.getChildAt(1).performClick();
        Intent detail = started(list);
        assertEquals(CarDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("type", 0));
        // The second row passes type 1 and car id 102; the web view URL checked below carries the
        // same id.
        assertEquals(102, detail.getIntExtra("id", 0));

        // not logged in: to login (type 2)
        pause();
        CarDetailsActivity page = Robolectric.buildActivity(CarDetailsActivity.class, detail).setup().get();
        assertEquals("http://carpro.app.example/#/?Id=102",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.camp_web_view)).getLastLoadedUrl());
        page.findViewById(R.id.camp_details_btn).performClick();
        Intent login = started(page);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // With no saved user, the booking button sends to login with type 2, not the type 1 used
        // from Mine.
        assertEquals(2, login.getIntExtra("type", 0));

        // logged in: the viewing is booked, OK goes home
        AppRun.logIn("13900000002", "123456");
        pause();
        // A new details page is built after login from the same intent, so it reads the now saved
        // user.
        CarDetailsActivity again = Robolectric.buildActivity(CarDetailsActivity.class, detail).setup().get();
        again.findViewById(R.id.camp_details_btn).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialogTexts().startsWith("预定成功！请您保持电话畅通"));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Intent home = started(again);
        assertEquals(TabBarActivity.class.getName(), home.getComponent().getClassName());
        // Comparing the whole flags value means CLEAR_TOP is the only flag on the intent home.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void scrollingTheBuyCarListOpensNothing() throws Exception {
        ChoiceBuyCarActivity list = Robolectric.buildActivity(ChoiceBuyCarActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.car_recy);
        AppRun.waitUntil(() -> rows.getChildCount() == 3);
        AppRun.scrollRowByRow(rows, 2);  // the checked first row's holder is reused, and unchecked, further down
        // The application's shadow records starts from any context, so a null here means scrolling
        // started nothing anywhere.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void carDetailsRoutesByLoginAndVerification() throws Exception {
        // opened as the rental list opens it (no "type")
        Intent rental = new Intent(app, CarDetailsActivity.class).putExtra("id", 1);
        // One expected page per step. With no user, the button leads to login; a new unverified
        // user leads to verification; the verified demo user leads to the order preview.
        String[] expected = {LoginActivity.class.getName(), AuthenticationActivity.class.getName(),
                PreviewOrderActivity.class.getName()};
        for (int step = 0; step < 3; step++) {
            if (step == 1) {
                // a new user, not verified
                String mobile = "13700000014";
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", mobile);
                api().loginSendSmsCode(map).blockingFirst();
                map.put("smsCode", AppRun.backend().smsCode(mobile));
                map.put("password", "abc123");
                SharedPreferenceUtil.putBean(app, Constance.USER_KEY, api().loginSms(map).blockingFirst().getData());
            } else if (step == 2) {
                AppRun.logIn("13900000002", "123456");
            }
            // Each step taps the same button on a new page, so the gap keeps the throttle from
            // dropping the tap.
            pause();
            CarDetailsActivity page = Robolectric.buildActivity(CarDetailsActivity.class, rental).setup().get();
            page.findViewById(R.id.camp_details_btn).performClick();
            Intent next = started(page);
            assertEquals(expected[step], next.getComponent().getClassName());
            if (step == 0) {
                // Only the login intent carries a type; rental details opened without one make
                // login use type 1.
                assertEquals(1, next.getIntExtra("type", 0));
            }
        }
    }

    @Test
    public void settingsChecksForUpdateAndOpensAboutAndFeedback() throws Exception {
        AppRun.logIn("13900000002", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_version_code)).getText().toString());

        settings.findViewById(R.id.setting_check_update).performClick();
        // Waiting for an AlertDialog skips any earlier dialog of another class and lands on the
        // update offer.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.04\n修复已知问题，优化使用体验\n取消\n更新\n", dialogTexts());
        // The positive button accepts the update.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // May not install packages yet: the app asks for it first (request 10010, which TabBarActivity answers).
        Intent ask = started(settings);
        // This is the action that Android's runtime permission request starts, with the requested
        // permission names in the extra read next.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertEquals(android.Manifest.permission.REQUEST_INSTALL_PACKAGES,
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // Rows and pages are parallel arrays: each row at an index opens the page at that index.
        int[] rows = {R.id.about_layout, R.id.feedback_layout};
        Class<?>[] pages = {AboutActivity.class, FeedbackActivity.class};
        for (int i = 0; i < rows.length; i++) {
            pause();
            settings.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), started(settings).getComponent().getClassName());
        }
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们\n租车\n版本 1.0\n", AppRun.visibleTexts(about.getWindow().getDecorView()));
        about.findViewById(R.id.btn_left).performClick();
        // The back button finishes the page, so isFinishing turns true at once.
        assertTrue(about.isFinishing());
    }

    /** The grid of AddPicView: its cells, pictures first, then the add cell while there is room. */
    private static ViewGroup grid(Activity activity) {
        AppRun.waitUntil(() -> true);
        // The cells sit in the first child of the AddPicView, not in the AddPicView itself.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.apv_publish_pic)).getChildAt(0);
    }

    /**
     * The add cell, the photo dialog's album entry, then the picker's result as it hands it back
     * (without androidQ: the file as path and no realPath).
     */
    private void pickPictures(FeedbackActivity page, int count, int expectedRoom, boolean androidQ) throws Exception {
        ViewGroup cells = grid(page);
        // The last cell is the add cell while there is room; its image opens the photo dialog.
        cells.getChildAt(cells.getChildCount() - 1).findViewById(R.id.feedback_item_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        AppRun.waitUntil(() -> true);
        // The picker is started for a result, and its intent is kept so the result can be
        // delivered to the matching request.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.intent.getComponent().getClassName());
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        // The page sets the picker's limit to the room left: 5 with no pictures, 3 after two are
        // chosen.
        assertEquals(expectedRoom, config.maxSelectNum);
        List<LocalMedia> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // a photo in the gallery; the picker lists it from MediaStore (from Android Q on its
            // path is the content Uri, realPath the file)
            ContentValues photo = new ContentValues();
            // The counter is raised before use, so the first photo of a test is number 1 and gets
            // width 10.
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + (++photos) + ".jpg");
            photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            photo.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
            String file;
            // The DATA column gives the file path that MediaStore gave the new row; the bitmap is
            // written there.
            try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                row.moveToFirst();
                file = row.getString(0);
            }
            new File(file).getParentFile().mkdirs();  // the photo itself, 10 pixels wider than the last
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each bitmap is 10 pixels high and 10 times its number wide, so the cells can be
                // told apart by width.
                Bitmap.createBitmap(10 * photos, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            long id = ContentUris.parseId(uri);
            // Android Q style puts the content Uri in path and the file in realPath; otherwise the
            // file is the path and realPath is null.
            picked.add(new LocalMedia(id, androidQ ? uri.toString() : file, androidQ ? file : null, "IMG.jpg", "Camera", 0, 1, "image/jpeg", 640, 480, 3, 1, 0));
        }
        // The picked list goes back as the picker's own result intent, delivered as RESULT_OK for
        // the picker's request.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    @Test
    public void feedbackTakesTextAndPictures() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈\n提交\n", AppRun.visibleTexts(page.findViewById(R.id.layout_head)));
        // With no pictures, the grid holds only the add cell.
        assertEquals(1, grid(page).getChildCount());

        pickPictures(page, 2, 5, true);
        // Two pictures plus the add cell make three cells.
        assertEquals(3, grid(page).getChildCount());
        pause();
        // Three more pictures fill the limit of 5 left after the first two were chosen.
        pickPictures(page, 3, 3, true);
        assertEquals(5, grid(page).getChildCount());  // full: no add cell

        grid(page).getChildAt(0).findViewById(R.id.feedback_item_iv).performClick();
        assertEquals("删除这张图片？\n取消\n删除\n", dialogTexts());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(5, grid(page).getChildCount());  // four pictures and the add cell again

        page.findViewById(R.id.lin_right).performClick();
        // Submitting with empty content only shows a toast asking for text.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        EditText text = page.findViewById(R.id.feedback_content_et);
        text.setText("预定页面打不开");
        page.findViewById(R.id.lin_right).performClick();
        assertEquals("感谢您的反馈，我们会一一改之", ShadowToast.getTextOfLatestToast());
        // A successful submit shows thanks and clears the content field.
        assertEquals("", text.getText().toString());
    }

    @Test
    public void feedbackPictureWithoutRealPathShowsAndOneIsTakenOutByIndex() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        pickPictures(page, 1, 5, true);
        pause();
        // The second pick hands back a file path with no realPath, and the room is 4 after one
        // picture.
        pickPictures(page, 1, 4, false);
        // Two pictures plus the add cell; the picture without a realPath still gets its cell.
        assertEquals(3, grid(page).getChildCount());
        // The page takes this result with code 100 and index 1 out of the list, so the second
        // picture goes and one picture plus the add cell remain.
        shadowOf(page).callOnActivityResult(0, 100, new Intent().putExtra("index", 1));
        assertEquals(2, grid(page).getChildCount());
    }

    @Test
    public void eachPictureCellShowsItsOwnPhoto() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        pickPictures(page, 2, 5, true);
        // Both cells must show a bitmap first; widths 10 and 20 then prove each cell shows its own
        // photo, not one image repeated.
        AppRun.waitUntil(() -> width(page, 0) > 0 && width(page, 1) > 0);
        assertEquals(10, width(page, 0));
        assertEquals(20, width(page, 1));
    }

    private static int width(Activity page, int cell) {
        Drawable shown = ((ImageView) grid(page).getChildAt(cell).findViewById(R.id.feedback_item_iv)).getDrawable();
        // Anything but a bitmap, including no drawable, counts as width 0, so the wait above keeps
        // going.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap().getWidth() : 0;
    }

    @Test
    public void simplePagesOpenAndGoBack() throws Exception {
        AppRun.logIn("13900000002", "123456");
        TabBarActivity host = Robolectric.buildActivity(TabBarActivity.class).setup().get();
        // The first tab's life entry appearing shows the tab host has loaded its tabs.
        AppRun.waitUntil(() -> host.findViewById(R.id.fishi_life_click_layout) != null);
        ViewGroup strip = host.findViewById(R.id.pager_bottom_tab);
        // Index 2 of the bottom strip is the third tab; only the start of its heading is checked.
        strip.getChildAt(2).performClick();
        AppRun.waitUntil(() -> true);
        assertTrue(AppRun.visibleTexts(host.findViewById(android.R.id.content)).startsWith("车展\n"));
        strip.getChildAt(3).performClick();
        AppRun.waitUntil(() -> host.findViewById(R.id.mine_record_layout) != null);

        // The life entry is still found after switching to Mine, so the first tab's views stay in
        // the host. Entries, pages and titles are parallel arrays.
        int[] entries = {R.id.fishi_life_click_layout, R.id.mine_record_layout, R.id.mine_garage_layout,
                R.id.mine_homepage_layout, R.id.mine_friends_layout};
        Class<?>[] pages = {FashionLifeActivity.class, ViolationRecordActivity.class, MyGarageActivity.class,
                HomepageActivity.class, HomepageActivity.class};
        String[] titles = {"星河露营会", "违章记录", "我的车库", "我的主页", "我的主页"};
        for (int i = 0; i < entries.length; i++) {
            pause();
            host.findViewById(entries[i]).performClick();
            Intent intent = started(host);
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            // asSubclass narrows the class so buildActivity accepts it, and the page is built from
            // the intent the entry started.
            assertOpensAndGoesBack(Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get(), titles[i]);
        }
        // nothing opens the wedding photo page: the home tab's entry is not open yet
        host.findViewById(R.id.wedding_photo_layout).performClick();
        assertEquals("功能暂未开通", ShadowToast.getTextOfLatestToast());
        assertOpensAndGoesBack(Robolectric.buildActivity(WeddingPhotoActivity.class).setup().get(), "婚纱摄影");

        // the booking notes, from the order preview's terms
        SharedPreferenceUtil.putBean(app, Constance.CHOICE_CAR_KEY,
                new com.google.gson.Gson().fromJson("{\"id\":1,\"brand\":\"上汽大通\",\"name\":\"V80\"}", com.eltator.moblie.bean.CarTypes.class));
        PreviewOrderActivity preview = Robolectric.buildActivity(PreviewOrderActivity.class).setup().get();
        pause();
        // The clause text opens the booking notes page, whose web view loads the notes URL.
        preview.findViewById(R.id.preview_clause_tv).performClick();
        Intent notice = started(preview);
        UserNoticeActivity notes = Robolectric.buildActivity(UserNoticeActivity.class, notice).setup().get();
        assertEquals("http://formal.notice.example/#/reservationNotes",
                shadowOf((android.webkit.WebView) notes.findViewById(R.id.camp_web_view)).getLastLoadedUrl());
        assertOpensAndGoesBack(notes, "预定须知");
    }

    private static void assertOpensAndGoesBack(Activity page, String title) {
        // Checks the page title, then that the left button finishes the page.
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.btn_left).performClick();
        assertTrue(page.isFinishing());
    }
}
