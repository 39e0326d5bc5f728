/*
 * Supplies drawables for images in Html text. getDrawable returns an empty LevelListDrawable at
 * once and starts a Glide load. When the image arrives, it is added as level 1, sized to the
 * TextView's width, and the TextView's text is set again so the spans are drawn with it.
 */
package cn.drarodex.core.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html 中的图片：先占位，Glide 加载完成后按 TextView 宽度缩放并刷新文字
 */
public class MyImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public MyImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context).load(source).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // If the TextView has not been laid out yet and has no width, the image's own
                // width is used instead.
                int width = textView.getWidth() > 0 ? textView.getWidth() : resource.getIntrinsicWidth();
                // Keeps the aspect ratio using integer division. A 400 by 300 image in an
                // 800-pixel-wide view gets height 300 * 800 / 400 = 600. If the intrinsic width is
                // not positive, no scaling is done.
                int height = resource.getIntrinsicWidth() > 0
                        ? resource.getIntrinsicHeight() * width / resource.getIntrinsicWidth() : resource.getIntrinsicHeight();
                drawable.addLevel(1, 1, resource);
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out the image span with its
                // new bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
