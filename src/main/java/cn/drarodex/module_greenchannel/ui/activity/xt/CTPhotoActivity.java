/*
 * Shows one or more images, given as URI strings, in a full-screen ViewPager with one BigImageView
 * per image; tapping any image closes the screen. Callers open it with start, passing either a
 * list and a starting index or a single URL, plus the patient info. The download button asks for
 * storage permission, then fetches the current page's image through Glide. It stamps the patient
 * name and number in red near the bottom-right corner and saves the result to the gallery.
 */
package cn.drarodex.module_greenchannel.ui.activity.xt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.core.base.IPermissionListener;
import cn.drarodex.core.utils.ImageUtils;
import cn.drarodex.core.utils.LogUtils;
import cn.drarodex.core.utils.ToolUtils;
import cn.drarodex.module_greenchannel.R;
import cn.drarodex.module_greenchannel.domain.PatientBaseInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class CTPhotoActivity extends BaseActivity {
    private ViewPager vp;
    private List<String> listPath = new ArrayList<>();
    private Button btnDelete;
    private Button btnDownload;
    private int currentIndex;
    private RequestManager mRequestManager;
    private PatientBaseInfo patientBaseInfo;

    private static final String PHOTO_LIST = "photoList";
    private static final String PHOTO_POSITION = "photoPosition";
    private static final String PATIENT_BASE_INFO = "patientBaseInfo";


    /**
     * position becomes the pager's first page, so it should be a valid index into arrayList.
     */
    public static void start(Context context, ArrayList<String> arrayList, int position, PatientBaseInfo patientBaseInfo) {
        Intent i = new Intent(context, CTPhotoActivity.class);
        i.putStringArrayListExtra(PHOTO_LIST, arrayList);
        i.putExtra(PHOTO_POSITION, position);
        i.putExtra(PATIENT_BASE_INFO, patientBaseInfo);
        context.startActivity(i);
    }

    /**
     * Wraps the single URL in a one-element list and opens it at index 0.
     */
    public static void start(Context context, String URl, PatientBaseInfo patientBaseInfo) {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(URl);
        start(context, arrayList, 0, patientBaseInfo);
    }

    /**
     * Holds one view per path, all built in initViews. The adapter only adds and removes these
     * instances and never creates new ones.
     */
    private ArrayList<BigImageView> imageList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.m_gc_activity_ctphoto);
        isShowToolBar(false);

        // The BigImageViewer loader is set up before any BigImageView below calls showImage.
        BigImageViewer.initialize(GlideImageLoader.with(CoreApp.getAppContext()));
        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnDownload = (Button) findViewById(R.id.btnDownload);
        vp = (ViewPager) findViewById(R.id.vpPhoto);
        vp.setAdapter(new PhotoAdapter());
        listPath = getIntent().getStringArrayListExtra(PHOTO_LIST);
        patientBaseInfo = getIntent().getParcelableExtra(PATIENT_BASE_INFO);
        // With no paths the pager keeps zero pages and the rest of the setup is skipped.
        if (listPath == null || listPath.size() < 1) {
            return;
        }
        // Defaults to 0 when the extra is absent.
        currentIndex = getIntent().getIntExtra(PHOTO_POSITION, 0);
        for (int i = 0; i < listPath.size(); i++) {
            BigImageView iv = new BigImageView(this);
            iv.showImage(Uri.parse(listPath.get(i)));
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            imageList.add(iv);
        }
        // A fresh adapter is set after imageList is filled, so the pager reads the final page
        // count before setCurrentItem jumps to the start page.
        vp.setAdapter(new PhotoAdapter());
        vp.setCurrentItem(currentIndex);
        // Glide.with(this) ties the requests to this activity's lifecycle.
        mRequestManager = Glide.with(this);
    }

    @Override
    protected void initEvents() {
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new IPermissionListener() {
                    @Override
                    public void onGranted() {
                        // Uses the page the pager shows when permission is granted, read from
                        // vp.getCurrentItem().
                        downLoadImage(listPath.get(vp.getCurrentItem()));
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissionList) {
                        LogUtils.i("被拒......");
                    }
                });
            }
        });
    }

    @SuppressLint("CheckResult")
    private void downLoadImage(String url) {
        RequestBuilder<File> downloadOnlyRequest = mRequestManager.downloadOnly();
        downloadOnlyRequest.load(url);
        downloadOnlyRequest.listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's default handling, and the user
                // sees nothing.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    FileInputStream fis = new FileInputStream(resource);
                    Bitmap bitmap;
                    try {
                        // The finally block closes the stream even if decoding throws.
                        bitmap = BitmapFactory.decodeStream(fis);
                    } finally {
                        fis.close();
                    }
                    // The watermark text is the name, a space, then brbh, for example "Name 123".
                    // The gallery name joins the same parts without a space, giving "Name123".
                    Bitmap tagBitmap = addTag(bitmap, patientBaseInfo.getPatName() + " " + patientBaseInfo.getBrbh());
                    ImageUtils.saveBitmap2Gallery(patientBaseInfo.getPatName() + patientBaseInfo.getBrbh(), tagBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        // preload starts the request without a view target, and the downloaded file arrives in
        // onResourceReady.
        downloadOnlyRequest.preload();
    }

    /**
     * Pages are the prebuilt views themselves, so isViewFromObject compares the two by identity.
     */
    class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageList.get(position));
            currentIndex = position;
            return imageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaching the view lets instantiateItem add the same instance again when the page
            // comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * 图片加水印
     *
     * @return a bitmap object
     */
    private Bitmap addTag(Bitmap bitmap, String tag) {
        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 字体颜色
        painter.setColor(Color.RED);
        // 字体大小
        painter.setTextSize(ToolUtils.dp2px(this, 20));
        Rect textBounds = new Rect();
        painter.getTextBounds(tag, 0, tag.length(), textBounds);
        // The text's left x is set so its right edge ends 20dp from the image's right edge. Taking
        // 20dp as 60px, a 1080px-wide bitmap and a 300px-wide tag give x = 1080 - 300 - 60 = 720.
        // The y value is the baseline, 5dp above the bottom edge.
        Bitmap bitmapNew = drawTextToBitmap(this, bitmap, tag, painter, textBounds,
                bitmap.getWidth() - textBounds.width() - ToolUtils.dp2px(this, 20),
                bitmap.getHeight() - ToolUtils.dp2px(this, 5));

        return bitmapNew;

    }


    /**
     * 给图片添加文字水印
     *
     * @param bitmap    原图片
     * @param gText     要绘制的文字
     * @param paint     画笔
     * @param marginTop 文字距离图片顶部的距离
     */
    private static Bitmap drawTextToBitmap(Context context, Bitmap bitmap,
                                           String gText, Paint paint, Rect bounds, int marginRight, int marginTop) {
        // Bitmap.getConfig can return null, so the code falls back to ARGB_8888 to give copy a
        // usable config.
        android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();

        paint.setDither(true); // 获取跟清晰的图像采样
        paint.setFilterBitmap(true);
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // 创建一个新的和SRC长度宽度一样的位图
        bitmap = bitmap.copy(bitmapConfig, true);

        // The Canvas draws on the mutable copy made just above, so the caller's bitmap stays
        // unchanged.
        Canvas canvas = new Canvas(bitmap);


        // marginRight is used as the x of the text's left edge and marginTop as the baseline y,
        // not as margins.
        canvas.drawText(gText, marginRight, marginTop, paint);
        return bitmap;
    }
}
