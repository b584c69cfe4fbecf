/*
 * Turns asynchronous screen captures, OCR, color checks and a network time request into blocking
 * calls that return a path, text, list or flag. Each blocking method starts a worker thread that
 * prepares a Looper, fires the asynchronous request and runs Looper.loop() until the callback or
 * an 8000 ms timeout calls quitLoop. The caller joins that thread and returns a static field the
 * worker wrote. Screenshots come either from a screen-recording frame or from YYScreenCutSDK and
 * are saved through ImgUtil. The handler, timeout task and result fields are static and shared by
 * all these methods. An MD5 hex helper and an app-list loader that posts through EventBus sit
 * alongside.
 */
package com.zenmeza.quickerapp.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaoyi.pdocrlibrary.OCRResultBean;
import com.xiaoyi.pdocrlibrary.PaddOCRSDK;
import com.zenmeza.quickerapp.AD.MyApp;
import com.zenmeza.quickerapp.AD.OnBasicListener;
import com.zenmeza.quickerapp.AutoUtils.RecordSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyscreencutlibrary.Track.YYTrackSDK;
import com.youyi.yyviewsdklibrary.Bean.AppBean;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.opencv.ImgSDK.TrackSDK;

public class LoopUtils {
    private static final String TAG = "LoopUtils";
    /**
     * Handler bound to the current worker thread's Looper; setLoopPrepare replaces it for each new
     * worker, and quitLoop and the timeout reach the loop through it.
     */
    private static Handler mhandler;
    /**
     * Pending timeout task, kept so startTimerOut can remove the previous one before posting a new
     * one.
     */
    private static Runnable runnable;
    /**
     * Written by the worker thread and read by the caller after join(), which makes the write
     * visible to the caller; reset to "" at the start of each full-screen cut so a failed or
     * timed-out cut returns an empty string.
     */
    private static String mImgPath;//截图的路径
    /**
     * Same contract as mImgPath, for the cropped-area captures.
     */
    private static String mImgPathRect;//截图范围的路径
    /**
     * Result list handed back by localOCRText; reset to an empty list before each run.
     */
    private static List<OCRResultBean> textBeanList;
    private static boolean resultDistance;


    /**
     * Most recent worker thread; each blocking call replaces it before start() and join().
     */
    private static Thread mThread;
    private static File fileFolder;
    private static String mZipPath;
    private static boolean unZipFinish;
    private static String beijingTime;
    public static boolean hasStartRecord = false;
    private static boolean colorResult;
    /**
     * Last captured frame (cropped in the rect methods) in the recording branches; cleared before
     * each recording cut.
     */
    private static Bitmap bitmap;

