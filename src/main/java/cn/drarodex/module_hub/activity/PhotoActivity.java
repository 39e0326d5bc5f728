/*
 * Shows a full-screen, swipeable pager of images whose URI strings arrive in the launching Intent,
 * opened at a chosen index. The static start methods pack the path list and position into extras,
 * and initViews reads them back. initViews then builds one BigImageView per path into imageList,
 * which the inner PhotoAdapter shares and serves to the ViewPager. Tapping any image closes the
 * screen, and a long press asks Glide to fetch that image's URI.
 */
package cn.drarodex.module_hub.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.base.CoreApp;
import cn.drarodex.module_hub.R;

import com.bumptech.glide.Glide;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.github.piasy.biv.view.BigImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 查看大图
 */
public class PhotoActivity extends BaseActivity {
    private ViewPager vp;
    private List<String> listPath = new ArrayList<>();
    private static final String PHOTO_LIST = "photoList";
    private static final String PHOTO_POSITION = "photoPosition";
    private ArrayList<BigImageView> imageList = new ArrayList<>();

    /**
     * The position is not checked against the list size here; the pager's own handling of the
     * index applies when the screen opens.
     */
    public static void start(Context context, ArrayList<String> photoList, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putStringArrayListExtra(PHOTO_LIST, photoList);
        intent.putExtra(PHOTO_POSITION, position);
        context.startActivity(intent);
    }


    /**
     * Wraps one URL in a single-item list and opens it at index 0, so both entry points share the
     * same extras format.
     */
    public static void start(Context context, String url) {
        ArrayList<String> photoList = new ArrayList<>();
        photoList.add(url);
        start(context, photoList, 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.photo_activity);
        isShowToolBar(false);
        // BigImageViewer needs a loader before any BigImageView can show an image, so this runs
        // before the views are built below.
        BigImageViewer.initialize(GlideImageLoader.with(CoreApp.getAppContext()));
        vp = (ViewPager) findViewById(R.id.vpPhoto);
        vp.setAdapter(new PhotoAdapter());
        listPath = getIntent().getStringArrayListExtra(PHOTO_LIST);
        // With null or empty extras the pager keeps the adapter set just above, whose list is
        // still empty, so no pages are shown.
        if (listPath == null || listPath.size() < 1) {
            return;
        }
        int Position = getIntent().getIntExtra(PHOTO_POSITION, 0);
        for (int i = 0; i < listPath.size(); i++) {
            BigImageView bigImageView = new BigImageView(this);
            bigImageView.showImage(Uri.parse(listPath.get(i)));
            //点击图片
            bigImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // An effectively final copy of the loop index is captured, so each long-press listener
            // refers to its own path.
            int finalI = i;
            bigImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed, so other handling of the
                    // event is not blocked.
                    Glide.with(PhotoActivity.this).load(Uri.parse(listPath.get(finalI))).downloadOnly(1,2);
                    return false;
                }
            });
            imageList.add(bigImageView);
        }
        // A fresh adapter is set once imageList is filled, so the pager reads the final page
        // count.
        vp.setAdapter(new PhotoAdapter());
        // ViewPager clamps an index outside 0..count-1 to the nearest valid page.
        vp.setCurrentItem(Position);
    }


    @Override
    protected void initEvents() {

    }


    /**
     * Serves the views already built in imageList rather than creating them per position.
     * instantiateItem adds the view and returns it as the page key. destroyItem removes it again,
     * and isViewFromObject compares by identity because key and view are the same object.
     */
    class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imageList.get(position));
            return imageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
