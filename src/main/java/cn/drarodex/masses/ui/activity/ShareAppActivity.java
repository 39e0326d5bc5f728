/*
 * Shows a QR code for sharing the app. initViews makes sure the cache directory exists and
 * displays any qrShare.jpg already saved there. It then calls getAppAddress, which regenerates an
 * 800 by 800 code with the launcher icon on a background thread and reloads the image on the UI
 * thread once the write succeeds. filePath is assigned before the thread starts, and the worker
 * relies on that.
 */
package cn.drarodex.masses.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.drarodex.core.base.BaseActivity;
import cn.drarodex.core.utils.FileUtils;
import cn.drarodex.core.utils.QRCodeUtils;
import cn.drarodex.masses.R;

import java.io.File;

public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.ivCode)
    ImageView imageView;

    private String filePath;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_app);
        setTitleName("软件分享");

        File file = new File(FileUtils.getWillDeleteDir(""));
        if (!file.exists()) {
            // Creates the directory up front so that createQRImage has somewhere to write the
            // file.
            file.mkdirs();
        }

        filePath = FileUtils.getWillDeleteDir("") + "qrShare.jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // decodeFile gives null when no earlier image exists, so a first visit shows nothing until
        // generation finishes.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        getAppAddress();
    }

    private void getAppAddress() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                //创建二维码
                boolean result = QRCodeUtils.createQRImage("http://download.example/S/I", 800, 800,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), filePath);

                // On failure the earlier image, if any, stays on screen and no message is shown.
                if (result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void initEvents() {

    }



}