    /**
     * 截图的方式：当前屏幕截图(是否重新开启录屏)
     */
    public static String cutFull(final String name) {
        // The recording path is used when the stored track-image flag is on or when the device
        // runs API level 34 (UPSIDE_DOWN_CAKE) or higher; otherwise YYScreenCutSDK takes the
        // screenshot.
        boolean judgeTrackImg = DataUtil.getTrackImg(MyApp.getContext());

        if (judgeTrackImg || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {//安卓14及以上只用录屏的方式
            try {
                // Reset before the worker starts so a missing frame, a failed recording start or a
                // timeout all yield "".
                mImgPath = "";
                bitmap = null;
                mThread = new Thread() {
                    @Override
                    public void run() {
                        // Prepares this thread's Looper and arms the 8000 ms timeout; it has to
                        // run before any quitLoop call in this thread.
                        setLoopPrepare();
                        // When a recording is already active a frame is read at once, with no
                        // callback to wait for.
                        if (YYTrackSDK.getInstance().isRecording()) {
                            long mCurrentTime = System.currentTimeMillis();
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000不用重新开启");
                            Bitmap bitmap00 = YYTrackSDK.getInstance().getBitMap();

                            // The raw frame goes through ImgUtil.bitmapPress with 90 before
                            // saving; a null result leaves mImgPath as "".
                            bitmap = ImgUtil.bitmapPress(bitmap00, 90);

                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000不用重新开启：找图成功:" + (System.currentTimeMillis() - mCurrentTime));
                            if (bitmap != null) {
                                mImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, name);
                            }
                            // In this branch quitLoop runs before Looper.loop(); since the looper
                            // is already told to quit, loop() returns at once and the thread ends.
                            quitLoop();

                        } else {
                            long mCurrentTime = System.currentTimeMillis();
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000重新开启");
                            // Starts a new recording; the frame is read only inside the callback,
                            // and quitLoop is reached whether or not the start succeeded.
                            YYTrackSDK.getInstance().startRecording(MyApp.getContext(), new YYTrackSDK.OnStrartRecordListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if (success) {
                                        // Waits 1200 ms on devices that YYPerUtils.isXiaoMi
                                        // reports, before the first frame is read.
                                        if (YYPerUtils.isXiaoMi()) {
                                            try {
                                                Thread.sleep(1200);
                                            } catch (Exception e) {
                                            }
                                        }
                                        Bitmap bitmap00 = YYTrackSDK.getInstance().getBitMap();

                                        bitmap = ImgUtil.bitmapPress(bitmap00, 90);
                                        // When the first read is null, up to 10 more reads follow,
                                        // 500 ms apart, stopping at the first non-null frame; in
                                        // the worst case that adds about 5 s.
                                        if (bitmap == null) {
                                            int count = 10;//最多重试次数，有数据则跳出
                                            for (int i = 0; i < count; i++) {
                                                LogUtil.d(TAG, "录屏的方式找图:获取次数=" + i);
                                                bitmap = ImgUtil.bitmapPress(YYTrackSDK.getInstance().getBitMap(), 90);

                                                if (bitmap != null) {
                                                    break;
                                                } else {
                                                    try {
                                                        Thread.sleep(500);
                                                    } catch (
                                                            InterruptedException e) {
                                                    }
                                                }
                                            }
                                        }
                                        LogUtil.d(TAG, "录屏的方式找图:0000000000000000重新开启：找图成功:" + (System.currentTimeMillis() - mCurrentTime));
                                        if (bitmap != null) {
                                            mImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, name);
                                        }
                                    }
                                    // Reached on success and failure alike, so a failed start
                                    // returns the "" set before the thread began.
                                    quitLoop();

                                }
                            });
                        }
                        // Blocks this worker until quitLoop runs, either from the callback or from
                        // the 8000 ms timeout.
                        Looper.loop();
                    }
                };
                mThread.start();
                // The caller blocks here until the worker thread ends, so the value returned is
                // whatever the worker last wrote into mImgPath.
                mThread.join();
            } catch (Exception e) {
                // Errors, including an interrupted join, are only printed; the method still
                // returns the current mImgPath.
                e.printStackTrace();
            }
            return mImgPath;


        } else {//非重复录屏使用，其他截图
            try {
                mImgPath = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        // Here the screenshot comes from YYScreenCutSDK; the bitmap is saved under
                        // name only when success is true.
                        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                            @Override
                            public void result(boolean success, Bitmap bitmap) {
                                if (success) {
                                    mImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, name);
                                }
                                quitLoop();
                            }
                        });
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mImgPath;
        }
    }

    /**
     * 截图的方式：截取屏幕指定范围
     *
     * @param rect 截取范围
     */
    public static String cutRect(Rect rect) {
        // Same branch choice as cutFull: recording when the track-image flag is set or on API 34
        // and higher.
        boolean judgeTrackImg = DataUtil.getTrackImg(MyApp.getContext());
        if (judgeTrackImg || Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            try {
                mImgPathRect = "";
                bitmap = null;
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        if (YYTrackSDK.getInstance().isRecording()) {
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000不用重新开启");
                            // When already recording, the frame is read, processed and cropped
                            // synchronously, then the loop is quit before Looper.loop() starts.
                            Bitmap bitmap00 = ImgUtil.bitmapPress(YYTrackSDK.getInstance().getBitMap(), 90);
                            if (bitmap00 != null) {
                                // Crops rect out of the processed frame; Bitmap.createBitmap
                                // requires rect to lie inside the frame, e.g. a rect from 100,200
                                // to 300,500 needs a frame at least 300 wide and 500 tall.
                                bitmap = Bitmap.createBitmap(bitmap00, rect.left, rect.top, rect.width(), rect.height());
                                // Cropped images are saved under the fixed name "rect" rather than
                                // a caller-chosen name.
                                mImgPathRect = ImgUtil.saveBitmpToAPPFileJPG(bitmap, "rect");
                            }
                            quitLoop();
                        } else {
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000重新开启");
                            YYTrackSDK.getInstance().startRecording(MyApp.getContext(), new YYTrackSDK.OnStrartRecordListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if (success) {
                                        if (YYPerUtils.isXiaoMi()) {
                                            try {
                                                Thread.sleep(1200);
                                            } catch (Exception e) {
                                            }
                                        }
                                        Bitmap bitmap00 = ImgUtil.bitmapPress(YYTrackSDK.getInstance().getBitMap(), 90);
                                        if (bitmap00 != null) {
                                            bitmap = Bitmap.createBitmap(bitmap00, rect.left, rect.top, rect.width(), rect.height());
                                            mImgPathRect = ImgUtil.saveBitmpToAPPFileJPG(bitmap, "rect");
                                        }
                                    }
                                    quitLoop();
                                }
                            });
                        }
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mImgPathRect;


        } else {//非重复录屏使用
            try {
                mImgPathRect = "";
                bitmap = null;
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        // Here YYScreenCutSDK.cutRect receives rect itself, so no createBitmap
                        // step is done in this method.
                        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), rect, new YYScreenCutSDK.OnCutListener() {
                            @Override
                            public void result(boolean success, Bitmap bitmap) {
                                if (success) {
                                    mImgPathRect = ImgUtil.saveBitmpToAPPFileJPG(bitmap, "rect");
                                }
                                quitLoop();
                            }
                        });
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mImgPathRect;
        }
    }

    /**
     * 截图的方式：当前屏幕截图(是否重新开启录屏)
     */
    public static String cutFull00(final String name) {
        // Unlike cutFull, only the stored flag selects the recording path, and frames come from
        // org.opencv.ImgSDK.TrackSDK rather than YYTrackSDK.
        boolean judgeTrackImg = DataUtil.getTrackImg(MyApp.getContext());
        if (judgeTrackImg) {
            LogUtil.d(TAG, "录屏的方式找图");
            try {
                mImgPath = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        // Same pattern as cutFull's recording branch, but with no retry loop, no
                        // 1200 ms pause and no bitmapPress step.
                        if (TrackSDK.getInstance().isRecording()) {
                            long mCurrentTime = System.currentTimeMillis();
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000不用重新开启");
                            Bitmap bitMap = TrackSDK.getInstance().getBitMap();

                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000不用重新开启：找图成功:" + (System.currentTimeMillis() - mCurrentTime));
                            if (bitMap != null) {
                                LogUtil.d(TAG, "录屏的方式找图:bitMap不为空！");
                                // Saved with ImgUtil.saveBitmpToAPPFile under the fixed name
                                // "full", not under the name argument.
                                mImgPath = ImgUtil.saveBitmpToAPPFile(bitMap, "full");
                            }
                            quitLoop();
                        } else {
                            long mCurrentTime = System.currentTimeMillis();
                            LogUtil.d(TAG, "录屏的方式找图:0000000000000000重新开启");
                            TrackSDK.getInstance().startRecording(MyApp.getContext(), new TrackSDK.OnStrartRecordListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if (success) {
                                        Bitmap bitMap = TrackSDK.getInstance().getBitMap();
                                        LogUtil.d(TAG, "录屏的方式找图:0000000000000000重新开启：找图成功:" + (System.currentTimeMillis() - mCurrentTime));
                                        if (bitMap != null) {
                                            LogUtil.d(TAG, "录屏的方式找图:bitMap不为空！");
                                            mImgPath = ImgUtil.saveBitmpToAPPFile(bitMap, "full");
                                        }
                                    }
                                    quitLoop();
                                }
                            });
                        }
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, so the media scan is requested even when mImgPath is
                // still "".
                noticeSystem(mImgPath);
            }
            return mImgPath;


        } else {
            LogUtil.d(TAG, "截图的方式找图");
            try {
                mImgPath = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
                            @Override
                            public void result(boolean success, Bitmap bitmap) {
                                if (success) {
                                    mImgPath = ImgUtil.saveBitmpToAPPFileJPG(bitmap, name);
                                }
                                quitLoop();
                            }
                        });
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                noticeSystem(mImgPath);
            }
            return mImgPath;
        }
    }

    /**
     * 通知系统更新相册
     */
    private static void noticeSystem(String path) {

        // Asks the media scanner to index path as a JPEG so it can show up in the gallery; the
        // completion callback does nothing and the call returns without waiting for the scan.
        MediaScannerConnection.scanFile(MyApp.getContext(), new String[]{path}, new String[]
                {"image/jpeg"}, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * 截图范围的方式
     *
     * @param rect 获取屏幕左上右下坐标
     */
    public static String cutRect00(Rect rect) {
        // Only the stored track-image flag picks the recording path here.
        boolean judgeTrackImg = DataUtil.getTrackImg(MyApp.getContext());
        if (judgeTrackImg) {
            try {
                mImgPathRect = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        if (TrackSDK.getInstance().isRecording()) {
                            Bitmap bitMap = TrackSDK.getInstance().getBitMap();
                            if (bitMap != null) {
                                // Crops rect from the unprocessed TrackSDK frame and saves it
                                // under "rect" with saveBitmpToAPPFile; rect must fit inside the
                                // frame for createBitmap.
                                mImgPathRect = ImgUtil.saveBitmpToAPPFile(Bitmap.createBitmap(bitMap, rect.left, rect.top, rect.width(), rect.height()), "rect");
                            }
                            quitLoop();
                        } else {
                            TrackSDK.getInstance().startRecording(MyApp.getContext(), new TrackSDK.OnStrartRecordListener() {
                                @Override
                                public void result(boolean success, String msg) {
                                    if (success) {
                                        Bitmap bitMap = TrackSDK.getInstance().getBitMap();
                                        if (bitMap != null) {
                                            mImgPathRect = ImgUtil.saveBitmpToAPPFile(Bitmap.createBitmap(bitMap, rect.left, rect.top, rect.width(), rect.height()), "rect");
                                        }
                                    }
                                    quitLoop();
                                }
                            });
                        }
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mImgPathRect;
        } else {
            try {
                mImgPathRect = "";
                mThread = new Thread() {
                    @Override
                    public void run() {
                        setLoopPrepare();
                        // This branch uses cutByData with rect, the same call judgeColorListByRect
                        // uses, and saves the result as a JPEG under "rect".
                        YYScreenCutSDK.getInstance().cutByData(MyApp.getContext(), rect, new YYScreenCutSDK.OnCutListener() {
                            @Override
                            public void result(boolean success, Bitmap bitmap) {
                                if (success) {
                                    mImgPathRect = ImgUtil.saveBitmpToAPPFileJPG(bitmap, "rect");
                                }
                                quitLoop();
                            }
                        });
                        Looper.loop();
                    }
                };
                mThread.start();
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mImgPathRect;

        }
    }

    /**
     * 本地OCR 文字识别
     *
     * @param imgPath 图片地址
     */
    public static String OCRTextByImg(String imgPath) {
        // Blocks until OCR finishes or the timeout fires; a null and an empty result both give "".
        List<OCRResultBean> OCRResultList = localOCRText(imgPath);
        if (OCRResultList == null) {
            return "";
        } else {
            if (OCRResultList.size() == 0) {
                return "";
            } else {
                // Each recognized word is followed by a newline, e.g. words "Hello" and "OK" give
                // "Hello\nOK\n".
                StringBuffer textContent = new StringBuffer();
                for (OCRResultBean result : OCRResultList) {
                    textContent.append(result.getWord());
                    textContent.append("\n");
                }

                return textContent.toString();
            }
        }
    }

    /**
     * OCR找文字
     *
     * @param imgPath    图片地址
     * @param targetText 目标文字
     */
    public static List<OCRResultBean> OCRTextByTargetText(String imgPath, String targetText) {
        // Returned as is, so callers get a list that may be empty but is not null.
        List<OCRResultBean> resultList = new ArrayList<>();
        List<OCRResultBean> OCRResultList = localOCRText(imgPath);
        if (OCRResultList != null && OCRResultList.size() > 0) {
            for (OCRResultBean result : OCRResultList) {
                // An empty or null target keeps every OCR result, in the order the SDK gave them.
                if (TextUtils.isEmpty(targetText)) {//找整张图片
                    resultList.add(result);
                } else {
                    // A word matches when it equals or contains the target, e.g. target "OK"
                    // matches "OK" and "Press OK"; matching is case-sensitive.
                    if (result.getWord().equals(targetText) || result.getWord().contains(targetText)) {
                        resultList.add(result);
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 本地OCR识别
     */
    private static List<OCRResultBean> localOCRText(final String imgPath) {
        try {
            // Reset first so a timeout without any callback returns an empty list rather than the
            // previous run's results.
            textBeanList = new ArrayList<>();
            mThread = new Thread() {
                @Override
                public void run() {
                    setLoopPrepare();
                    LogUtil.d(TAG, "本地OCR识别：" + imgPath);
                    // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                    // decoded; that null is passed on to the OCR SDK as is.
                    Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                    PaddOCRSDK.getInstance().resloveBitmap(bitmap, new PaddOCRSDK.OnOcrResultListener() {
                        @Override
                        public void result(boolean success, String result, int total, String time, Bitmap bitmap, List<OCRResultBean> textBox) {
                            if (!success) {
                                LogUtil.d(TAG, "本地OCR识别成功失败！");
                            }
                            // textBox is stored even when success is false, so the caller gets
                            // whatever the SDK passed, which may be null; both public OCR methods
                            // check for null.
                            textBeanList = textBox;
                            quitLoop();
                        }
                    });
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textBeanList;
    }

    /*MD5加密算法*/
    public static String strToMD5(String str) {
        // Stays empty if hashing throws, e.g. when str is null, because the exception is caught
        // and printed.
        String strMd5 = new String();

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so for non-ASCII input the digest
            // depends on it.
            md.update(str.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Converts the signed byte to 0..255, e.g. byte -1 becomes 255 and prints as "ff".
                i = b[offset];
                if (i < 0) i += 256;
                // Pads values below 16 with a zero, e.g. 10 becomes "0a", so each byte gives
                // exactly two hex digits and the result is 32 lowercase characters.
                if (i < 16) buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            strMd5 = buf.toString();//运算结果
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMd5;
    }

    /**
     * True from setLoopPrepare until quitLoop; the timeout task quits the loop only while it is
     * still true.
     */
    private static boolean isRunning;

    private static void setLoopPrepare() {
        isRunning = true;
        // A fresh worker thread has no Looper yet, and Looper.prepare may be called only once per
        // thread, hence the check.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // The handler is bound to this worker's looper, so the timeout task runs on the worker
        // thread itself.
        mhandler = new Handler(Looper.myLooper());
        startTimerOut();
    }

    private static void quitLoop() {
        isRunning = false;
        // Looper.quit drops pending messages, including the timeout, and makes Looper.loop()
        // return, which ends run() and releases the caller's join().
        mhandler.getLooper().quit();
    }

    private static void startTimerOut() {
        try {
            // Removes a timeout task left over from an earlier call before a new one is armed.
            if (runnable != null) {
                mhandler.removeCallbacks(runnable);
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (isRunning) {
                        quitLoop();
                    }
                }
            };
            // After 8000 ms, if nothing has quit the loop yet, the worker quits it itself and the
            // caller gets the value reset before the thread started, such as "".
            mhandler.postDelayed(runnable, 8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnCutListener {
        void result(boolean success, String savePath);
    }

    public interface OnFullImgListener {
        void result(String savePath);
    }

    public interface onZipFinishListener {
        void result(String zipPath);
    }


    public interface onUnZipFinishListener {
        void result(boolean isFinish);
    }


    public interface OnGetRectListener {
        void result(boolean success, Rect rect);
    }

    /**
     * Holds the listener passed to getAllAPP.
     */
    public static OnAppListListener mOnAppListListener;

    public interface OnAppListListener {
        void result(List<com.zenmeza.quickerapp.Bean.AppBean> appBeanList);
    }


    public static RecordSDK.OnRecordListener mOnRecordListener;

    /**
     * Returns at once without joining; the app list is built on a background thread and delivered
     * as an EventBus post, while the listener is only stored in mOnAppListListener.
     */
    public static void getAllAPP(OnAppListListener appListListener) {
        mOnAppListListener = appListListener;
        try {
            mThread = new Thread() {
                @Override
                public void run() {
                    List<com.zenmeza.quickerapp.Bean.AppBean> appBeanList = new ArrayList<>();
                    List<AppBean> allAppList = YYSDK.getAllApp(MyApp.getContext());
                    for (AppBean updateBean : allAppList) {
                        // Copies name, package, version name, version code and icon from each SDK
                        // AppBean into the app's own AppBean, keeping the SDK's order.
                        com.zenmeza.quickerapp.Bean.AppBean appBean = new com.zenmeza.quickerapp.Bean.AppBean(updateBean.getAppName(), updateBean.getPackageName(), updateBean.getVersionName(), updateBean.getVersionCode(), updateBean.getAppIcon());
                        appBeanList.add(appBean);
                    }
                    // Subscribers for a List receive it on the thread their EventBus thread mode
                    // selects.
                    EventBus.getDefault().post(appBeanList);
                }
            };
            mThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean judgeResult;

    public static boolean judgeColorListByRect(List<String> rgbList, Rect areaRect) {
        try {
            // Stays false unless the screenshot of areaRect contains at least one color from
            // rgbList. An empty list, no callback within 8000 ms, or no match all give false.
            colorResult = false;
            mThread = new Thread() {
                @Override
                public void run() {
                    setLoopPrepare();
                    YYScreenCutSDK.getInstance().cutByData(MyApp.getContext(), areaRect, new YYScreenCutSDK.OnCutListener() {
                        @Override
                        public void result(boolean cutResult, Bitmap bitmap) {
                            // cutResult is not consulted; each color string is tested in order
                            // against the bitmap and the loop stops at the first hit, so order
                            // only affects how soon it stops.
                            for (String rgb : rgbList) {
                                boolean hasColor = YYScreenCutSDK.hasColor(bitmap, rgb);
                                if (hasColor) {
                                    colorResult = true;
                                    break;
                                }
                            }
                            quitLoop();
                        }
                    });
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return colorResult;
    }

    /**
     * 获取北京时间
     */
    public static String beijingTime() {
        try {
            // Reset so a timeout before any callback returns "".
            beijingTime = "";

            mThread = new Thread() {
                @Override
                public void run() {
                    setLoopPrepare();
                    try {
                        HttpUtilXYPro.getInstance().getTime(new OnBasicListener() {
                            @Override
                            public void result(boolean success, String msg) {
                                // msg is stored whether success is true or false; the success flag
                                // itself is not passed on to the caller.
                                beijingTime = msg;
                                quitLoop();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If getTime throws, the loop is quit before Looper.loop() runs, so loop()
                        // returns at once and "" is returned.
                        quitLoop();
                    }
                    Looper.loop();
                }
            };
            mThread.start();
            mThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beijingTime;
    }
}
