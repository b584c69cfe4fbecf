package com.zenmeza.quickerapp.wxapi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zenmeza.quickerapp.AD.ADSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.Activity.MainActivity;
import com.zenmeza.quickerapp.Activity.WebViewActivity;
import com.zenmeza.quickerapp.AppTestBase;
import com.zenmeza.quickerapp.AutoUtils.ZxingUtils;
import com.zenmeza.quickerapp.Bean.SQL.AutoBeanSqlUtil;
import com.zenmeza.quickerapp.R;
import com.zenmeza.quickerapp.Util.DataUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerFeaturesTest extends AppTestBase {

    private HttpServer mServer;

    @Before
    public void startServer() throws Exception {
        mServer = server.QuickerServer.start(0, Paths.get("stubs/server"));
        ADSDK.HOST = "http://localhost:" + mServer.getAddress().getPort();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
        OkHttpUtils.initClient(new OkHttpClient());
        PayTask.setAnswerForTest("6001");
    }

    static String qrText(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void itemQrUploadsAndTheScanImportsTheListBack() throws Exception {
        AutoBeanSqlUtil.getInstance().add(auto("a1", "分享我", "null", null));
        MainActivity activity = startMain();
        grid(activity).getChildAt(0).findViewById(R.id.id_more).performClick();
        chooseItem(3);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "分享我".equals(String.valueOf(shadowOf(latestAlert()).getTitle())));
        Bitmap qr = ((BitmapDrawable) ((ImageView) shadowOf(latestAlert()).getView()).getDrawable()).getBitmap();
        String text = qrText(qr);
        assertTrue(text, text.startsWith("auto;" + ADSDK.HOST + "/auto/"));
        latestAlert().dismiss();

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "qr.png"))) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AutoBeanSqlUtil.getInstance().delByID("a1");
        shadowOf(MyApp.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.id_zxing).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        await(() -> AutoBeanSqlUtil.getInstance().searchByID("a1") != null);
        await(() -> grid(activity).getChildCount() == 1);
    }

    @Test
    public void scanThatIsNoAutomationQrImportsNothing() {
        List<Boolean> results = new ArrayList<>();
        Intent failed = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
        ZxingUtils.resloveZxing(MyApp.getContext(), ZxingUtils.REQUEST_CODE, Activity.RESULT_OK, failed, (ok, type, json) -> results.add(ok));
        assertEquals("无法识别该二维码！", toast());
        Intent other = new Intent().putExtra(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS).putExtra(CodeUtils.RESULT_STRING, "wifi;" + ADSDK.HOST);
        ZxingUtils.resloveZxing(MyApp.getContext(), ZxingUtils.REQUEST_CODE, Activity.RESULT_OK, other, (ok, type, json) -> results.add(ok));
        assertEquals("这不是自动化二维码！", toast());
        assertEquals(java.util.Arrays.asList(false, false), results);
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().isEmpty());
    }

    @Test
    public void failedUploadShowsItsMessage() throws Exception {
        AutoBeanSqlUtil.getInstance().add(auto("a1", "分享我", "null", null));
        MainActivity activity = startMain();
        mServer.stop(0);
        grid(activity).getChildAt(0).findViewById(R.id.id_more).performClick();
        chooseItem(3);
        await(() -> String.valueOf(toast()).startsWith("网络错误"));

        DataUtil.setVip(activity, true);
        grid(activity).getChildAt(0).performLongClick();
        activity.findViewById(R.id.buttom_zxing).performClick();
        await(() -> "请检测手机网络是否正常！".equals(toast()));
    }

    static BasePayVIPActivity payScreen() throws InterruptedException {
        BasePayVIPActivity pay = Robolectric.buildActivity(BasePayVIPActivity.class).setup().get();
        await(() -> ((TextView) pay.findViewById(R.id.id_money)).getText().length() > 0);
        return pay;
    }

    static String sum(Activity pay) {
        return ((TextView) pay.findViewById(R.id.id_money)).getText().toString();
    }

    @Test
    public void vipScreenPricesChoicesAndAlipayAnswerUnpaid() throws Exception {
        BasePayVIPActivity pay = payScreen();
        assertEquals("¥30", sum(pay));
        assertEquals("6", ((TextView) pay.findViewById(R.id.id_money02)).getText().toString());
        pay.findViewById(R.id.id_pay_month).performClick();
        assertEquals("¥6", sum(pay));
        pay.findViewById(R.id.id_wx_layout).performClick();
        assertEquals("¥7", sum(pay));
        pay.findViewById(R.id.id_bt_pay).performClick();
        assertEquals("请先下载安装微信！", toast());
        pay.findViewById(R.id.id_pay_ever).performClick();
        pay.findViewById(R.id.id_zfb_layout).performClick();
        assertEquals("¥68", sum(pay));

        pay.findViewById(R.id.id_bt_pay).performClick();
        await(() -> "支付失败".equals(toast()));
        PayTask.setAnswerForTest("9000");
        pay.findViewById(R.id.id_bt_pay).performClick();
        await(() -> "支付成功".equals(toast()));

        pay.findViewById(R.id.bt_pay_server).performClick();
        Intent web = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ADSDK.HOST + "/payserver.html", web.getStringExtra("url"));
    }

    @Test
    public void vipScreenClosesWhenTheServerIsDown() throws Exception {
        mServer.stop(0);
        BasePayVIPActivity pay = Robolectric.buildActivity(BasePayVIPActivity.class).setup().get();
        await(pay::isFinishing);
        assertEquals("数据请求出错，请联系管理员！", toast());
    }

    @Test
    public void storedSessionReadsAsSignedOutAndExitLeavesTheApp() throws Exception {
        DataUtil.setSessionID(MyApp.getContext(), "old-session");
        DataUtil.setVip(MyApp.getContext(), true);
        MainActivity activity = startMain();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "下线通知".equals(String.valueOf(shadowOf(latestAlert()).getTitle())));
        assertEquals("", DataUtil.getSessionID(activity));
        assertFalse(DataUtil.getVip(activity));
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatEntriesHandleEachAnswerAndLoginFetchesTokenAndUser() throws Exception {
        HttpServer weixin = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        List<String> seen = new ArrayList<>();
        weixin.createContext("/", ex -> {
            String query = ex.getRequestURI().getQuery();
            seen.add(query);
            // Code E is refused; code U gets a token X that the user info answer refuses.
            String body = ex.getRequestURI().getPath().endsWith("access_token")
                    ? (query.contains("code=E") ? "{\"errcode\":40029}" : "{\"access_token\":\"" + (query.contains("code=U") ? "X" : "T") + "\",\"openid\":\"O\"}")
                    : query.contains("access_token=X") ? "{\"errcode\":40001}" : "{\"openid\":\"" + query.replaceAll(".*openid=", "") + "\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        weixin.start();
        HttpUrl local = HttpUrl.get("http://127.0.0.1:" + weixin.getAddress().getPort());
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .url(chain.request().url().newBuilder().scheme("http").host(local.host()).port(local.port()).build()).build())).build());

        List<String> results = new ArrayList<>();
        WxSDK.getInstance().wxLogin(MyApp.getContext(), (success, msg, user) -> results.add(success + msg + (user == null ? "" : user.getOpenid())));
        assertEquals("请先下载安装微信！", toast());

        // WeChat is not installed here, so the request's state is set as wxLogin sets it.
        WxSDK.mState = "S";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        for (int code : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, -5, BaseResp.ErrCode.ERR_OK}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = code;
            resp.code = "C";
            resp.state = "S";
            entry.onResp(resp);
        }
        await(() -> results.size() == 4);
        assertEquals("false取消登录", results.get(0));
        assertEquals("false取消登录", results.get(1));
        assertEquals("false未知错误:-5", results.get(2));
        assertEquals("trueOquickerapp", results.get(3));
        for (String code : new String[]{"F", "E", "U"}) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = code;
            resp.state = code.equals("F") ? "forged" : "S";
            entry.onResp(resp);
        }
        await(() -> results.size() == 6);
        assertEquals(java.util.Arrays.asList("false登录失败！", "false登录失败！"), results.subList(4, 6));
        assertFalse(seen.toString().contains("code=F"));
        weixin.stop(0);

        for (int code : new int[]{-2, -1}) {
            WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = code;
            payEntry.onResp(resp);
            assertEquals(code == -2 ? "您已取消付款!" : "付款参数错误!", toast());
            assertTrue(payEntry.isFinishing());
        }
    }
}
