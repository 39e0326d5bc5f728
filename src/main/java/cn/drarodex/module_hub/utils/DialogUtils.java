/*
 * Puts a QRCodeUtils bitmap of content into an ImageView and shows it in a titled AlertDialog with
 * one close button.
 */
package cn.drarodex.module_hub.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import cn.drarodex.core.utils.QRCodeUtils;
import cn.drarodex.core.utils.ToolUtils;

/**
 * 通用弹窗
 */
public class DialogUtils {

    /**
     * 显示内容的二维码
     */
    public static void showQrCodeIamgeDialog(Context context, String content, String title) {
        // 240 dp is converted by ToolUtils.dp2px and used for both width and height, so the code
        // stays square.
        int size = ToolUtils.dp2px(context, 240);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(QRCodeUtils.createQRCode(content, size, size));
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(imageView)
                .setPositiveButton("关闭", null)
                .show();
    }
}
